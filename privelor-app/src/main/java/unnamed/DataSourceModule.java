package unnamed;

import android.content.Context;

import id.co.privelor.android.data.kurioapi.service.AdsService;
import id.co.privelor.android.data.kurioapi.service.ArticleService;
import id.co.privelor.android.data.kurioapi.service.ExploreService;
import id.co.privelor.android.data.kurioapi.service.FeedService;
import id.co.privelor.android.data.kurioapi.service.InAppService;
import id.co.privelor.android.data.kurioapi.service.VideoService;
import id.co.privelor.android.data.repository.detail.DetailRepository;
import id.co.privelor.android.data.repository.detail.local.LocalDetailDataSource;
import id.co.privelor.android.data.repository.detail.remote.RemoteDetailDataSource;
import id.co.privelor.android.data.repository.notification.LocalNotificationDataSource;
import id.co.privelor.android.data.repository.notification.NotificationDataSource;
import id.co.privelor.android.data.repository.notification.NotificationRepository;
import id.co.privelor.android.data.repository.stream.StreamRepository;
import id.co.privelor.android.data.repository.stream.local.LocalStreamDataSource;
import id.co.privelor.android.data.repository.stream.remote.RemoteStreamDataSource;
import id.co.privelor.android.data.repository.videodetail.VideoDetailRepository;
import id.co.privelor.android.data.repository.videodetail.local.LocalVideoDetailDataSource;
import id.co.privelor.android.data.repository.videodetail.remote.RemoteVideoDetailDataSource;
import id.co.privelor.android.data.repository.videostream.VideoStreamRepository;
import id.co.privelor.android.data.repository.videostream.local.LocalVideoStreamDataSource;
import id.co.privelor.android.data.repository.videostream.remote.RemoteVideoStreamDataSource;
import com.squareup.sqlbrite.BriteDatabase;

/**
 * Has no fields, so one instance can be shared by every factory that takes it.
 */
public final class DataSourceModule {
    LocalStreamDataSource provideLocalStreamDataSource(BriteDatabase database) {
        return new LocalStreamDataSource(database);
    }

    /**
     * The constructor receives exploreService before inAppService, the reverse of this method's
     * parameter order; keep both orders in view when editing either signature, since the factory
     * passes arguments in this method's order.
     */
    RemoteStreamDataSource provideRemoteStreamDataSource(Context context, FeedService feedService, ArticleService articleService,
                                                         AdsService adsService, InAppService inAppService, ExploreService exploreService) {
        return new RemoteStreamDataSource(context, feedService, articleService, adsService, exploreService, inAppService);
    }

    StreamRepository provideStreamRepository(LocalStreamDataSource localStreamDataSource,
                                             RemoteStreamDataSource remoteStreamDataSource) {
        return new StreamRepository(localStreamDataSource, remoteStreamDataSource);
    }

    LocalVideoStreamDataSource provideLocalVideoStreamDataSource(BriteDatabase database) {
        return new LocalVideoStreamDataSource(database);
    }

    RemoteVideoStreamDataSource provideRemoteVideoStreamDataSource(Context context, VideoService videoService) {
        return new RemoteVideoStreamDataSource(context, videoService);
    }

    VideoStreamRepository provideVideoStreamRepository(LocalVideoStreamDataSource localVideoStreamDataSource,
                                             RemoteVideoStreamDataSource remoteVideoStreamDataSource) {
        return new VideoStreamRepository(localVideoStreamDataSource, remoteVideoStreamDataSource);
    }

    LocalVideoDetailDataSource provideLocalVideoDetailDataSource(BriteDatabase database) {
        return new LocalVideoDetailDataSource(database);
    }

    RemoteVideoDetailDataSource provideRemoteVideoDetailDataSource(VideoService videoService) {
        return new RemoteVideoDetailDataSource(videoService);
    }

    VideoDetailRepository provideVideoDetailRepository(LocalVideoDetailDataSource localVideoDetailDataSource,
                                                       RemoteVideoDetailDataSource remoteVideoDetailDataSource) {
        return new VideoDetailRepository(localVideoDetailDataSource, remoteVideoDetailDataSource);
    }

    /**
     * Both arguments have the same type, so which database lands in which constructor slot is
     * decided only by the argument order the caller uses; LocalDetailDataSourceFactory passes its
     * first provider's database first.
     */
    LocalDetailDataSource provideLocalDetailDataSource(BriteDatabase database, BriteDatabase indexDatabase) {
        return new LocalDetailDataSource(database, indexDatabase);
    }

    RemoteDetailDataSource provideRemoteDetailDataSource(ArticleService articleService) {
        return new RemoteDetailDataSource(articleService);
    }

    DetailRepository provideDetailRepository(LocalDetailDataSource localDetailDataSource,
                                             RemoteDetailDataSource remoteDetailDataSource) {
        return new DetailRepository(localDetailDataSource, remoteDetailDataSource);
    }

    /**
     * Returns the interface type backed by the local implementation, so consumers see only
     * NotificationDataSource; the two databases follow the same order-only pairing as the detail
     * source.
     */
    NotificationDataSource provideNotificationDataSource(BriteDatabase database, BriteDatabase indexDatabase) {
        return new LocalNotificationDataSource(database, indexDatabase);
    }

    /**
     * Wraps a single data source, unlike the other repositories here, which each take a local and
     * a remote one.
     */
    NotificationRepository provideNotificationRepository(NotificationDataSource notificationDataSource) {
        return new NotificationRepository(notificationDataSource);
    }
}
