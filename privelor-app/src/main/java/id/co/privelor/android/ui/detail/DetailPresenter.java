/*
 * Drives the article detail screen: each request method asks DetailRepository for data and reports
 * the outcome to a DetailView. Article and related-article loads are delivered on the Android main
 * thread, and their subscriptions go into one CompositeSubscription; unSubscribe clears it and
 * stops pending callbacks to the view. Favorite and unfavorite updates run on the io scheduler and
 * are not tracked in that composite. The read-marking methods call the repository directly,
 * without Rx.
 */
package id.co.privelor.android.ui.detail;

import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.ArticleDetailResponse;
import id.co.privelor.android.data.kurioapi.model.response.RelatedArticleResponse;
import id.co.privelor.android.data.repository.detail.DetailRepository;

import rx.schedulers.Schedulers;

import rx.functions.Action0;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.Subscriber;
import rx.Subscription;

public class DetailPresenter {

    private DetailView view;

    private DetailRepository repository;
    /**
     * Holds the load subscriptions so unSubscribe can cancel them together. It is created once per
     * presenter and reused after each clear.
     */
    private CompositeSubscription subscriptions;

    public DetailPresenter(DetailView detailView, DetailRepository detailRepository) {
        this.view = detailView;
        repository = detailRepository;

        subscriptions = new CompositeSubscription();
    }

    public void requestDetailArticleWithId(long articleId, String customUrl) {
        // The indicator is shown before subscribing. Both the item path and the error path below
        // hide it again.
        view.showLoading();

        // observeOn moves delivery to the main thread so the view can be touched; no subscribeOn
        // is applied here.
        Subscription subscription = repository.getData(articleId,customUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object object) {
                        onArticleLoaded((ArticleDetailResponse) object);
                    }

                    public void onArticleLoaded(ArticleDetailResponse response) {

                        view.hideLoading();
                        view.notifyCompleteGetArticle(response);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object object) {
                        onError((Throwable) object);
                    }

                    public void onError(Throwable throwable) {
                        // Loading is hidden before the error is forwarded, whatever its type.
                        view.hideLoading();

                        Timber.i(throwable);

                        // The view only accepts RetrofitException, so other throwables are
                        // wrapped. For example, an IllegalStateException with message "x" becomes
                        // a RetrofitException built from "x", Kind.UNEXPECTED and the original
                        // exception, with the other arguments null.
                        if (throwable instanceof RetrofitException) {
                            final RetrofitException err = (RetrofitException) throwable;
                            view.notifyFailGetArticle(err);
                        } else {
                            RetrofitException err = new RetrofitException(
                                    throwable.getMessage(),
                                    null,
                                    null,
                                    RetrofitException.Kind.UNEXPECTED,
                                    throwable,
                                    null
                            );

                            view.notifyFailGetArticle(err);
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Same flow as the id lookup, keyed by a hash URL instead.
     */
    public void requestDetailArticleWithHash(String customHashUrl) {
        view.showLoading();

        Subscription subscription = repository.getData(customHashUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object object) {
                        onArticleLoaded((ArticleDetailResponse) object);
                    }

                    public void onArticleLoaded(ArticleDetailResponse response) {

                        view.hideLoading();
                        view.notifyCompleteGetArticle(response);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object object) {
                        onError((Throwable) object);
                    }

                    public void onError(Throwable throwable) {
                        view.hideLoading();

                        // The cast requires this stream to fail with a RetrofitException. Unlike
                        // the id lookup, nothing is logged or wrapped here.
                        RetrofitException err = (RetrofitException) throwable;
                        view.notifyFailGetArticle(err);
                    }
                });

        subscriptions.add(subscription);
    }

    public void requestFavoriteArticle(final long articleId) {
        // Wraps the favorite update in an Observable that emits no items, only completion or
        // error. The resulting subscription is not stored, so unSubscribe does not cancel a
        // pending update.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribeTo((Subscriber)o);
            }

            public void subscribeTo(Subscriber<? super Object> subscriber) {
                // An exception thrown here is routed by RxJava to onError, which reaches doOnError
                // and failFavorite.
                repository.updateFavoriteState(articleId, true);

                // Completing without items is what triggers the doOnCompleted callback.
                subscriber.onCompleted();
            }
        }).doOnCompleted(new Action0() {
            @Override
            public void call() {
                // Runs on the io scheduler thread, since no observeOn follows the update.
                view.successFavorite();
            }
        }).doOnError(new Action1() {
            @Override
            public void call(Object object) {
                onError((Throwable) object);
            }

            public void onError(Throwable throwable) {
                // Also runs on the io thread. The final subscribe has an empty error action, so
                // the error ends here instead of being rethrown as OnErrorNotImplementedException.
                view.failFavorite();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(Actions.empty(), Actions.empty());
    }

    /**
     * Mirrors requestFavoriteArticle with the flag set to false and the unfavorite view callbacks.
     * Delivery is on the same io thread, and the subscription is not tracked either.
     */
    public void requestUnfavoriteArticle(final long articleId) {
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribeTo((Subscriber) o);
            }

            public void subscribeTo(Subscriber<? super Object> subscriber) {
                repository.updateFavoriteState(articleId, false);

                subscriber.onCompleted();
            }
        }).doOnCompleted(new Action0() {
            @Override
            public void call() {
                view.successUnFavorite();
            }
        }).doOnError(new Action1(){
            @Override
            public void call(Object object) {
                onError((Throwable) object);
            }

            public void onError(Throwable throwable) {
                view.failUnFavorite();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(Actions.empty(), Actions.empty());
    }

    public void requestRelatedArticles(long articleId, String customUrl) {
        // Unlike the article loads, this one shows and hides no loading indicator.
        Subscription subscription = repository.getRelatedArticle(articleId, customUrl)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1() {
                @Override
                public void call(Object object) {
                    onRelatedLoaded((RelatedArticleResponse) object);
                }

                public void onRelatedLoaded(RelatedArticleResponse response) {
                    view.notifyCompleteGetRelatedArticles(response);
                }
            }, new Action1() {
                @Override
                public void call(Object object) {
                    onError((Throwable) object);
                }

                public void onError(Throwable throwable) {
                    // As with the hash lookup, the cast requires the stream to fail with a
                    // RetrofitException.
                    RetrofitException err = (RetrofitException) throwable;
                    view.notifyFailedGetRelated(err);
                }
            });

        subscriptions.add(subscription);
    }

    public void unSubscribe() {
        // clear() unsubscribes every held subscription but leaves the composite usable, so later
        // requests can still add to it. After unsubscribe(), newly added subscriptions would be
        // dropped at once.
        subscriptions.clear();
    }

    public void readPushArticle(String customHashUrl) {
        // Called directly on the caller's thread, with no scheduler and no result callback.
        repository.updateReadAndVisibilityOfNotificationItem(customHashUrl);
    }

    public void readArticle(Long articleId) {
        // Like readPushArticle, this goes straight to the repository, keyed by id instead of hash
        // URL.
        repository.addReadIndicator(articleId);
    }
}
