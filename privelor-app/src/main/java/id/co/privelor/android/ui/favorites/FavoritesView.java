package id.co.privelor.android.ui.favorites;

import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.ItemStreamArticle;

import java.util.List;

/**
 * Screen contract for FavoritesPresenter; every call arrives on the main thread.
 */
public interface FavoritesView {

  void showLoading(boolean loading);

  /**
   * A first page replaces the list, a later page is appended. endOfStream is true when the server
   * has no further page.
   */
  void showFavorites(List<ItemStreamArticle> articles, boolean firstPage, boolean endOfStream);

  /**
   * The user has no favourite articles.
   */
  void showEmpty();

  void showError(RetrofitException error, boolean firstPage);

  void removeFavorite(long articleId);

  /**
   * The unfavourite request failed, so the article stays a favourite.
   */
  void failUnFavorite(long articleId);
}
