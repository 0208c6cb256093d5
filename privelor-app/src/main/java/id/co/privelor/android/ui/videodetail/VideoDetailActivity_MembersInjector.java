/*
 * Fills the activity's injected fields. The constructor, or create, takes one provider per field
 * plus the injector for BaseActivity. injectMembers first runs the base injector and then sets
 * each field from its provider's get().
 */
package id.co.privelor.android.ui.videodetail;

import id.co.privelor.android.data.repository.videodetail.VideoDetailRepository;
import id.co.privelor.android.data.repository.videodetail.local.LocalVideoDetailDataSource;
import id.co.privelor.android.data.repository.videodetail.remote.RemoteVideoDetailDataSource;
import id.co.privelor.android.ui.BaseActivity;

import unnamed.AppSettings;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoDetailActivity_MembersInjector implements MembersInjector<VideoDetailActivity> {

    /**
     * Injects the fields declared on BaseActivity; it runs before this class's own fields are set.
     */
    private final MembersInjector<BaseActivity> baseMembersInjector;

    /**
     * One provider per injected field; each injectMembers call takes one get() result for each
     * field. Whether get() hands out a shared or a new instance depends on the provider.
     */
    private final Provider<AppSettings> settingsProvider;
    private final Provider<LocalVideoDetailDataSource> localDataSourceProvider;
    private final Provider<RemoteVideoDetailDataSource> remoteDataSourceProvider;
    private final Provider<YoutubePlaybackLogger> youtubeLoggerProvider;
    private final Provider<LogSender> analyticsLoggerProvider;
    private final Provider<VideoDetailRepository> repositoryProvider;

    public VideoDetailActivity_MembersInjector(MembersInjector<BaseActivity> baseMembersInjector,
                                               Provider<AppSettings> settingsProvider,
                                               Provider<LocalVideoDetailDataSource> localDataSourceProvider,
                                               Provider<RemoteVideoDetailDataSource> remoteDataSourceProvider,
                                               Provider<YoutubePlaybackLogger> youtubeLoggerProvider,
                                               Provider<LogSender> analyticsLoggerProvider,
                                               Provider<VideoDetailRepository> repositoryProvider) {
        // These asserts check for null only when the JVM runs with assertions enabled. Otherwise a
        // null provider is stored and causes a NullPointerException when injectMembers uses it.
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert localDataSourceProvider != null;
        this.localDataSourceProvider = localDataSourceProvider;
        assert remoteDataSourceProvider != null;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        assert youtubeLoggerProvider != null;
        this.youtubeLoggerProvider = youtubeLoggerProvider;
        assert analyticsLoggerProvider != null;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(VideoDetailActivity instance) {
        // A null activity is rejected up front with an explicit message instead of failing on the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseMembersInjector.injectMembers(instance);
        instance.settings = settingsProvider.get();
        instance.localDataSource = localDataSourceProvider.get();
        instance.remoteDataSource = remoteDataSourceProvider.get();
        instance.youtubeLogger = youtubeLoggerProvider.get();
        instance.analyticsLogger = analyticsLoggerProvider.get();
        instance.repository = repositoryProvider.get();
    }

    /**
     * Static factory equivalent to the constructor, taking the providers in the same order.
     */
    public static MembersInjector<VideoDetailActivity> create(MembersInjector<BaseActivity> baseMembersInjector,
                                                              Provider<AppSettings> settingsProvider,
                                                              Provider<LocalVideoDetailDataSource> localDataSourceProvider,
                                                              Provider<RemoteVideoDetailDataSource> remoteDataSourceProvider,
                                                              Provider<YoutubePlaybackLogger> youtubeLoggerProvider,
                                                              Provider<LogSender> analyticsLoggerProvider,
                                                              Provider<VideoDetailRepository> repositoryProvider) {
        return new VideoDetailActivity_MembersInjector(baseMembersInjector,
                settingsProvider,
                localDataSourceProvider,
                remoteDataSourceProvider,
                youtubeLoggerProvider,
                analyticsLoggerProvider,
                repositoryProvider);
    }
}
