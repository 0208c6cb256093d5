/*
 * Network-backed stream data source: each read builds an RxJava Observable from one of the
 * injected API services, and most reads subscribe on the IO scheduler, deliver on the Android main
 * thread and map the raw response into the app's response type. Saving, deleting and read
 * indicators are local concerns, so they do nothing here. Favorite changes are sent to the article
 * service as fire-and-forget subscriptions. The context is read only by getData, to fetch cache
 * settings for feed requests.
 */
package id.co.privelor.android.data.repository.stream.remote;

import android.content.Context;

import id.co.privelor.android.data.kurioapi.model.request.ExploreSearchRequest;
import id.co.privelor.android.data.kurioapi.model.response.AdsResponse;
import id.co.privelor.android.data.kurioapi.model.response.AppLinkResp;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.ExploreSearchResponse;
import id.co.privelor.android.data.kurioapi.model.response.FavoriteResponse;
import id.co.privelor.android.data.kurioapi.model.response.InAppResponse;
import id.co.privelor.android.data.kurioapi.model.response.SearchFeedResponse;
import id.co.privelor.android.data.kurioapi.model.response.StreamResp;
import id.co.privelor.android.data.kurioapi.model.response.StreamResponse;
import id.co.privelor.android.data.kurioapi.service.AdsService;
import id.co.privelor.android.data.kurioapi.service.ArticleService;
import id.co.privelor.android.data.kurioapi.service.ExploreService;
import id.co.privelor.android.data.kurioapi.service.FeedService;
import id.co.privelor.android.data.kurioapi.service.InAppService;
import id.co.privelor.android.data.repository.stream.TaskStreamDataSource;

import rx.schedulers.Schedulers;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.CacheConfig;
import rx.functions.Func1;
import rx.Observable;

public class RemoteStreamDataSource implements TaskStreamDataSource {
    private FeedService feedService;
    private ArticleService articleService;
    private AdsService adsService;
    private InAppService inAppService;
    private Context context;
    private ExploreService exploreService;

    public RemoteStreamDataSource(Context context, FeedService feedService, ArticleService articleService, AdsService adsService,
                                   ExploreService exploreService, InAppService inAppService) {
        this.context = context;
        this.feedService = feedService;
        this.articleService = articleService;
        this.adsService = adsService;
        this.inAppService = inAppService;
        this.exploreService = exploreService;
    }

    /**
     * Requests a feed page keyed by the axis's stream name plus streamName; isForceCache and
     * listener are not read in this method.
     */
    @Override
    public Observable<StreamResponse> getData(boolean isCollector, boolean isForceCache, AxisEntity axisEntity, String streamName,
                                              ProgressListener listener) {
        boolean includeContent = CacheConfig.allowedToRequestBodyContent(context);
        int cacheSize = CacheConfig.getPrefetchCacheSize(context);

        // Non-collector requests ignore the configured values, so with a configured prefetch of 50
        // such a call still asks for 20 items and no body content.
        if (!isCollector) {
            includeContent = false;
            cacheSize = 20;
        }

        // subscribeOn runs the HTTP call on the IO scheduler wherever it sits in the chain, while
        // observeOn moves emissions to the main thread, so the map below runs there.
        return feedService.getFeedSync(axisEntity.getStreamName(), streamName, includeContent, cacheSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(new Func1<StreamResp, StreamResponse>() {
                    @Override
                    public StreamResponse call(StreamResp streamResp) {
                        // Copies data, pagination and info from the raw response into a
                        // StreamResponse.
                        return StreamResponse.create(streamResp.data, streamResp.pagination, streamResp.info);
                    }
                });
    }

    /**
     * No local copy is kept remotely, so saving and deleting have nothing to do.
     */
    @Override
    public void saveData(AxisEntity axisEntity, StreamResponse response, boolean isCollector) {
    }

    @Override
    public void deleteData(AxisEntity axisEntity) {
    }

    @Override
    public void addReadIndicator(Long articleId) {
        // not add read indicator in remote
    }

    /**
     * Subscribes at once and discards both result and error, so the caller gets no feedback; a
     * null isFavorite throws a NullPointerException when unboxed for the if.
     */
    @Override
    public void updateFavoriteState(Boolean isFavorite, Long articleId) {
        if (isFavorite) {
            // Favoriting sends an empty Object as the request body together with the article id.
            articleService.favoriteArticle(new Object(), articleId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<FavoriteResponse>() {
                        @Override
                        public void call(FavoriteResponse favoriteResponse) {
                            // onSuccess
                        }
                    }, new Action1<Throwable>() {
                        // Supplying an error action, even an empty one, keeps RxJava from raising
                        // OnErrorNotImplementedException when the request fails.
                        @Override
                        public void call(Throwable throwable) {
                            // onError
                        }
                    });
        } else {
            articleService.unFavoriteArticle(articleId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<FavoriteResponse>() {
                        @Override
                        public void call(FavoriteResponse favoriteResponse) {
                            // onSuccess
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // onError
                        }
                    });
        }
    }

    /**
     * The remote side holds no read state, so this returns null rather than an annotated response.
     */
    @Override
    public StreamResponse getReadStatus(StreamResponse response) {
        return null;
    }

    /**
     * Ads pass through with threading applied and no mapping.
     */
    @Override
    public Observable<AdsResponse> getAds(String carouselStream, String page) {
        return adsService.getListAds(carouselStream, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<InAppResponse> getInAppLinks(String carouselStream, String page) {
        // Same threading as getAds, then the link list is unwrapped from AppLinkResp into
        // InAppResponse.
        return inAppService.getListInAppLinks(carouselStream, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(new Func1<AppLinkResp, InAppResponse>() {
                    @Override
                    public InAppResponse call(AppLinkResp appLinkResp) {
                        return InAppResponse.create(appLinkResp.data);
                    }
                });
    }

    /**
     * No subscribeOn or observeOn is applied here, so threading is left to the subscriber.
     */
    @Override
    public Observable<SearchFeedResponse> getSearchFeeds(String query, String token, Boolean feature, Integer limit) {
        return feedService.getSearchFeed(query, token, feature, limit);
    }

    @Override
    public SearchFeedResponse getReadSearchStatus(SearchFeedResponse searchFeedResponse) {
        return null;
    }

    /**
     * The keyword travels as an ExploreSearchRequest body; like getSearchFeeds, no schedulers are
     * applied.
     */
    @Override
    public Observable<ExploreSearchResponse> searchTopic(String keyword) {
        ExploreSearchRequest request = new ExploreSearchRequest(keyword);
        return exploreService.searchTopics(request);
    }
}
