package id.co.privelor.android.ui.trending;

import id.co.privelor.android.ui.trending.model.TrendingDetailEntity;

/**
 * Screen contract for TrendingDetailPresenter. Every call arrives on the main thread.
 */
public interface TrendingDetailView {

  /**
   * Appends one page of items to the list.
   */
  void showDetail(TrendingDetailEntity entity);

  void clearItems();

  void showRefresh(boolean refreshing);

  void showSmallContentError();

  void showSmallNetworkError();

  void showFullContentError();

  void showFullNetworkError();

  void hideErrors();

  void showArticleFavorited(long id, boolean favorited);

  void showFavoriteNeedLoginMessage();

  void backToTop();

  /**
   * False switches article rows to the layout without images.
   */
  void setShowImage(boolean showImage);

  /**
   * Hands a back-to-top request (button or tab reselect) to the presenter.
   */
  void trendingBackToTop();
}
