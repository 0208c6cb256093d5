package id.co.privelor.android.ui.favorites;

import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.FavoriteResponse;
import id.co.privelor.android.data.kurioapi.model.response.ItemStreamArticle;
import id.co.privelor.android.data.kurioapi.model.response.StreamItem;
import id.co.privelor.android.data.kurioapi.model.response.StreamResponse;
import id.co.privelor.android.data.kurioapi.service.ArticleService;
import id.co.privelor.android.data.repository.stream.StreamRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;
import unnamed.StringUtils;

/**
 * Loads the user's favourite articles page by page from the favourites feed (GET feed/favorites,
 * with the local read marks applied by the stream repository) and removes an article from the
 * favourites on the server (DELETE article/{id}/favorite).
 *
 * Paging state: cursor is the next-page token of the last page, and a blank cursor means the last
 * page has been loaded. loading blocks overlapping page requests.
 */
public class FavoritesPresenter {

  private final ArticleService articleService;

  private FavoritesView view;
  private StreamRepository repository;
  private CompositeSubscription subscriptions = new CompositeSubscription();
  private Subscription pageSubscription;

  private String cursor;
  private boolean loading;

  FavoritesPresenter(ArticleService articleService) {
    this.articleService = articleService;
  }

  public void init(FavoritesView view, StreamRepository repository) {
    this.view = view;
    this.repository = repository;
  }

  /**
   * Loads the first page again, dropping any page request still running.
   */
  public void load() {
    if (pageSubscription != null) {
      subscriptions.remove(pageSubscription);
    }
    cursor = null;
    requestPage(true);
  }

  public void loadMore() {
    if (loading || StringUtils.isBlank(cursor)) {
      return;
    }
    requestPage(false);
  }

  private void requestPage(final boolean firstPage) {
    loading = true;
    view.showLoading(true);
    // Not a collector request: no article bodies, the default page size, cursor as given.
    Subscription subscription = repository.getData(false, !firstPage, AxisEntity.FAVORITE, cursor, null)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<StreamResponse>() {
          @Override public void call(StreamResponse response) {
            loading = false;
            view.showLoading(false);
            cursor = response.pagination() != null ? response.pagination().cursor : null;

            List<ItemStreamArticle> articles = new ArrayList<>();
            for (StreamItem item : response.data()) {
              if (item instanceof ItemStreamArticle) {
                articles.add((ItemStreamArticle) item);
              }
            }
            if (firstPage && articles.isEmpty()) {
              view.showEmpty();
            } else {
              view.showFavorites(articles, firstPage, StringUtils.isBlank(cursor));
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            loading = false;
            view.showLoading(false);
            Timber.e(throwable, "Failed to load favorites");
            view.showError(toRetrofitException(throwable), firstPage);
          }
        });
    subscriptions.add(subscription);
    pageSubscription = subscription;
  }

  public void unFavorite(final long articleId) {
    Subscription subscription = articleService.unFavoriteArticle(articleId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<FavoriteResponse>() {
          @Override public void call(FavoriteResponse favoriteResponse) {
            view.removeFavorite(articleId);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            Timber.e(throwable, "Failed to unfavorite %d", articleId);
            view.failUnFavorite(articleId);
          }
        });
    subscriptions.add(subscription);
  }

  /**
   * Stops every request still running, so no result reaches a closed screen.
   */
  public void unSubscribe() {
    subscriptions.clear();
    loading = false;
  }

  /**
   * The view only handles RetrofitException; anything else is wrapped as UNEXPECTED, as
   * DetailPresenter does.
   */
  private static RetrofitException toRetrofitException(Throwable throwable) {
    if (throwable instanceof RetrofitException) {
      return (RetrofitException) throwable;
    }
    return new RetrofitException(throwable.getMessage(), null, null,
        RetrofitException.Kind.UNEXPECTED, throwable, null);
  }
}
