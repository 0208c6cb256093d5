/*
 * Assembles the app's dependency graph. A builder collects modules, the private constructor runs
 * initialize once, and initialize stores a provider or members injector in a field for each
 * dependency and injectable type. Providers refer to one another, so wiring them creates no
 * dependency objects. Values appear later, when a getter calls get() or an inject method fills an
 * object's fields. Shared objects such as the account helper, app settings, analytics logger, log
 * sender, databases and repositories are wrapped in ScopedProvider, so every consumer of one
 * component instance receives the same object.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.database.DatabaseErrorHandler;

import com.facebook.appevents.AppEventsLogger;

import id.co.privelor.android.App;
import id.co.privelor.android.appwidget.WidgetConfiguration;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.account.AccountHelper_MembersInjector;
import id.co.privelor.android.data.account.AccountModule;
import id.co.privelor.android.data.account.AccountModule_ProvideAcccountHelperFactory;
import id.co.privelor.android.data.database.DatabaseModule;
import id.co.privelor.android.data.database.DatabaseModule_ProvideBriteDatabaseFactory;
import id.co.privelor.android.data.database.DatabaseModule_ProvideDatabaseErrorHandleFactory;
import id.co.privelor.android.data.database.DatabaseModule_ProvideNotificationBriteDatabaseFactory;
import id.co.privelor.android.data.database.DatabaseModule_ProvideNotificationDbHelperFactory;
import id.co.privelor.android.data.database.DatabaseModule_ProvideSearchHistoryDBHelperFactory;
import id.co.privelor.android.data.database.DatabaseModule_ProvideSqlBriteFactory;
import id.co.privelor.android.data.database.DatabaseModule_ProvideStreamDBHelperFactory;
import id.co.privelor.android.data.database.DatabaseModule_ProvideVideoBriteDatabaseFactory;
import id.co.privelor.android.data.database.DatabaseModule_ProvideVideoDBHelperFactory;
import id.co.privelor.android.data.database.SearchContentManager;
import id.co.privelor.android.data.database.SearchContentManager_Factory;
import id.co.privelor.android.data.database.SearchHistoryDBHelper;
import id.co.privelor.android.data.database.StreamDBHelper;
import id.co.privelor.android.data.database.VideoDBHelper;
import id.co.privelor.android.data.heartbeat.HeartbeatPulser;
import id.co.privelor.android.data.kurioapi.Endpoint;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule;
import id.co.privelor.android.data.kurioapi.PrivelorApiModuleLogging;
import id.co.privelor.android.data.kurioapi.PrivelorApiModuleLogging_ProvideLoggingServiceFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModuleLogging_ProvideRetrofitFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_PromoCodeServiceFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideAdsServiceFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideArticleServiceFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideAuthenticationServiceFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideAxisServiceFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideCacheFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideDeviceServiceFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideEndpointFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideExploreServiceFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideFeedServiceFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideGsonConverterFactoryFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideHttpLoggingInterceptorFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideInAppServiceFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideNotificationServiceFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideOkHttpClientFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideRetrofitFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideSearchServiceFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideTrendingServiceFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideUserServiceFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideVersionServiceFactory;
import id.co.privelor.android.data.kurioapi.PrivelorApiModule_ProvideVideoServiceFactory;
import id.co.privelor.android.data.kurioapi.service.AdsService;
import id.co.privelor.android.data.kurioapi.service.ArticleService;
import id.co.privelor.android.data.kurioapi.service.AuthenticationService;
import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.data.kurioapi.service.DeviceService;
import id.co.privelor.android.data.kurioapi.service.ExploreService;
import id.co.privelor.android.data.kurioapi.service.FeedService;
import id.co.privelor.android.data.kurioapi.service.InAppService;
import id.co.privelor.android.data.kurioapi.service.LoggingService;
import id.co.privelor.android.data.kurioapi.service.NotificationService;
import id.co.privelor.android.data.kurioapi.service.PromoCodeService;
import id.co.privelor.android.data.kurioapi.service.SearchService;
import id.co.privelor.android.data.kurioapi.service.UserService;
import id.co.privelor.android.data.kurioapi.service.VersionService;
import id.co.privelor.android.data.kurioapi.service.VideoService;
import id.co.privelor.android.data.kurioapi.trending.TrendingService;
import id.co.privelor.android.data.logging.PrivelorOutLogcatBuffer;
import id.co.privelor.android.data.logging.PrivelorOutLogcatBuffer_MembersInjector;
import id.co.privelor.android.data.repository.detail.DetailRepository;
import id.co.privelor.android.data.repository.detail.local.LocalDetailDataSource;
import id.co.privelor.android.data.repository.detail.remote.RemoteDetailDataSource;
import id.co.privelor.android.data.repository.login.RemoteLoginRepository;
import id.co.privelor.android.data.repository.login.RemoteLoginRepository_Factory;
import id.co.privelor.android.data.repository.notification.NotificationDataSource;
import id.co.privelor.android.data.repository.notification.NotificationRepository;
import id.co.privelor.android.data.repository.stream.StreamRepository;
import id.co.privelor.android.data.repository.stream.local.LocalStreamDataSource;
import id.co.privelor.android.data.repository.stream.remote.RemoteStreamDataSource;
import id.co.privelor.android.data.repository.topics.RemoteTopicsDataSource;
import id.co.privelor.android.data.repository.topics.RemoteTopicsDataSource_Factory;
import id.co.privelor.android.data.repository.videodetail.VideoDetailRepository;
import id.co.privelor.android.data.repository.videodetail.local.LocalVideoDetailDataSource;
import id.co.privelor.android.data.repository.videodetail.remote.RemoteVideoDetailDataSource;
import id.co.privelor.android.data.repository.videostream.VideoStreamRepository;
import id.co.privelor.android.data.repository.videostream.local.LocalVideoStreamDataSource;
import id.co.privelor.android.data.repository.videostream.remote.RemoteVideoStreamDataSource;
import id.co.privelor.android.data.syncnotif.NotificationBuilder;
import id.co.privelor.android.data.syncnotif.NotificationBuilder_MembersInjector;
import id.co.privelor.android.data.syncnotif.NotificationDbHelper;
import id.co.privelor.android.data.syncnotif.NotificationSyncAdapter;
import id.co.privelor.android.data.syncnotif.NotificationSyncAdapter_MembersInjector;
import id.co.privelor.android.gcm.GcmIntentService;
import id.co.privelor.android.gcm.GcmRegisterService;
import id.co.privelor.android.inappdeeplink.DeepLinkFilterActivity;
import id.co.privelor.android.location.RuntimePermissionActivity;
import id.co.privelor.android.playmode.ui.PlayModeActivity;
import id.co.privelor.android.thirdparty.GoogleLoginActivity;
import id.co.privelor.android.ui.BaseAxisActivity;
import id.co.privelor.android.ui.BaseContentActivity;
import id.co.privelor.android.ui.BaseContentActivity_MembersInjector;
import id.co.privelor.android.ui.articles.ArticlesFragment;
import id.co.privelor.android.ui.articles.ArticlesFragment_MembersInjector;
import id.co.privelor.android.ui.articles.ArticlesPresenter;
import id.co.privelor.android.ui.articles.ArticlesPresenter_Factory;
import id.co.privelor.android.ui.changepassword.ChangePasswordPresenter;
import id.co.privelor.android.ui.changepassword.ChangePasswordPresenter_MembersInjector;
import id.co.privelor.android.ui.coachmark.view.CoachMarkView;
import id.co.privelor.android.ui.coachmark.view.CoachMarkView_MembersInjector;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.detail.DetailActivity_MembersInjector;
import id.co.privelor.android.ui.detail.relatedarticles.RelatedArticlesFacade;
import id.co.privelor.android.ui.detail.relatedarticles.RelatedArticlesLayoutManager;
import id.co.privelor.android.ui.detail.relatedarticles.RelatedArticlesLayoutManager_MembersInjector;
import id.co.privelor.android.ui.emaillogin.EmailLoginActivity;
import id.co.privelor.android.ui.emaillogin.EmailLoginActivity_MembersInjector;
import id.co.privelor.android.ui.emailsignup.EmailSignupActivity;
import id.co.privelor.android.ui.emailsignup.EmailSignupActivity_MembersInjector;
import id.co.privelor.android.ui.entrance.EntranceActivity;
import id.co.privelor.android.ui.entrance.EntranceActivity_MembersInjector;
import id.co.privelor.android.ui.favorites.FavoritesActivity;
import id.co.privelor.android.ui.favorites.FavoritesActivity_MembersInjector;
import id.co.privelor.android.ui.favorites.FavoritesPresenter;
import id.co.privelor.android.ui.favorites.FavoritesPresenter_Factory;
import id.co.privelor.android.ui.forgotpassword.ForgotPasswordActivity;
import id.co.privelor.android.ui.forgotpassword.ForgotPasswordActivity_MembersInjector;
import id.co.privelor.android.ui.forgotpassword.ForgotPasswordPresenter;
import id.co.privelor.android.ui.forgotpassword.ForgotPasswordPresenter_Factory;
import id.co.privelor.android.ui.login.LogInActivity;
import id.co.privelor.android.ui.login.LogInActivity_MembersInjector;
import id.co.privelor.android.ui.login.LogOutDelegate;
import id.co.privelor.android.ui.login.LogOutDelegate_MembersInjector;
import id.co.privelor.android.ui.login.LoginDialogFragment;
import id.co.privelor.android.ui.login.LoginDialogFragment_MembersInjector;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.main.MainActivity_MembersInjector;
import id.co.privelor.android.ui.main.MainPresenter;
import id.co.privelor.android.ui.main.MainPresenter_Factory;
import id.co.privelor.android.ui.main.NotifyUpdateDialogFragment;
import id.co.privelor.android.ui.main.NotifyUpdateDialogFragment_MembersInjector;
import id.co.privelor.android.ui.mykurio.EditMyPrivelorActivity;
import id.co.privelor.android.ui.mykurio.EditMyPrivelorActivity_MembersInjector;
import id.co.privelor.android.ui.mykurio.EditMyPrivelorFragment;
import id.co.privelor.android.ui.mykurio.EditMyPrivelorFragment_MembersInjector;
import id.co.privelor.android.ui.mykurio.EditMyPrivelorPresenter;
import id.co.privelor.android.ui.mykurio.EditMyPrivelorPresenter_Factory;
import id.co.privelor.android.ui.promocode.PromoCodeActivity;
import id.co.privelor.android.ui.promocode.PromoCodeActivity_MembersInjector;
import id.co.privelor.android.ui.promocode.PromoCodePresenter;
import id.co.privelor.android.ui.promocode.PromoCodePresenter_Factory;
import id.co.privelor.android.ui.provideemail.ProvideEmailActivity;
import id.co.privelor.android.ui.provideemail.ProvideEmailActivity_MembersInjector;
import id.co.privelor.android.ui.provideemail.ProvideEmailPresenter;
import id.co.privelor.android.ui.provideemail.ProvideEmailPresenter_MembersInjector;
import id.co.privelor.android.ui.pushnotif.PushNotifActivity;
import id.co.privelor.android.ui.pushnotif.PushNotifActivity_MembersInjector;
import id.co.privelor.android.ui.search.SearchActivity;
import id.co.privelor.android.ui.search.SearchActivity_MembersInjector;
import id.co.privelor.android.ui.search.SearchAdapter;
import id.co.privelor.android.ui.search.SearchPresenter;
import id.co.privelor.android.ui.search.SearchPresenter_Factory;
import id.co.privelor.android.ui.search.TopicsGroupAdapter;
import id.co.privelor.android.ui.search.TopicsGroupAdapter_MembersInjector;
import id.co.privelor.android.ui.settings.SettingsFragment;
import id.co.privelor.android.ui.settings.SettingsFragment_MembersInjector;
import id.co.privelor.android.ui.settings.widget.SettingsProfileView;
import id.co.privelor.android.ui.share.ShareArticleIntentDelegate;
import id.co.privelor.android.ui.share.ShareArticleIntentDelegate_MembersInjector;
import id.co.privelor.android.ui.share.ShareFacebookActivity;
import id.co.privelor.android.ui.share.ShareFacebookActivity_MembersInjector;
import id.co.privelor.android.ui.share.ShareReferralIntentDelegate;
import id.co.privelor.android.ui.share.ShareReferralIntentDelegate_MembersInjector;
import id.co.privelor.android.ui.share.ShareTwitterActivity;
import id.co.privelor.android.ui.signup.SignUpActivity;
import id.co.privelor.android.ui.signup.SignUpActivity_MembersInjector;
import id.co.privelor.android.ui.signup.SignUpPresenter;
import id.co.privelor.android.ui.signup.SignUpPresenter_Factory;
import id.co.privelor.android.ui.stream.RecyclerViewLoader;
import id.co.privelor.android.ui.stream.StreamFragment;
import id.co.privelor.android.ui.stream.StreamFragment_MembersInjector;
import id.co.privelor.android.ui.stream.StreamPresenter;
import id.co.privelor.android.ui.stream.StreamPresenter_Factory;
import id.co.privelor.android.ui.topics.TopicDetailActivity;
import id.co.privelor.android.ui.topics.TopicDetailActivity_MembersInjector;
import id.co.privelor.android.ui.topics.TopicDetailFragment;
import id.co.privelor.android.ui.topics.TopicDetailFragment_MembersInjector;
import id.co.privelor.android.ui.topics.TopicPreviewActivity;
import id.co.privelor.android.ui.topics.TopicPreviewActivity_MembersInjector;
import id.co.privelor.android.ui.topics.TopicsActivity;
import id.co.privelor.android.ui.topics.TopicsActivity_MembersInjector;
import id.co.privelor.android.ui.topics.UserAxisRepository;
import id.co.privelor.android.ui.topics.UserAxisRepository_Factory;
import id.co.privelor.android.ui.topics.search.SearchTopicActivity;
import id.co.privelor.android.ui.topics.search.SearchTopicActivity_MembersInjector;
import id.co.privelor.android.ui.trending.TrendingDetailFragment;
import id.co.privelor.android.ui.trending.TrendingDetailFragment_MembersInjector;
import id.co.privelor.android.ui.trending.TrendingDetailPresenter;
import id.co.privelor.android.ui.trending.TrendingDetailPresenter_Factory;
import id.co.privelor.android.ui.trending.TrendingDetailTrackerImpl;
import id.co.privelor.android.ui.trending.TrendingDetailTrackerImpl_MembersInjector;
import id.co.privelor.android.ui.trending.widget.AttachmentsContainerWidget;
import id.co.privelor.android.ui.trending.widget.AttachmentsContainerWidget_MembersInjector;
import id.co.privelor.android.ui.videodetail.VideoDetailActivity;
import id.co.privelor.android.ui.videodetail.VideoDetailActivity_MembersInjector;
import id.co.privelor.android.ui.videodetail.YoutubePlaybackLogger;
import id.co.privelor.android.ui.videodetail.YoutubePlaybackLogger_Factory;
import id.co.privelor.android.ui.videopreview.VideoPlayerActivity;
import id.co.privelor.android.ui.videopreview.VideoPlayerActivity_MembersInjector;
import id.co.privelor.android.ui.videopreview.VideoPlayerPresenter_Factory;
import id.co.privelor.android.ui.videorelated.VideoRelatedFacade;
import id.co.privelor.android.ui.videorelated.VideoRelatedFacade_MembersInjector;
import id.co.privelor.android.ui.videos.VideosFragment;
import id.co.privelor.android.ui.videos.VideosFragment_MembersInjector;
import id.co.privelor.android.ui.videos.VideosPresenter;
import id.co.privelor.android.ui.videos.VideosPresenter_Factory;
import id.co.privelor.android.ui.videostream.StreamVideoFragment;
import id.co.privelor.android.ui.videostream.StreamVideoFragment_MembersInjector;
import id.co.privelor.android.ui.webview.WebViewActivity;
import id.co.privelor.android.ui.webview.WebViewActivity_MembersInjector;
import id.co.privelor.android.ui.webview.WebViewFragment;
import id.co.privelor.android.ui.welcome.WelcomeActivity;
import id.co.privelor.android.ui.welcome.WelcomeActivity_MembersInjector;
import id.co.privelor.android.ui.welcome.WelcomeDialog;
import id.co.privelor.android.ui.welcome.WelcomeDialog_MembersInjector;
import id.co.privelor.android.ui.welcome.WelcomeInteractor;
import id.co.privelor.android.ui.welcome.WelcomeInteractor_Factory;
import id.co.privelor.android.ui.widget.BadgeView;
import id.co.privelor.android.ui.widget.BadgeView_MembersInjector;
import id.co.privelor.android.ui.widget.ConditionalImageView;
import id.co.privelor.android.ui.widget.ConditionalImageView_MembersInjector;
import id.co.privelor.android.ui.widget.DetailContentView;
import id.co.privelor.android.ui.widget.DetailContentView_MembersInjector;
import id.co.privelor.android.ui.widget.FavoriteActionMenuDelegate;
import id.co.privelor.android.ui.widget.FavoriteActionMenuDelegate_MembersInjector;
import id.co.privelor.android.ui.widget.FilmStripGroupLayout;
import id.co.privelor.android.ui.widget.FilmStripGroupLayout_MembersInjector;
import id.co.privelor.android.ui.widget.FontActionMenuDelegate;
import id.co.privelor.android.ui.widget.FontPopupWindow;
import id.co.privelor.android.ui.widget.FontPopupWindow_MembersInjector;
import id.co.privelor.android.ui.widget.SubtopicsButton;
import id.co.privelor.android.ui.widget.SubtopicsButton_MembersInjector;
import id.co.privelor.android.util.UrlUtils;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Implements PrivelorComponent. Four getters hand out dependencies directly, and each inject
 * overload routes an object to the injector field prepared for that type. Java picks an overload
 * by the argument's static type. If an object's reference is typed as a base class, only the base
 * class's inject method runs, and fields declared by the subclass stay unset.
 */
public final class PrivelorAppComponent implements PrivelorComponent {

  /**
   * Supplies the Application held by the app module. The scoped account helper, HTTP cache, app
   * settings, user preferences, GoogleAnalytics and Facebook logger below are all built from it.
   */
  private Provider<Application> mainAppProvider;

  /**
   * Wrapped in ScopedProvider, so the first account helper built is cached. The HTTP client
   * provider, getAccountHelper() and the many injectors that take this field therefore all share
   * that one object.
   */
  private Provider<AccountHelper> provideAcccountHelperProvider;

  /**
   * Scoped HTTP cache derived from the application. The client provider reads it each time it
   * builds, and the scoping makes every read return the same Cache.
   */
  private Provider<Cache> provideCacheProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  /**
   * Not wrapped in ScopedProvider, so this component keeps no cached client. Each get() goes back
   * to the module with the account helper, cache and logging interceptor. Both Retrofit providers
   * and the App injector read this field.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Context> applicationContextProvider;

  /**
   * Preferences read from the application context. The endpoint provider is built on them, and
   * PlayModeActivity's injector receives this same provider.
   */
  private Provider<PlayModePreferences> playModePreferencesProvider;

  /**
   * Endpoint derived from play mode preferences. getApiEndpoint() exposes it, and the main
   * Retrofit uses it. The logging Retrofit does not take it.
   */
  private Provider<Endpoint> provideEndpointProvider;

  private Provider<Converter.Factory> provideGsonConverterFactoryProvider;

  /**
   * Main API Retrofit. Each service provider created through a PrivelorApiModule_ factory below is
   * built on it: feed, axis, version, user, authentication, trending, article, explore, search,
   * ads, in-app, promo code, device, notification and video.
   */
  private Provider<Retrofit> providePrivelorRetrofitProvider;

  private Provider<FeedService> provideFeedServiceProvider;

  private Provider<AxisService> provideAxisServiceProvider;

  /**
   * Initializer from the app module. It is passed, together with the HTTP client provider, into
   * the injector used by inject(App).
   */
  private Provider<Initializer> initializerProvider;

  /**
   * Injector for the App class. Its supertype step is a no-op, so only the members that
   * AppModule_AppInjectorFactory sets are filled.
   */
  private MembersInjector<App> appMembersInjector;

  /**
   * Scoped app settings built from the application. Many presenters, views, activities and the
   * AccountHelper injector share this one instance, so a setting changed through it is seen by all
   * of them.
   */
  private Provider<AppSettings> appSettingsProvider;

  private Provider<GoogleAnalytics> googleAnalyticsProvider;

  private Provider<Environment> environmentProvider;

  /**
   * Scoped analytics tracker built from the scoped GoogleAnalytics instance and the environment.
   * The Google Analytics logger wraps it, so screens that take the logger all report through this
   * single tracker.
   */
  private Provider<Tracker> trackerProvider;

  private Provider<GoogleAnalyticsLogger> googleAnalyticsLoggerProvider;

  private MembersInjector<BaseContentActivity> baseContentActivityMembersInjector;

  private Provider<UserPreferences> userPreferencesProvider;

  private MembersInjector<EntranceActivity> entranceActivityMembersInjector;

  /**
   * Adds no members of its own. It delegates to the BaseContentActivity injector, so an axis
   * activity receives exactly the base content fields. The SearchActivity and SearchTopicActivity
   * injectors start from it.
   */
  private MembersInjector<BaseAxisActivity> baseAxisActivityMembersInjector;

  /**
   * Delegates one step further, to the axis injector, which in turn reaches the base content
   * injector. MainActivity's injector takes this one as its supertype injector, so the base
   * content fields are set along with MainActivity's own.
   */
  private MembersInjector<RuntimePermissionActivity> runtimePermissionActivityMembersInjector;

  private Provider<VersionService> provideVersionServiceProvider;

  private Provider<UserService> provideUserServiceProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private Provider<AppEventsLogger> facebookLoggerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<LogSender> logSenderProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<AuthenticationService> provideAuthenticationServiceProvider;

  private Provider<RemoteLoginRepository> remoteLoginRepositoryProvider;

  private MembersInjector<LogInActivity> logInActivityMembersInjector;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private Provider<SignUpPresenter> signUpPresenterProvider;

  private MembersInjector<SignUpActivity> signUpActivityMembersInjector;

  private MembersInjector<ConditionalImageView> conditionalImageViewMembersInjector;

  private MembersInjector<DetailContentView> detailContentViewMembersInjector;

  private MembersInjector<FontPopupWindow> fontPopupWindowMembersInjector;

  private MembersInjector<FavoriteActionMenuDelegate> favoriteActionMenuDelegateMembersInjector;

  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

  private MembersInjector<AccountHelper> accountHelperMembersInjector;

  private MembersInjector<GoogleLoginActivity> googleLoginActivityMembersInjector;

  private MembersInjector<LogOutDelegate> logOutDelegateMembersInjector;

  private MembersInjector<ShareFacebookActivity> shareFacebookActivityMembersInjector;

  private MembersInjector<ShareTwitterActivity> shareTwitterActivityMembersInjector;

  private MembersInjector<ProvideEmailPresenter> provideEmailPresenterMembersInjector;

  private MembersInjector<ActivityGcmHelper> activityGcmHelperMembersInjector;

  private MembersInjector<GcmIntentService> gcmIntentServiceMembersInjector;

  private MembersInjector<DeepLinkFilterActivity> deepLinkFilterActivityMembersInjector;

  private Provider<TrendingService> provideTrendingServiceProvider;

  private Provider<ArticleService> provideArticleServiceProvider;

  private Provider<TrendingDetailPresenter> trendingDetailPresenterProvider;

  private MembersInjector<TrendingDetailFragment> trendingDetailFragmentMembersInjector;

  private MembersInjector<AttachmentsContainerWidget> attachmentsContainerWidgetMembersInjector;

  private MembersInjector<FilmStripGroupLayout> filmStripGroupLayoutMembersInjector;

  private MembersInjector<LoginSyncFragment> loginSyncFragmentMembersInjector;

  private MembersInjector<ProvideEmailActivity> provideEmailActivityMembersInjector;

  private MembersInjector<ShareReferralIntentDelegate> shareReferralIntentDelegateMembersInjector;

  private MembersInjector<ShareArticleIntentDelegate> shareArticleIntentDelegateMembersInjector;

  private MembersInjector<UrlUtils.URLSpanHandler> urlSpanHandlerMembersInjector;

  /**
   * Holds one scoped EventTracker built from the Google Analytics logger and the analytics
   * tracker. Topics, topic detail and preview, welcome and My Privelor edit screens all share it.
   */
  private Provider<EventTracker> topicsStoreProvider;

  private Provider<ExploreService> provideExploreServiceProvider;

  private Provider<UserAxisRepository> userAxisRepositoryProvider;

  private Provider<RemoteTopicsDataSource> remoteTopicsDataSourceProvider;

  private MembersInjector<TopicsActivity> topicsActivityMembersInjector;

  private Provider<SearchService> provideSearchServiceProvider;

  private Provider<SearchHistoryDBHelper> searchHistoryDBHelperProvider;

  private Provider<SearchContentManager> searchContentManagerProvider;

  private Provider<SearchPresenter> searchPresenterProvider;

  private Provider<SqlBrite> provideSqlBriteProvider;

  private Provider<DatabaseErrorHandler> provideDatabaseErrorHandleProvider;

  private Provider<StreamDBHelper> provideStreamDBHelperProvider;

  /**
   * Stream database. It is not scoped: each get() asks the module again to wrap the scoped stream
   * DB helper with the scoped SqlBrite. The local stream, local detail and notification data
   * sources take it.
   */
  private Provider<BriteDatabase> provideBriteDatabaseProvider;

  private Provider<LocalStreamDataSource> localStreamDataSourceProvider;

  private Provider<AdsService> provideAdsServiceProvider;

  private Provider<InAppService> provideInAppServiceProvider;

  private Provider<RemoteStreamDataSource> remoteStreamDataSourceProvider;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private Provider<PromoCodeService> promoCodeServiceProvider;

  private Provider<PromoCodePresenter> promoCodePresenterProvider;

  private MembersInjector<PromoCodeActivity> promoCodeActivityMembersInjector;

  private MembersInjector<TrendingDetailTrackerImpl> trendingDetailTrackerMembersInjector;

  /**
   * Only the logging service provider reads this Retrofit. None of the Privelor API services here
   * go through it.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<LoggingService> provideLoggingServiceProvider;

  private MembersInjector<PrivelorOutLogcatBuffer> privelorOutLogcatBufferMembersInjector;

  private MembersInjector<SubtopicsButton> subtopicsButtonMembersInjector;

  private MembersInjector<VideoPlayerActivity> videoPlayerActivityMembersInjector;

  private MembersInjector<ChangePasswordPresenter> changePasswordPresenterMembersInjector;

  private MembersInjector<WidgetConfiguration> widgetConfigurationMembersInjector;

  private MembersInjector<NotifyUpdateDialogFragment> notifyUpdateDialogFragmentMembersInjector;

  private MembersInjector<WelcomeDialog> welcomeDialogMembersInjector;

  private MembersInjector<EditMyPrivelorActivity> editMyPrivelorActivityMembersInjector;

  private Provider<EditMyPrivelorPresenter> editMyPrivelorPresenterProvider;

  private MembersInjector<EditMyPrivelorFragment> editMyPrivelorFragmentMembersInjector;

  private MembersInjector<PlayModeActivity> playModeActivityMembersInjector;

  private MembersInjector<FeedSyncAdapter> feedSyncAdapterMembersInjector;

  private Provider<YoutubePlaybackLogger> youtubePlaybackLoggerProvider;

  private Provider<StreamRepository> streamRepositoryProvider;

  private Provider<StreamPresenter> streamPresenterProvider;

  private MembersInjector<StreamFragment> streamFragmentMembersInjector;

  private Provider<WelcomeInteractor> welcomeInteractorProvider;

  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

  private Provider<FavoritesPresenter> favoritesPresenterProvider;

  private MembersInjector<FavoritesActivity> favoritesActivityMembersInjector;

  private MembersInjector<TopicDetailFragment> topicDetailFragmentMembersInjector;

  private MembersInjector<TopicPreviewActivity> topicPreviewActivityMembersInjector;

  private MembersInjector<TopicDetailActivity> topicDetailActivityMembersInjector;

  private Provider<DeviceService> provideDeviceServiceProvider;

  private MembersInjector<GcmRegisterService> gcmRegisterServiceMembersInjector;

  private MembersInjector<HeartbeatPulser> heartbeatPulserMembersInjector;

  private MembersInjector<NotificationBuilder> notificationBuilderMembersInjector;

  private Provider<NotificationService> provideNotificationServiceProvider;

  private MembersInjector<NotificationSyncAdapter> notificationSyncAdapterMembersInjector;

  private MembersInjector<RelatedArticlesLayoutManager> relatedArticlesLayoutManagerMembersInjector;

  private MembersInjector<CoachMarkView> coachMarkViewMembersInjector;

  private Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider;

  private MembersInjector<ForgotPasswordActivity> forgotPasswordActivityMembersInjector;

  private Provider<NotificationDbHelper> provideNotificationDbHelperProvider;

  /**
   * Notification database built over its own DB helper. The local detail data source and the
   * notification data source read it, each alongside the stream database.
   */
  private Provider<BriteDatabase> provideNotificationBriteDatabaseProvider;

  private Provider<LocalDetailDataSource> localDetailDataSourceProvider;

  private Provider<RemoteDetailDataSource> remoteDetailDataSourceProvider;

  private Provider<DetailRepository> detailRepositoryProvider;

  private MembersInjector<DetailActivity> detailActivityMembersInjector;

  private Provider<VideoDBHelper> provideVideoDBHelperProvider;

  /**
   * Video database built over the video DB helper. The video detail and video stream local data
   * sources both read it.
   */
  private Provider<BriteDatabase> provideVideoBriteDatabaseProvider;

  private Provider<LocalVideoDetailDataSource> localVideoDetailDataSourceProvider;

  private Provider<VideoService> provideVideoServiceProvider;

  private Provider<RemoteVideoDetailDataSource> remoteVideoDetailDataSourceProvider;

  private Provider<VideoDetailRepository> videoDetailRepositoryProvider;

  private MembersInjector<VideoDetailActivity> videoDetailActivityMembersInjector;

  private Provider<ArticlesPresenter> articlesPresenterProvider;

  private MembersInjector<ArticlesFragment> articlesFragmentMembersInjector;

  private Provider<VideosPresenter> videosPresenterProvider;

  private MembersInjector<VideosFragment> videosFragmentMembersInjector;

  private Provider<LocalVideoStreamDataSource> localVideoStreamDataSourceProvider;

  private Provider<RemoteVideoStreamDataSource> remoteVideoStreamDataSourceProvider;

  private Provider<VideoStreamRepository> videoStreamRepositoryProvider;

  private MembersInjector<StreamVideoFragment> streamVideoFragmentMembersInjector;

  private MembersInjector<VideoRelatedFacade> videoRelatedFacadeMembersInjector;

  private MembersInjector<EmailLoginActivity> emailLoginActivityMembersInjector;

  private MembersInjector<EmailSignupActivity> emailSignupActivityMembersInjector;

  private MembersInjector<LoginDialogFragment> loginDialogFragmentMembersInjector;

  private MembersInjector<TopicsGroupAdapter> topicsGroupAdapterMembersInjector;

  private MembersInjector<SearchTopicActivity> searchTopicActivityMembersInjector;

  private Provider<NotificationDataSource> notificationDataSourceProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private MembersInjector<BadgeView> badgeViewMembersInjector;

  private MembersInjector<PushNotifActivity> pushNotifActivityMembersInjector;

  private MembersInjector<LocationReporter> locationReporterMembersInjector;

  /**
   * Reached only from Builder.build(), which has already given every module field a value.
   * initialize then runs once, so every provider and injector field is set before the component is
   * returned.
   */
  private PrivelorAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts construction. appModule must be set before build(); every other module falls back to a
   * default if it is left out.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of assignments matters. Each call reads the fields it passes at that moment, so a
   * provider must be assigned above every line that passes it; otherwise the factory would receive
   * null. Nothing in this method calls get(), so dependency values are produced only later,
   * through the getters or injectors.
   */
  private void initialize(final Builder builder) {  this.mainAppProvider = AppModule_MainAppFactory.create(builder.appModule);

    // The account helper needs only the application. It is assigned before the HTTP client because
    // the client provider takes it.
    this.provideAcccountHelperProvider = ScopedProvider.create(AccountModule_ProvideAcccountHelperFactory.create(builder.accountModule, mainAppProvider));
    // The cache comes from the application and must exist before the client line that reads it.
    this.provideCacheProvider = ScopedProvider.create(PrivelorApiModule_ProvideCacheFactory.create(builder.privelorApiModule, mainAppProvider));
    // The logging interceptor depends only on the API module and is not scoped.
    this.provideHttpLoggingInterceptorProvider = PrivelorApiModule_ProvideHttpLoggingInterceptorFactory.create(builder.privelorApiModule);
    // The client combines account helper, cache and interceptor. Because the client is unscoped,
    // every Retrofit built from it goes back through this factory.
    this.provideOkHttpClientProvider = PrivelorApiModule_ProvideOkHttpClientFactory.create(builder.privelorApiModule, provideAcccountHelperProvider, provideCacheProvider, provideHttpLoggingInterceptorProvider);
    // A Context supplied separately by the app module. The play mode preferences, the database
    // helpers, the log sender, the remote stream data sources and the welcome interactor take this
    // form rather than the Application.
    this.applicationContextProvider = ContextFactory.create(builder.appModule);
    this.playModePreferencesProvider = PlayModePreferencesFactory.create(applicationContextProvider);
    // The endpoint is computed from play mode preferences. Neither this provider nor the
    // preferences provider is wrapped in ScopedProvider here.
    this.provideEndpointProvider = PrivelorApiModule_ProvideEndpointFactory.create(builder.privelorApiModule, playModePreferencesProvider);
    this.provideGsonConverterFactoryProvider = PrivelorApiModule_ProvideGsonConverterFactoryFactory.create(builder.privelorApiModule);
    // This is the Retrofit instance behind every Privelor API service below. It combines the HTTP
    // client, the endpoint chosen from play mode preferences and the Gson converter.
    this.providePrivelorRetrofitProvider = PrivelorApiModule_ProvideRetrofitFactory.create(builder.privelorApiModule, provideOkHttpClientProvider, provideEndpointProvider, provideGsonConverterFactoryProvider);
    // Feed and axis services come from the main Retrofit. getFeedService() and getAxisService()
    // expose them, and the axis service also reaches the main, sign-up, topics, search, My
    // Privelor edit, videos and topic detail code.
    this.provideFeedServiceProvider = PrivelorApiModule_ProvideFeedServiceFactory.create(builder.privelorApiModule, providePrivelorRetrofitProvider);
    this.provideAxisServiceProvider = PrivelorApiModule_ProvideAxisServiceFactory.create(builder.privelorApiModule, providePrivelorRetrofitProvider);
    this.initializerProvider = InitializerFactory.create(builder.appModule);
    // The App injector has a no-op supertype step and receives the initializer and the HTTP client
    // provider.
    this.appMembersInjector = AppModule_AppInjectorFactory.create(MembersInjectors.noOp(), initializerProvider, provideOkHttpClientProvider);
    this.appSettingsProvider = ScopedProvider.create(AppSettingsFactory.create(mainAppProvider));
    // Analytics chain. GoogleAnalytics comes from the application, the environment from the
    // analytics module, the tracker combines both, and the logger wraps the tracker. All four are
    // scoped, so each is built at most once per component.
    this.googleAnalyticsProvider = ScopedProvider.create(GoogleAnalyticsFactory.create(builder.privelorAnalyticsModule, mainAppProvider));
    this.environmentProvider = ScopedProvider.create(EnvironmentFactory.create(builder.privelorAnalyticsModule));
    this.trackerProvider = ScopedProvider.create(TrackerFactory.create(builder.privelorAnalyticsModule, googleAnalyticsProvider, environmentProvider));
    this.googleAnalyticsLoggerProvider = ScopedProvider.create(GoogleAnalyticsLoggerFactory.create(trackerProvider));
    // Base content injection: account helper, settings and Google Analytics logger. Many activity
    // injectors below pass this as their supertype injector, so those fields are set before each
    // activity's own fields.
    this.baseContentActivityMembersInjector = BaseContentActivity_MembersInjector.create(MembersInjectors.noOp(), provideAcccountHelperProvider, appSettingsProvider, googleAnalyticsLoggerProvider);
    // Scoped user preferences from the application. The entrance screen and the login sync
    // fragment read them.
    this.userPreferencesProvider = ScopedProvider.create(UserPreferencesFactory.create(mainAppProvider));
    // Entrance injection starts from a no-op rather than the base content injector. Its account
    // helper and settings come from its own arguments.
    this.entranceActivityMembersInjector = EntranceActivity_MembersInjector.create(MembersInjectors.noOp(), provideAcccountHelperProvider, appSettingsProvider, userPreferencesProvider);
    // Axis activities get the base content injection unchanged.
    this.baseAxisActivityMembersInjector = MembersInjectors.delegatingTo(baseContentActivityMembersInjector);
    // Runtime permission activities get the axis injection unchanged. MainActivity builds on this
    // chain.
    this.runtimePermissionActivityMembersInjector = MembersInjectors.delegatingTo(baseAxisActivityMembersInjector);
    this.provideVersionServiceProvider = PrivelorApiModule_ProvideVersionServiceFactory.create(builder.privelorApiModule, providePrivelorRetrofitProvider);
    this.provideUserServiceProvider = PrivelorApiModule_ProvideUserServiceFactory.create(builder.privelorApiModule, providePrivelorRetrofitProvider);
    // MainPresenter is not scoped here. Each get() goes back to MainPresenter_Factory with the
    // version, user and axis services, settings and account helper.
    this.mainPresenterProvider = MainPresenter_Factory.create(provideVersionServiceProvider, provideUserServiceProvider, appSettingsProvider, provideAcccountHelperProvider, provideAxisServiceProvider);
    // The Facebook logger is scoped. The analytics tracker built on it is not, so each get() of
    // the tracker returns to its factory while the Facebook logger underneath stays shared.
    this.facebookLoggerProvider = ScopedProvider.create(FacebookLoggerFactory.create(builder.privelorAnalyticsModule, mainAppProvider));
    this.analyticsTrackerProvider = AnalyticsTrackerFactory.create(facebookLoggerProvider);
    // Scoped log sender built from the account helper, settings and application context. More than
    // twenty injectors below take this one provider, so all those screens and helpers send logs
    // through one instance.
    this.logSenderProvider = ScopedProvider.create(LogSenderFactory.create(provideAcccountHelperProvider, appSettingsProvider, applicationContextProvider));
    // MainActivity injection runs the runtime permission chain first, then adds the presenter,
    // analytics tracker and log sender.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(runtimePermissionActivityMembersInjector, mainPresenterProvider, analyticsTrackerProvider, logSenderProvider);
    this.provideAuthenticationServiceProvider = PrivelorApiModule_ProvideAuthenticationServiceFactory.create(builder.privelorApiModule, providePrivelorRetrofitProvider);
    // The login repository is unscoped and wraps the authentication service. LogIn and EmailLogin
    // injection both take it.
    this.remoteLoginRepositoryProvider = RemoteLoginRepository_Factory.create(provideAuthenticationServiceProvider);
    // LogIn injection starts from the base content injector and passes the account helper,
    // settings and logger again as its own arguments.
    this.logInActivityMembersInjector = LogInActivity_MembersInjector.create(baseContentActivityMembersInjector, provideAcccountHelperProvider, appSettingsProvider, googleAnalyticsLoggerProvider, analyticsTrackerProvider, logSenderProvider, remoteLoginRepositoryProvider);
    // Settings fragment injection has no supertype step. It sets the account helper, settings and
    // log sender.
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(MembersInjectors.noOp(), provideAcccountHelperProvider, appSettingsProvider, logSenderProvider);
    // The sign-up presenter combines the authentication service, the axis service and settings,
    // and is rebuilt on each get().
    this.signUpPresenterProvider = SignUpPresenter_Factory.create(provideAuthenticationServiceProvider, provideAxisServiceProvider, appSettingsProvider);
    this.signUpActivityMembersInjector = SignUpActivity_MembersInjector.create(baseContentActivityMembersInjector, provideAcccountHelperProvider, appSettingsProvider, googleAnalyticsLoggerProvider, analyticsTrackerProvider, signUpPresenterProvider, logSenderProvider);
    // These view and widget injectors need only app settings, which comes from the shared scoped
    // instance.
    this.conditionalImageViewMembersInjector = ConditionalImageView_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider);
    this.detailContentViewMembersInjector = DetailContentView_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider);
    this.fontPopupWindowMembersInjector = FontPopupWindow_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider, logSenderProvider);
    // Favorite menu injection takes no supertype injector, only the account helper.
    this.favoriteActionMenuDelegateMembersInjector = FavoriteActionMenuDelegate_MembersInjector.create(provideAcccountHelperProvider);
    this.webViewActivityMembersInjector = WebViewActivity_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider);
    // Used by inject(AccountHelper) to set settings on a helper passed in. The helper produced by
    // the account helper provider is created by the account module instead.
    this.accountHelperMembersInjector = AccountHelper_MembersInjector.create(appSettingsProvider);
    // Google login injection: a no-op supertype step, then the account helper.
    this.googleLoginActivityMembersInjector = GoogleLoginActivityInjector.create(MembersInjectors.noOp(), provideAcccountHelperProvider);
    this.logOutDelegateMembersInjector = LogOutDelegate_MembersInjector.create(provideAcccountHelperProvider);
    this.shareFacebookActivityMembersInjector = ShareFacebookActivity_MembersInjector.create(baseContentActivityMembersInjector, appSettingsProvider);
    // ShareTwitterActivity gets exactly the base content injection and nothing else.
    this.shareTwitterActivityMembersInjector = MembersInjectors.delegatingTo(baseContentActivityMembersInjector);
    // The provide-email presenter is injected by fields with the user service, Google Analytics
    // logger and account helper, not built by a factory here.
    this.provideEmailPresenterMembersInjector = ProvideEmailPresenter_MembersInjector.create(provideUserServiceProvider, googleAnalyticsLoggerProvider, provideAcccountHelperProvider);
    // GCM paths: the activity helper gets settings. The intent service and the deep link filter
    // get the account helper and settings, and the deep link filter also gets the log sender.
    this.activityGcmHelperMembersInjector = ActivityGcmHelperMembersInjector.create(appSettingsProvider);
    this.gcmIntentServiceMembersInjector = GcmIntentServiceInjector.create(MembersInjectors.noOp(), provideAcccountHelperProvider, appSettingsProvider);
    this.deepLinkFilterActivityMembersInjector = DeepLinkFilterActivityInjector.create(MembersInjectors.noOp(), provideAcccountHelperProvider, appSettingsProvider, logSenderProvider);
    // Trending detail: trending and article services from the main Retrofit, plus account helper
    // and settings, feed a presenter factory. The fragment injector receives that presenter
    // provider.
    this.provideTrendingServiceProvider = PrivelorApiModule_ProvideTrendingServiceFactory.create(builder.privelorApiModule, providePrivelorRetrofitProvider);
    this.provideArticleServiceProvider = PrivelorApiModule_ProvideArticleServiceFactory.create(builder.privelorApiModule, providePrivelorRetrofitProvider);
    this.trendingDetailPresenterProvider = TrendingDetailPresenter_Factory.create(provideTrendingServiceProvider, provideArticleServiceProvider, provideAcccountHelperProvider, appSettingsProvider);
    this.trendingDetailFragmentMembersInjector = TrendingDetailFragment_MembersInjector.create(MembersInjectors.noOp(), trendingDetailPresenterProvider);
    this.attachmentsContainerWidgetMembersInjector = AttachmentsContainerWidget_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider);
    this.filmStripGroupLayoutMembersInjector = FilmStripGroupLayout_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider);
    // Login sync fragment injection reads user preferences, settings and the account helper, each
    // from the scoped instances.
    this.loginSyncFragmentMembersInjector = LoginSyncFragmentInjector.create(MembersInjectors.noOp(), userPreferencesProvider, appSettingsProvider, provideAcccountHelperProvider);
    // Share and URL span injectors all take the Google Analytics logger and, except the
    // provide-email activity, the log sender. The referral delegate also takes the account helper.
    this.provideEmailActivityMembersInjector = ProvideEmailActivity_MembersInjector.create(MembersInjectors.noOp(), googleAnalyticsLoggerProvider, provideAcccountHelperProvider);
    this.shareReferralIntentDelegateMembersInjector = ShareReferralIntentDelegate_MembersInjector.create(MembersInjectors.noOp(), googleAnalyticsLoggerProvider, provideAcccountHelperProvider, logSenderProvider);
    this.shareArticleIntentDelegateMembersInjector = ShareArticleIntentDelegate_MembersInjector.create(MembersInjectors.noOp(), googleAnalyticsLoggerProvider, logSenderProvider);
    this.urlSpanHandlerMembersInjector = UrlSpanHandlerMembersInjector.create(MembersInjectors.noOp(), googleAnalyticsLoggerProvider, logSenderProvider);
    // Built once from the logger and the analytics tracker. Later screen injectors refer to it
    // through topicsStoreProvider.
    this.topicsStoreProvider = ScopedProvider.create(EventTrackerFactory.create(googleAnalyticsLoggerProvider, analyticsTrackerProvider));
    this.provideExploreServiceProvider = PrivelorApiModule_ProvideExploreServiceFactory.create(builder.privelorApiModule, providePrivelorRetrofitProvider);
    // The user axis repository is built from settings alone and not scoped, so each get() goes
    // back to its factory.
    this.userAxisRepositoryProvider = UserAxisRepository_Factory.create(appSettingsProvider);
    // The remote topics data source reads the explore service. TopicsActivity and
    // SearchTopicActivity injection take it.
    this.remoteTopicsDataSourceProvider = RemoteTopicsDataSource_Factory.create(provideExploreServiceProvider);
    // Topics injection starts from base content, then adds the event tracker, explore and axis
    // services, the axis repository, the log sender and remote topics.
    this.topicsActivityMembersInjector = TopicsActivity_MembersInjector.create(baseContentActivityMembersInjector, topicsStoreProvider, provideExploreServiceProvider, provideAxisServiceProvider, userAxisRepositoryProvider, logSenderProvider, remoteTopicsDataSourceProvider);
    this.provideSearchServiceProvider = PrivelorApiModule_ProvideSearchServiceFactory.create(builder.privelorApiModule, providePrivelorRetrofitProvider);
    // Search history lives in a scoped DB helper on the application context. The content manager
    // and presenter above it are rebuilt on each get().
    this.searchHistoryDBHelperProvider = ScopedProvider.create(DatabaseModule_ProvideSearchHistoryDBHelperFactory.create(builder.databaseModule, applicationContextProvider));
    this.searchContentManagerProvider = SearchContentManager_Factory.create(searchHistoryDBHelperProvider);
    // The search presenter mixes remote services (search, article, axis) with the local axis
    // repository and the search history manager.
    this.searchPresenterProvider = SearchPresenter_Factory.create(provideSearchServiceProvider, provideArticleServiceProvider, userAxisRepositoryProvider, provideAxisServiceProvider, searchContentManagerProvider);
    // One scoped SqlBrite instance serves the stream, notification and video databases.
    this.provideSqlBriteProvider = ScopedProvider.create(DatabaseModule_ProvideSqlBriteFactory.create(builder.databaseModule));
    // A single scoped error handler is shared by the stream and video DB helpers. The notification
    // and search history helpers are created without it.
    this.provideDatabaseErrorHandleProvider = ScopedProvider.create(DatabaseModule_ProvideDatabaseErrorHandleFactory.create(builder.databaseModule, applicationContextProvider));
    // The stream DB helper is scoped, so every stream BriteDatabase wraps the same helper.
    this.provideStreamDBHelperProvider = ScopedProvider.create(DatabaseModule_ProvideStreamDBHelperFactory.create(builder.databaseModule, applicationContextProvider, provideDatabaseErrorHandleProvider));
    this.provideBriteDatabaseProvider = DatabaseModule_ProvideBriteDatabaseFactory.create(builder.databaseModule, provideSqlBriteProvider, provideStreamDBHelperProvider);
    // The local stream data source is scoped. Its factory runs once, on the first get(), with the
    // stream BriteDatabase provider.
    this.localStreamDataSourceProvider = ScopedProvider.create(LocalStreamDataSourceFactory.create(builder.dataModule, provideBriteDatabaseProvider));
    this.provideAdsServiceProvider = PrivelorApiModule_ProvideAdsServiceFactory.create(builder.privelorApiModule, providePrivelorRetrofitProvider);
    this.provideInAppServiceProvider = PrivelorApiModule_ProvideInAppServiceFactory.create(builder.privelorApiModule, providePrivelorRetrofitProvider);
    // The remote stream data source is scoped and combines the application context with the feed,
    // article, ads, in-app and explore services.
    this.remoteStreamDataSourceProvider = ScopedProvider.create(RemoteStreamDataSourceFactory.create(builder.dataModule, applicationContextProvider, provideFeedServiceProvider, provideArticleServiceProvider, provideAdsServiceProvider, provideInAppServiceProvider, provideExploreServiceProvider));
    // Search injection starts from the axis chain and receives both stream data sources in
    // addition to its presenter.
    this.searchActivityMembersInjector = SearchActivity_MembersInjector.create(baseAxisActivityMembersInjector, googleAnalyticsLoggerProvider, searchPresenterProvider, logSenderProvider, localStreamDataSourceProvider, remoteStreamDataSourceProvider);
    this.promoCodeServiceProvider = PrivelorApiModule_PromoCodeServiceFactory.create(builder.privelorApiModule, providePrivelorRetrofitProvider);
    // The promo code presenter needs only the promo code service. The activity injector also takes
    // the logger, account helper and log sender.
    this.promoCodePresenterProvider = PromoCodePresenter_Factory.create(promoCodeServiceProvider);
    this.promoCodeActivityMembersInjector = PromoCodeActivity_MembersInjector.create(MembersInjectors.noOp(), googleAnalyticsLoggerProvider, provideAcccountHelperProvider, promoCodePresenterProvider, logSenderProvider);
    // The trending tracker injector has no supertype step. It sets the logger, analytics tracker
    // and log sender.
    this.trendingDetailTrackerMembersInjector = TrendingDetailTrackerImpl_MembersInjector.create(googleAnalyticsLoggerProvider, analyticsTrackerProvider, logSenderProvider);
    // This second Retrofit comes from the logging module. It reuses the same HTTP client and Gson
    // converter providers but not the Privelor endpoint.
    this.provideRetrofitProvider = PrivelorApiModuleLogging_ProvideRetrofitFactory.create(builder.privelorApiModuleLogging, provideOkHttpClientProvider, provideGsonConverterFactoryProvider);
    // The logging service comes from the logging Retrofit, so its calls use the module's own base
    // address rather than the play mode endpoint.
    this.provideLoggingServiceProvider = PrivelorApiModuleLogging_ProvideLoggingServiceFactory.create(builder.privelorApiModuleLogging, provideRetrofitProvider);
    // The logcat buffer uploads through the logging service, not the main Privelor API Retrofit.
    this.privelorOutLogcatBufferMembersInjector = PrivelorOutLogcatBuffer_MembersInjector.create(MembersInjectors.noOp(), provideAcccountHelperProvider, provideLoggingServiceProvider);
    this.subtopicsButtonMembersInjector = SubtopicsButton_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider);
    // The video player presenter factory takes no arguments, so the presenter depends on nothing
    // from this component.
    this.videoPlayerActivityMembersInjector = VideoPlayerActivity_MembersInjector.create(MembersInjectors.noOp(), VideoPlayerPresenter_Factory.create());
    // The change password presenter is injected with the user service only.
    this.changePasswordPresenterMembersInjector = ChangePasswordPresenter_MembersInjector.create(provideUserServiceProvider);
    this.widgetConfigurationMembersInjector = WidgetConfigurationMembersInjector.create(MembersInjectors.noOp(), provideAcccountHelperProvider);
    this.notifyUpdateDialogFragmentMembersInjector = NotifyUpdateDialogFragment_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider);
    // The welcome dialog and the My Privelor edit screens share the scoped event tracker and
    // settings. The fragment also gets an edit presenter built from settings and the axis service.
    this.welcomeDialogMembersInjector = WelcomeDialog_MembersInjector.create(MembersInjectors.noOp(), analyticsTrackerProvider, appSettingsProvider, topicsStoreProvider, logSenderProvider);
    this.editMyPrivelorActivityMembersInjector = EditMyPrivelorActivity_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider, topicsStoreProvider);
    this.editMyPrivelorPresenterProvider = EditMyPrivelorPresenter_Factory.create(appSettingsProvider, provideAxisServiceProvider);
    this.editMyPrivelorFragmentMembersInjector = EditMyPrivelorFragment_MembersInjector.create(MembersInjectors.noOp(), provideAcccountHelperProvider, appSettingsProvider, topicsStoreProvider, editMyPrivelorPresenterProvider);
    // Play mode injection receives the same preferences provider the endpoint is built on, plus
    // the account helper.
    this.playModeActivityMembersInjector = PlayModeActivityInjector.create(MembersInjectors.noOp(), playModePreferencesProvider, provideAcccountHelperProvider);
    // Feed sync adapter injection sets only the feed service, which comes from the main Retrofit.
    this.feedSyncAdapterMembersInjector = FeedSyncAdapterMembersInjector.create(MembersInjectors.noOp(), provideFeedServiceProvider);
    // The YouTube playback logger is constructed with the log sender and is unscoped. Stream,
    // video detail and video stream injection each take this provider.
    this.youtubePlaybackLoggerProvider = YoutubePlaybackLogger_Factory.create(logSenderProvider);
    // The stream repository is scoped over the scoped local and remote stream data sources, so the
    // presenter, fragment and repository all see the same two sources.
    this.streamRepositoryProvider = ScopedProvider.create(StreamRepositoryFactory.create(builder.dataModule, localStreamDataSourceProvider, remoteStreamDataSourceProvider));
    this.streamPresenterProvider = StreamPresenter_Factory.create(streamRepositoryProvider);
    // Stream fragment injection takes eleven providers, including both data sources and the
    // repository. It therefore reaches the sources both directly and through the repository.
    this.streamFragmentMembersInjector = StreamFragment_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider, googleAnalyticsLoggerProvider, analyticsTrackerProvider, logSenderProvider, localStreamDataSourceProvider, remoteStreamDataSourceProvider, youtubePlaybackLoggerProvider, streamRepositoryProvider, provideAcccountHelperProvider, streamPresenterProvider);
    // The welcome interactor combines the context, the authentication and user services, the
    // account helper and settings. The welcome activity receives it along with the event tracker
    // and log sender.
    this.welcomeInteractorProvider = WelcomeInteractor_Factory.create(applicationContextProvider, provideAuthenticationServiceProvider, provideAcccountHelperProvider, appSettingsProvider, provideUserServiceProvider);
    this.welcomeActivityMembersInjector = WelcomeActivity_MembersInjector.create(MembersInjectors.noOp(), provideAcccountHelperProvider, appSettingsProvider, welcomeInteractorProvider, topicsStoreProvider, logSenderProvider);
    // The favorites presenter reads the article service. The favorites activity builds on base
    // content and also takes the stream data sources.
    this.favoritesPresenterProvider = FavoritesPresenter_Factory.create(provideArticleServiceProvider);
    this.favoritesActivityMembersInjector = FavoritesActivity_MembersInjector.create(baseContentActivityMembersInjector, favoritesPresenterProvider, logSenderProvider, localStreamDataSourceProvider, remoteStreamDataSourceProvider);
    // Topic detail and preview injection share the explore or axis services, the axis repository,
    // the event tracker and the log sender. The detail activity takes only settings beyond base
    // content.
    this.topicDetailFragmentMembersInjector = TopicDetailFragment_MembersInjector.create(MembersInjectors.noOp(), provideExploreServiceProvider, provideAxisServiceProvider, userAxisRepositoryProvider, topicsStoreProvider, logSenderProvider);
    this.topicPreviewActivityMembersInjector = TopicPreviewActivity_MembersInjector.create(baseContentActivityMembersInjector, appSettingsProvider, topicsStoreProvider, analyticsTrackerProvider, provideAxisServiceProvider, userAxisRepositoryProvider, logSenderProvider);
    this.topicDetailActivityMembersInjector = TopicDetailActivity_MembersInjector.create(baseContentActivityMembersInjector, appSettingsProvider);
    // GCM registration uses the device service from the main Retrofit and the app settings.
    this.provideDeviceServiceProvider = PrivelorApiModule_ProvideDeviceServiceFactory.create(builder.privelorApiModule, providePrivelorRetrofitProvider);
    this.gcmRegisterServiceMembersInjector = GcmRegisterServiceInjector.create(MembersInjectors.noOp(), provideDeviceServiceProvider, appSettingsProvider);
    // Heartbeat and notification builder injection both read the account helper and log sender.
    // The builder also reads settings.
    this.heartbeatPulserMembersInjector = HeartbeatPulserMembersInjector.create(MembersInjectors.noOp(), provideAcccountHelperProvider, logSenderProvider);
    this.notificationBuilderMembersInjector = NotificationBuilder_MembersInjector.create(provideAcccountHelperProvider, appSettingsProvider, logSenderProvider);
    // The notification sync adapter reads the notification service from the main Retrofit and the
    // settings.
    this.provideNotificationServiceProvider = PrivelorApiModule_ProvideNotificationServiceFactory.create(builder.privelorApiModule, providePrivelorRetrofitProvider);
    this.notificationSyncAdapterMembersInjector = NotificationSyncAdapter_MembersInjector.create(MembersInjectors.noOp(), provideNotificationServiceProvider, appSettingsProvider);
    // The related articles layout manager and the coach mark view need only settings, plus the log
    // sender for the layout manager.
    this.relatedArticlesLayoutManagerMembersInjector = RelatedArticlesLayoutManager_MembersInjector.create(logSenderProvider, appSettingsProvider);
    this.coachMarkViewMembersInjector = CoachMarkView_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider);
    // Forgot password: a presenter built from the user service, handed to an activity injector
    // with a no-op supertype step.
    this.forgotPasswordPresenterProvider = ForgotPasswordPresenter_Factory.create(provideUserServiceProvider);
    this.forgotPasswordActivityMembersInjector = ForgotPasswordActivity_MembersInjector.create(MembersInjectors.noOp(), forgotPasswordPresenterProvider);
    // The notification DB helper is scoped on the application context. The BriteDatabase over it
    // is not scoped.
    this.provideNotificationDbHelperProvider = ScopedProvider.create(DatabaseModule_ProvideNotificationDbHelperFactory.create(builder.databaseModule, applicationContextProvider));
    this.provideNotificationBriteDatabaseProvider = DatabaseModule_ProvideNotificationBriteDatabaseFactory.create(builder.databaseModule, provideSqlBriteProvider, provideNotificationDbHelperProvider);
    // The local detail data source is scoped and reads both the stream and notification databases.
    // The remote one reads the article service.
    this.localDetailDataSourceProvider = ScopedProvider.create(LocalDetailDataSourceFactory.create(builder.dataModule, provideBriteDatabaseProvider, provideNotificationBriteDatabaseProvider));
    this.remoteDetailDataSourceProvider = ScopedProvider.create(RemoteDetailDataSourceFactory.create(builder.dataModule, provideArticleServiceProvider));
    // The detail repository is scoped over the two detail sources. DetailActivity injection builds
    // on base content and takes the repository and the article service.
    this.detailRepositoryProvider = ScopedProvider.create(DetailRepositoryFactory.create(builder.dataModule, localDetailDataSourceProvider, remoteDetailDataSourceProvider));
    this.detailActivityMembersInjector = DetailActivity_MembersInjector.create(baseContentActivityMembersInjector, provideAcccountHelperProvider, appSettingsProvider, googleAnalyticsLoggerProvider, analyticsTrackerProvider, provideArticleServiceProvider, logSenderProvider, detailRepositoryProvider);
    // The video DB helper uses the same scoped error handler as the stream helper.
    this.provideVideoDBHelperProvider = ScopedProvider.create(DatabaseModule_ProvideVideoDBHelperFactory.create(builder.databaseModule, applicationContextProvider, provideDatabaseErrorHandleProvider));
    this.provideVideoBriteDatabaseProvider = DatabaseModule_ProvideVideoBriteDatabaseFactory.create(builder.databaseModule, provideSqlBriteProvider, provideVideoDBHelperProvider);
    this.localVideoDetailDataSourceProvider = ScopedProvider.create(LocalVideoDetailDataSourceFactory.create(builder.dataModule, provideVideoBriteDatabaseProvider));
    this.provideVideoServiceProvider = PrivelorApiModule_ProvideVideoServiceFactory.create(builder.privelorApiModule, providePrivelorRetrofitProvider);
    // The video detail repository is scoped over scoped local and remote video detail sources. The
    // activity injector takes the repository and both sources separately.
    this.remoteVideoDetailDataSourceProvider = ScopedProvider.create(RemoteVideoDetailDataSourceFactory.create(builder.dataModule, provideVideoServiceProvider));
    this.videoDetailRepositoryProvider = ScopedProvider.create(VideoDetailRepositoryFactory.create(builder.dataModule, localVideoDetailDataSourceProvider, remoteVideoDetailDataSourceProvider));
    this.videoDetailActivityMembersInjector = VideoDetailActivity_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider, localVideoDetailDataSourceProvider, remoteVideoDetailDataSourceProvider, youtubePlaybackLoggerProvider, logSenderProvider, videoDetailRepositoryProvider);
    // The articles presenter depends only on settings. The videos presenter adds the axis service.
    this.articlesPresenterProvider = ArticlesPresenter_Factory.create(appSettingsProvider);
    this.articlesFragmentMembersInjector = ArticlesFragment_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider, logSenderProvider, articlesPresenterProvider);
    this.videosPresenterProvider = VideosPresenter_Factory.create(appSettingsProvider, provideAxisServiceProvider);
    this.videosFragmentMembersInjector = VideosFragment_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider, logSenderProvider, videosPresenterProvider);
    // Video stream sources and repository mirror the stream set: both sources are scoped, the
    // local one on the video database and the remote one on the context and the video service.
    this.localVideoStreamDataSourceProvider = ScopedProvider.create(LocalVideoStreamDataSourceFactory.create(builder.dataModule, provideVideoBriteDatabaseProvider));
    this.remoteVideoStreamDataSourceProvider = ScopedProvider.create(RemoteVideoStreamDataSourceFactory.create(builder.dataModule, applicationContextProvider, provideVideoServiceProvider));
    this.videoStreamRepositoryProvider = ScopedProvider.create(VideoStreamRepositoryFactory.create(builder.dataModule, localVideoStreamDataSourceProvider, remoteVideoStreamDataSourceProvider));
    // Stream video injection takes both video stream sources, the log sender, the YouTube logger
    // and the repository.
    this.streamVideoFragmentMembersInjector = StreamVideoFragment_MembersInjector.create(MembersInjectors.noOp(), localVideoStreamDataSourceProvider, remoteVideoStreamDataSourceProvider, logSenderProvider, youtubePlaybackLoggerProvider, videoStreamRepositoryProvider);
    // The related video facade gets only the log sender.
    this.videoRelatedFacadeMembersInjector = VideoRelatedFacade_MembersInjector.create(logSenderProvider);
    // Email login and sign-up build on base content. Login uses the shared login repository, and
    // sign-up calls the authentication service directly.
    this.emailLoginActivityMembersInjector = EmailLoginActivity_MembersInjector.create(baseContentActivityMembersInjector, remoteLoginRepositoryProvider, googleAnalyticsLoggerProvider, analyticsTrackerProvider, logSenderProvider);
    this.emailSignupActivityMembersInjector = EmailSignupActivity_MembersInjector.create(baseContentActivityMembersInjector, appSettingsProvider, provideAuthenticationServiceProvider, googleAnalyticsLoggerProvider, analyticsTrackerProvider, logSenderProvider);
    // The login dialog and the topics group adapter need only settings.
    this.loginDialogFragmentMembersInjector = LoginDialogFragment_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider);
    this.topicsGroupAdapterMembersInjector = TopicsGroupAdapter_MembersInjector.create(MembersInjectors.noOp(), appSettingsProvider);
    // Search topic injection starts from the axis chain and reuses remote topics, the axis service
    // and the axis repository.
    this.searchTopicActivityMembersInjector = SearchTopicActivity_MembersInjector.create(baseAxisActivityMembersInjector, remoteTopicsDataSourceProvider, provideAxisServiceProvider, userAxisRepositoryProvider);
    // The notification data source is scoped and reads the notification and stream databases. The
    // scoped repository over it is shared by BadgeView and PushNotifActivity.
    this.notificationDataSourceProvider = ScopedProvider.create(NotificationDataSourceFactory.create(builder.dataModule, provideNotificationBriteDatabaseProvider, provideBriteDatabaseProvider));
    this.notificationRepositoryProvider = ScopedProvider.create(NotificationRepositoryFactory.create(builder.dataModule, notificationDataSourceProvider));
    this.badgeViewMembersInjector = BadgeView_MembersInjector.create(MembersInjectors.noOp(), notificationRepositoryProvider);
    this.pushNotifActivityMembersInjector = PushNotifActivity_MembersInjector.create(baseContentActivityMembersInjector, notificationRepositoryProvider, logSenderProvider);
    // Location reporter injection takes no supertype injector. It sets settings and the user
    // service.
    this.locationReporterMembersInjector = LocationReporterInjector.create(appSettingsProvider, provideUserServiceProvider);
  }

  /**
   * Returns the scoped account helper, the same object every injector in this component receives.
   */
  @Override
  public AccountHelper getAccountHelper() {  
    return provideAcccountHelperProvider.get();
  }

  /**
   * Each call goes through the feed service factory, which reads the main Retrofit provider again.
   */
  @Override
  public FeedService getFeedService() {  
    return provideFeedServiceProvider.get();
  }

  @Override
  public AxisService getAxisService() {  
    return provideAxisServiceProvider.get();
  }

  /**
   * Reads the endpoint provider, which is built on play mode preferences each time get() reaches
   * its factory.
   */
  @Override
  public Endpoint getApiEndpoint() {  
    return provideEndpointProvider.get();
  }

  /**
   * Sets the App members through the injector built from the initializer and the HTTP client
   * provider.
   */
  @Override
  public void inject(App app) {  
    appMembersInjector.injectMembers(app);
  }

  /**
   * Runs only the base content fields. An activity whose own injector builds on this one should
   * use its own overload instead.
   */
  @Override
  public void inject(BaseContentActivity activity) {  
    baseContentActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EntranceActivity activity) {  
    entranceActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Runs the runtime permission, axis and base content steps before MainActivity's own members.
   */
  @Override
  public void inject(MainActivity activity) {  
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LogInActivity activity) {  
    logInActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingsFragment fragment) {  
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SignUpActivity activity) {  
    signUpActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ConditionalImageView view) {  
    conditionalImageViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(DetailContentView view) {  
    detailContentViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(FontPopupWindow window) {  
    fontPopupWindowMembersInjector.injectMembers(window);
  }

  /**
   * A no-op injector: nothing on the delegate is set or changed.
   */
  @Override
  public void inject(FontActionMenuDelegate delegate) {  
    MembersInjectors.<FontActionMenuDelegate>noOp().injectMembers(delegate);
  }

  @Override
  public void inject(FavoriteActionMenuDelegate delegate) {  
    favoriteActionMenuDelegateMembersInjector.injectMembers(delegate);
  }

  @Override
  public void inject(WebViewActivity activity) {  
    webViewActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Fills settings on the given helper. It does not replace the scoped helper returned by
   * getAccountHelper().
   */
  @Override
  public void inject(AccountHelper helper) {  
    accountHelperMembersInjector.injectMembers(helper);
  }

  @Override
  public void inject(GoogleLoginActivity activity) {  
    googleLoginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LogOutDelegate delegate) {  
    logOutDelegateMembersInjector.injectMembers(delegate);
  }

  @Override
  public void inject(ShareFacebookActivity activity) {  
    shareFacebookActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShareTwitterActivity activity) {  
    shareTwitterActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Injects nothing; the fragment is left as passed.
   */
  @Override
  public void inject(WebViewFragment fragment) {  
    MembersInjectors.<WebViewFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(ProvideEmailPresenter presenter) {  
    provideEmailPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ActivityGcmHelper activityGcmHelper) {  
    activityGcmHelperMembersInjector.injectMembers(activityGcmHelper);
  }

  @Override
  public void inject(GcmIntentService service) {  
    gcmIntentServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(DeepLinkFilterActivity activity) {  
    deepLinkFilterActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TrendingDetailFragment trendingDetailFragment) {  
    trendingDetailFragmentMembersInjector.injectMembers(trendingDetailFragment);
  }

  @Override
  public void inject(AttachmentsContainerWidget attachmentsContainerWidget) {  
    attachmentsContainerWidgetMembersInjector.injectMembers(attachmentsContainerWidget);
  }

  @Override
  public void inject(FilmStripGroupLayout filmStripGroupLayout) {  
    filmStripGroupLayoutMembersInjector.injectMembers(filmStripGroupLayout);
  }

  @Override
  public void inject(LoginSyncFragment loginSyncFragment) {  
    loginSyncFragmentMembersInjector.injectMembers(loginSyncFragment);
  }

  @Override
  public void inject(ProvideEmailActivity provideEmailActivity) {  
    provideEmailActivityMembersInjector.injectMembers(provideEmailActivity);
  }

  @Override
  public void inject(ShareReferralIntentDelegate delegate) {  
    shareReferralIntentDelegateMembersInjector.injectMembers(delegate);
  }

  @Override
  public void inject(ShareArticleIntentDelegate delegate) {  
    shareArticleIntentDelegateMembersInjector.injectMembers(delegate);
  }

  @Override
  public void inject(UrlUtils.URLSpanHandler uRLSpanHandler) {  
    urlSpanHandlerMembersInjector.injectMembers(uRLSpanHandler);
  }

  @Override
  public void inject(TopicsActivity topicsActivity) {  
    topicsActivityMembersInjector.injectMembers(topicsActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {  
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  @Override
  public void inject(PromoCodeActivity promoCodeActivity) {  
    promoCodeActivityMembersInjector.injectMembers(promoCodeActivity);
  }

  @Override
  public void inject(TrendingDetailTrackerImpl trendingDetailTracker) {  
    trendingDetailTrackerMembersInjector.injectMembers(trendingDetailTracker);
  }

  @Override
  public void inject(PrivelorOutLogcatBuffer privelorOutLogcatBuffer) {  
    privelorOutLogcatBufferMembersInjector.injectMembers(privelorOutLogcatBuffer);
  }

  /**
   * Injects nothing. Log senders obtained from this component come from the scoped log sender
   * provider instead.
   */
  @Override
  public void inject(LogSender logSender) {  
    MembersInjectors.<LogSender>noOp().injectMembers(logSender);
  }

  @Override
  public void inject(SubtopicsButton subtopicsButton) {  
    subtopicsButtonMembersInjector.injectMembers(subtopicsButton);
  }

  @Override
  public void inject(VideoPlayerActivity videoPlayerActivity) {  
    videoPlayerActivityMembersInjector.injectMembers(videoPlayerActivity);
  }

  @Override
  public void inject(ChangePasswordPresenter changePasswordPresenter) {  
    changePasswordPresenterMembersInjector.injectMembers(changePasswordPresenter);
  }

  @Override
  public void inject(WidgetConfiguration widgetConfiguration) {  
    widgetConfigurationMembersInjector.injectMembers(widgetConfiguration);
  }

  @Override
  public void inject(NotifyUpdateDialogFragment notifyUpdateDialogFragment) {  
    notifyUpdateDialogFragmentMembersInjector.injectMembers(notifyUpdateDialogFragment);
  }

  @Override
  public void inject(WelcomeDialog welcomeDialog) {  
    welcomeDialogMembersInjector.injectMembers(welcomeDialog);
  }

  @Override
  public void inject(SearchAdapter.ArticleHolder articleHolder) {  
    MembersInjectors.<SearchAdapter.ArticleHolder>noOp().injectMembers(articleHolder);
  }

  @Override
  public void inject(EditMyPrivelorActivity editMyPrivelorActivity) {  
    editMyPrivelorActivityMembersInjector.injectMembers(editMyPrivelorActivity);
  }

  @Override
  public void inject(EditMyPrivelorFragment editMyPrivelorFragment) {  
    editMyPrivelorFragmentMembersInjector.injectMembers(editMyPrivelorFragment);
  }

  @Override
  public void inject(SettingsProfileView settingsProfileView) {  
    MembersInjectors.<SettingsProfileView>noOp().injectMembers(settingsProfileView);
  }

  @Override
  public void inject(PlayModeActivity playModeActivity) {  
    playModeActivityMembersInjector.injectMembers(playModeActivity);
  }

  @Override
  public void inject(FeedSyncAdapter feedSyncAdapter) {  
    feedSyncAdapterMembersInjector.injectMembers(feedSyncAdapter);
  }

  @Override
  public void inject(StreamFragment streamFragment) {  
    streamFragmentMembersInjector.injectMembers(streamFragment);
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {  
    welcomeActivityMembersInjector.injectMembers(welcomeActivity);
  }

  @Override
  public void inject(FavoritesActivity favoritesActivity) {  
    favoritesActivityMembersInjector.injectMembers(favoritesActivity);
  }

  @Override
  public void inject(TopicDetailFragment topicDetailFragment) {  
    topicDetailFragmentMembersInjector.injectMembers(topicDetailFragment);
  }

  @Override
  public void inject(TopicPreviewActivity topicPreviewActivity) {  
    topicPreviewActivityMembersInjector.injectMembers(topicPreviewActivity);
  }

  @Override
  public void inject(TopicDetailActivity topicDetailActivity) {  
    topicDetailActivityMembersInjector.injectMembers(topicDetailActivity);
  }

  @Override
  public void inject(GcmRegisterService gcmRegisterService) {  
    gcmRegisterServiceMembersInjector.injectMembers(gcmRegisterService);
  }

  @Override
  public void inject(HeartbeatPulser heartbeatPulser) {  
    heartbeatPulserMembersInjector.injectMembers(heartbeatPulser);
  }

  @Override
  public void inject(NotificationBuilder notificationBuilder) {  
    notificationBuilderMembersInjector.injectMembers(notificationBuilder);
  }

  @Override
  public void inject(NotificationSyncAdapter notificationSyncAdapter) {  
    notificationSyncAdapterMembersInjector.injectMembers(notificationSyncAdapter);
  }

  @Override
  public void inject(RelatedArticlesLayoutManager relatedArticlesLayoutManager) {  
    relatedArticlesLayoutManagerMembersInjector.injectMembers(relatedArticlesLayoutManager);
  }

  @Override
  public void inject(CoachMarkView coachMarkView) {  
    coachMarkViewMembersInjector.injectMembers(coachMarkView);
  }

  @Override
  public void inject(ForgotPasswordActivity forgotPasswordActivity) {  
    forgotPasswordActivityMembersInjector.injectMembers(forgotPasswordActivity);
  }

  @Override
  public void inject(DetailActivity detailActivity) {  
    detailActivityMembersInjector.injectMembers(detailActivity);
  }

  @Override
  public void inject(RecyclerViewLoader.Holder holder) {  
    MembersInjectors.<RecyclerViewLoader.Holder>noOp().injectMembers(holder);
  }

  @Override
  public void inject(RelatedArticlesFacade relatedArticlesFacade) {  
    MembersInjectors.<RelatedArticlesFacade>noOp().injectMembers(relatedArticlesFacade);
  }

  @Override
  public void inject(VideoDetailActivity videoDetailActivity) {  
    videoDetailActivityMembersInjector.injectMembers(videoDetailActivity);
  }

  @Override
  public void inject(ArticlesFragment articlesFragment) {  
    articlesFragmentMembersInjector.injectMembers(articlesFragment);
  }

  @Override
  public void inject(VideosFragment videosFragment) {  
    videosFragmentMembersInjector.injectMembers(videosFragment);
  }

  @Override
  public void inject(StreamVideoFragment streamVideoFragment) {  
    streamVideoFragmentMembersInjector.injectMembers(streamVideoFragment);
  }

  /**
   * Injects nothing into a passed logger. Loggers from youtubePlaybackLoggerProvider get the log
   * sender through their factory.
   */
  @Override
  public void inject(YoutubePlaybackLogger youtubePlaybackLogger) {  
    MembersInjectors.<YoutubePlaybackLogger>noOp().injectMembers(youtubePlaybackLogger);
  }

  @Override
  public void inject(VideoRelatedFacade videoRelatedFacade) {  
    videoRelatedFacadeMembersInjector.injectMembers(videoRelatedFacade);
  }

  @Override
  public void inject(EmailLoginActivity emailLoginActivity) {  
    emailLoginActivityMembersInjector.injectMembers(emailLoginActivity);
  }

  @Override
  public void inject(EmailSignupActivity emailSignupActivity) {  
    emailSignupActivityMembersInjector.injectMembers(emailSignupActivity);
  }

  @Override
  public void inject(LoginDialogFragment loginDialogFragment) {  
    loginDialogFragmentMembersInjector.injectMembers(loginDialogFragment);
  }

  @Override
  public void inject(TopicsGroupAdapter topicsGroupAdapter) {  
    topicsGroupAdapterMembersInjector.injectMembers(topicsGroupAdapter);
  }

  @Override
  public void inject(SearchTopicActivity searchTopicActivity) {  
    searchTopicActivityMembersInjector.injectMembers(searchTopicActivity);
  }

  @Override
  public void inject(BadgeView badgeView) {  
    badgeViewMembersInjector.injectMembers(badgeView);
  }

  @Override
  public void inject(PushNotifActivity pushNotifActivity) {  
    pushNotifActivityMembersInjector.injectMembers(pushNotifActivity);
  }

  @Override
  public void inject(LocationReporter locationReporter) {  
    locationReporterMembersInjector.injectMembers(locationReporter);
  }

  /**
   * Collects one instance of each module. Only appModule is mandatory; the others get a default
   * instance at build time if no setter was called.
   */
  public static final class Builder {
    private AppModule appModule;
    private DataSourceModule dataModule;
    private AccountModule accountModule;
    private DatabaseModule databaseModule;
    private PrivelorApiModule privelorApiModule;
    private ReleaseNetworkModule releaseNetworkModule;
    private ImageStrategies networkModule;
    private AnalyticsModule privelorAnalyticsModule;
    private PrivelorApiModuleLogging privelorApiModuleLogging;

    private Builder() {  
    }

    /**
     * Validates and fills defaults in one pass. With only appModule set, for example, build()
     * creates a new DataSourceModule, AccountModule, DatabaseModule, PrivelorApiModule,
     * ReleaseNetworkModule, ImageStrategies, AnalyticsModule and PrivelorApiModuleLogging before
     * constructing the component.
     */
    public PrivelorComponent build() {  
      // A missing app module cannot be replaced by a default, so build() throws
      // IllegalStateException and no component is created.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (dataModule == null) {
        this.dataModule = new DataSourceModule();
      }
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (privelorApiModule == null) {
        this.privelorApiModule = new PrivelorApiModule();
      }
      if (releaseNetworkModule == null) {
        this.releaseNetworkModule = new ReleaseNetworkModule();
      }
      if (networkModule == null) {
        this.networkModule = new ImageStrategies();
      }
      if (privelorAnalyticsModule == null) {
        this.privelorAnalyticsModule = new AnalyticsModule();
      }
      if (privelorApiModuleLogging == null) {
        this.privelorApiModuleLogging = new PrivelorApiModuleLogging();
      }
      return new PrivelorAppComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException naming the module. A second call replaces the
     * first module, and the builder is returned for chaining.
     */
    public Builder appModule(AppModule appModule) {  
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    /**
     * Same rule as appModule: null is rejected, and leaving this unset means build() uses a new
     * DataSourceModule.
     */
    public Builder dataModule(DataSourceModule dataModule) {  
      if (dataModule == null) {
        throw new NullPointerException("dataModule");
      }
      this.dataModule = dataModule;
      return this;
    }

    public Builder accountModule(AccountModule accountModule) {  
      if (accountModule == null) {
        throw new NullPointerException("accountModule");
      }
      this.accountModule = accountModule;
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {  
      if (databaseModule == null) {
        throw new NullPointerException("databaseModule");
      }
      this.databaseModule = databaseModule;
      return this;
    }

    /**
     * The API module passed here is used by every PrivelorApiModule_ factory in initialize,
     * including the cache, client, endpoint and main Retrofit.
     */
    public Builder privelorApiModule(PrivelorApiModule privelorApiModule) {  
      if (privelorApiModule == null) {
        throw new NullPointerException("privelorApiModule");
      }
      this.privelorApiModule = privelorApiModule;
      return this;
    }

    public Builder releaseNetworkModule(ReleaseNetworkModule releaseNetworkModule) {  
      if (releaseNetworkModule == null) {
        throw new NullPointerException("releaseNetworkModule");
      }
      this.releaseNetworkModule = releaseNetworkModule;
      return this;
    }

    public Builder networkModule(ImageStrategies networkModule) {  
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    /**
     * Supplies the GoogleAnalytics, environment, tracker and Facebook logger factories. If
     * omitted, a new AnalyticsModule is used.
     */
    public Builder privelorAnalyticsModule(AnalyticsModule privelorAnalyticsModule) {  
      if (privelorAnalyticsModule == null) {
        throw new NullPointerException("privelorAnalyticsModule");
      }
      this.privelorAnalyticsModule = privelorAnalyticsModule;
      return this;
    }

    /**
     * This module builds the logging Retrofit and the logging service. Null is rejected like every
     * other setter.
     */
    public Builder privelorApiModuleLogging(PrivelorApiModuleLogging privelorApiModuleLogging) {  
      if (privelorApiModuleLogging == null) {
        throw new NullPointerException("privelorApiModuleLogging");
      }
      this.privelorApiModuleLogging = privelorApiModuleLogging;
      return this;
    }
  }
}
