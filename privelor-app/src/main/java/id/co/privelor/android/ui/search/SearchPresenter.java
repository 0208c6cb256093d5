/*
 * Runs the search screen's logic between the data services and a SearchView. initView and
 * initRepository must be called first, because init, search and the article calls use the view and
 * streamRepository. init shows recent keywords from history, or fetches recommendations when the
 * history is empty. search resets state, saves the keyword and starts a topic request and an
 * article request; each stores its half, and showSearchResults passes both halves to the view when
 * both are set. The searching flag and nextCursor control and page the article requests. Favorite,
 * read and follow actions go to services or interactors and report their outcome back to the view.
 */
package id.co.privelor.android.ui.search;

import id.co.privelor.android.data.database.SearchContentManager;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.ExploreSearchResponse;
import id.co.privelor.android.data.kurioapi.model.response.FavoriteResponse;
import id.co.privelor.android.data.kurioapi.model.response.SearchFeedResponse;
import id.co.privelor.android.data.kurioapi.model.response.SearchRecommendationResponse;
import id.co.privelor.android.data.kurioapi.service.ArticleService;
import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.data.kurioapi.service.SearchService;
import id.co.privelor.android.data.repository.stream.StreamRepository;
import id.co.privelor.android.ui.topics.FollowTopicInteractor;
import id.co.privelor.android.ui.topics.UnfollowTopicInteractor;
import id.co.privelor.android.ui.topics.UserAxisRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;
import rx.functions.Action1;

public class SearchPresenter implements UnfollowTopicInteractor.Callback {
    /**
     * The count passed to getSearchRecommendation.
     */
    public static final int MAX_RECOMMENDATION_REQ = 10;
    private SearchView view;

    private SearchService searchService;
    private ArticleService articleService;
    private UserAxisRepository userAxisRepository;
    private AxisService axisService;
    private SearchContentManager searchContentManager;
    private StreamRepository streamRepository;
    /**
     * The article half of the current results. search sets it to null, and only a first-page
     * result fills it.
     */
    private SearchFeedResponse feedResponse;
    /**
     * The topic half. It always goes through sortAxisEntities, so after a search starts it is an
     * empty response rather than null.
     */
    private ExploreSearchResponse exploreResponse;
    /**
     * Set when an article request starts and cleared in both of its callbacks. While it is set,
     * search and searchArticle return immediately.
     */
    private boolean searching;
    /**
     * Cursor from the last article page. search resets it to null for the first page, and
     * searchArticle sends it with the next request.
     */
    private String nextCursor = null;

    public SearchPresenter(
            SearchService searchService,
            ArticleService articleService,
            UserAxisRepository userAxisRepository,
            AxisService axisService,
            SearchContentManager searchContentManager
    ) {
        this.searchService = searchService;
        this.articleService = articleService;
        this.userAxisRepository = userAxisRepository;
        this.axisService = axisService;
        this.searchContentManager = searchContentManager;
    }

    public void initView(SearchView view) {
        this.view = view;
    }

    public void initRepository(StreamRepository repository) {
        this.streamRepository = repository;
    }

    public void init() {
        List<String> result = searchContentManager.readSearchHistory();

        // With saved history, recent keywords are shown without any network call.
        if (result.size() == 0) {
            // subscribeOn runs the request on the io scheduler, and observeOn delivers the
            // callbacks on the main thread, where the view may be updated.
            searchService.getSearchRecommendation(MAX_RECOMMENDATION_REQ)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<SearchRecommendationResponse>() {
                        @Override public void call(SearchRecommendationResponse searchRecommendationResponse) {
                            handleRecommendations(searchRecommendationResponse);
                        }

                        public void handleRecommendations(SearchRecommendationResponse result) {
                            List<String> recommendations = new ArrayList<String>();
                            for (SearchRecommendationResponse.Data recommendedKeyword : result.data) {
                                recommendations.add(recommendedKeyword.text);
                            }

                            view.showRecommendedKeywords(recommendations);
                        }
                    }, new Action1<Throwable>() {
                        @Override public void call(Throwable throwable) {
                            handleRecommendationError(throwable);
                        }

                        public void handleRecommendationError(Throwable error) {
                            // Non-Retrofit errors are wrapped in an UNEXPECTED RetrofitException,
                            // so the view always receives a single error type.
                            if (error instanceof RetrofitException) {
                                view.showErrorView((RetrofitException) error);
                            } else {
                                view.showErrorView(new RetrofitException(error.getMessage(), null,
                                        null, RetrofitException.Kind.UNEXPECTED, error, null));
                            }
                        }
                    });
        } else {
            view.showRecentKeywords(result);
        }
    }

    private void setFeedResponse(SearchFeedResponse response) {
        this.feedResponse = response;
    }

    private void setExploreResponse(ExploreSearchResponse response) {
        this.exploreResponse = sortAxisEntities(response);
    }

    /**
     * Sorts the response's own list in place, by type in descending order ignoring case, and wraps
     * that same list in a new response. Example: for "source" and "topic", compare returns
     * "topic".compareToIgnoreCase("source") > 0, so "topic" is placed first. A null response
     * becomes an empty one.
     */
    private ExploreSearchResponse sortAxisEntities(ExploreSearchResponse response) {
        if (response == null) {
            return new ExploreSearchResponse(new ArrayList<AxisEntity>());
        }

        List<AxisEntity> data = response.data;
        Collections.sort(data, new Comparator<AxisEntity>() {
            @Override
            public int compare(AxisEntity firstEntity, AxisEntity secondEntity) {
                return compareByType(firstEntity, secondEntity);
            }

            public int compareByType(AxisEntity firstEntity, AxisEntity secondEntity) {
                return secondEntity.type.compareToIgnoreCase(firstEntity.type);
            }
        });

        return new ExploreSearchResponse(data);
    }

    public void search(String keyword, final Integer offset, final boolean loadMore) {
        if (!searching) {
            nextCursor = null;
            // setExploreResponse(null) stores an empty response, not null. Results are therefore
            // shown as soon as the article page arrives, and a topic result that arrives later
            // calls showSearchResults again with its groups.
            setExploreResponse((ExploreSearchResponse) null);
            setFeedResponse((SearchFeedResponse) null);

            // Commas are removed before the keyword is saved to history and sent in either
            // request.
            keyword = keyword.replace(",", "");
            searchContentManager.saveSearchHistory(keyword);
            view.showLoadingSearch();

            // The topic query starts before searchArticle sets searching to true, so the topic
            // request always runs. Only the article callbacks reset the flag.
            searchTopics(keyword);
            searchArticle(keyword, offset, loadMore);
        }
    }

    /**
     * Not controlled by the searching flag. Its result is stored and combined through
     * showSearchResults, and its error goes straight to the view.
     */
    private void searchTopics(String keyword) {
        streamRepository.searchTopic(keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ExploreSearchResponse>() {
                    @Override public void call(ExploreSearchResponse exploreSearchResponse) {
                        handleTopicResult(exploreSearchResponse);
                    }

                    public void handleTopicResult(ExploreSearchResponse response) {
                        setExploreResponse(response);
                        showSearchResults();
                        // The flag is left to the article callbacks, so no other search starts
                        // while the article request is still pending.
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        handleTopicError(throwable);
                    }

                    public void handleTopicError(Throwable throwable) {
                        view.showErrorView((Exception) throwable);
                    }
                });
    }

    /**
     * Public so the view can load further pages directly, with loadMore true and the nextCursor
     * left by the previous page. offset is passed through unchanged.
     */
    public void searchArticle(String keyword, final int offset, final boolean loadMore) {
        if (!searching) {
            searching = true;
            streamRepository.getSearchFeeds(keyword, nextCursor, false, offset)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<SearchFeedResponse>() {
                        @Override public void call(SearchFeedResponse searchFeedResponse) {
                            handleFeedResult(searchFeedResponse);
                        }

                        public void handleFeedResult(SearchFeedResponse response) {

                            // The cursor is saved before branching, so the next call continues
                            // after this page in both modes.
                            nextCursor = response.pagination.cursor;

                            // A load-more page goes to showMoreResult and leaves feedResponse
                            // unchanged. A first page is stored and combined with the topic half.
                            if (loadMore) {
                                view.showMoreResult(response);
                            } else {
                                setFeedResponse(response);
                                showSearchResults();
                            }

                            // Cleared only after the view is updated, so no second article request
                            // can start while this page is being shown.
                            searching = false;
                        }
                    }, new Action1<Throwable>() {
                        @Override public void call(Throwable throwable) {
                            handleFeedError(throwable);
                        }

                        public void handleFeedError(Throwable error) {
                            if (error instanceof RetrofitException) {
                                view.showErrorView((RetrofitException) error);
                            } else {
                                view.showErrorView(new RetrofitException(error.getMessage(), null,
                                        null, RetrofitException.Kind.UNEXPECTED, error, null));
                            }
                            // Cleared on error as well, so the user can retry.
                            searching = false;
                        }
                    });
        }
    }

    /**
     * Both halves must be set. They are sent in topic-then-feed order, which the adapter's
     * setResult turns into the topic block, a header and then the articles.
     */
    private void showSearchResults() {
        if (exploreResponse != null && feedResponse != null) {
            List<Object> result = new ArrayList<Object>();
            result.add(exploreResponse);
            result.add(feedResponse);
            view.showSearchResultView(result);
        }
    }

    public void removeSearchHistoryItem(String keyword) {
        searchContentManager.removeSearchHistory(keyword);
    }

    public void favoriteArticle(final long articleId) {
        articleService.favoriteArticle(new Object(), articleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<FavoriteResponse>() {
                    @Override public void call(FavoriteResponse favoriteResponse) {
                        handleFavoriteResult(favoriteResponse);
                    }

                    public void handleFavoriteResult(FavoriteResponse response) {
                        // The view is updated only when the server reports success; a failed
                        // request sets the article back to not favorited.
                        if (response.data.success) {
                            view.updateFavoriteStateOfArticle(articleId, true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        handleFavoriteError(throwable);
                    }

                    // On a request error, the article is set back to not favorited.
                    public void handleFavoriteError(Throwable throwable) {
                        Timber.i("Failed favorite search article");
                        view.updateFavoriteStateOfArticle(articleId, false);
                    }
                });
    }

    public void unFavoriteArticle(final long articleId) {
        articleService.unFavoriteArticle(articleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<FavoriteResponse>() {
                    @Override public void call(FavoriteResponse favoriteResponse) {
                        handleUnfavoriteResult(favoriteResponse);
                    }

                    // An unsuccessful response leaves the view untouched. A request error sets the
                    // article back to favorited.
                    public void handleUnfavoriteResult(FavoriteResponse response) {
                        if (response.data.success) {
                            view.updateFavoriteStateOfArticle(articleId, false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        handleUnfavoriteError(throwable);
                    }

                    public void handleUnfavoriteError(Throwable throwable) {
                        Timber.i("Failed unfavorite search article");
                        view.updateFavoriteStateOfArticle(articleId, true);
                    }
                });
    }

    /**
     * Records the read mark through the repository only; the adapter's read cache is updated
     * elsewhere.
     */
    public void readArticle(long articleId) {
        streamRepository.addReadIndicator(articleId);
    }

    /**
     * A new interactor is created for each call. The unfollow interactor gets this presenter as
     * its callback, so a minimum-follow refusal comes back to exceedMinimunFollowedAxis.
     */
    public void followUnfollowTopic(AxisEntity axis, boolean follow) {
        if (follow) {
            new FollowTopicInteractor(userAxisRepository, axisService).followTopic(axis);
        } else {
            new UnfollowTopicInteractor(userAxisRepository, axisService, this).unfollowTopic(axis);
        }
    }

    /**
     * Called by UnfollowTopicInteractor when an unfollow is refused; the view shows the
     * minimum-topics alert.
     */
    @Override public void exceedMinimunFollowedAxis() {
        view.showTopicMinimumAlert();
    }
}
