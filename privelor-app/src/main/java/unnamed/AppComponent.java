/*
 * Lists what the graph hands out. Four getters return shared services to code that is not injected
 * itself: FeedService, AxisService, AccountHelper and Endpoint. A long run of inject overloads
 * fills objects the graph did not construct. Code reaches the graph through obtain, which goes
 * from any Context to the application object, casts it to App and returns the component that App
 * holds, so App must have built that component before any obtain call. The usual path is
 * obtain(context).inject(this) early in an object's life; until that call returns, the graph has
 * set none of that object's injectable members.
 */
package unnamed;

import android.content.Context;

import id.co.privelor.android.App;
import id.co.privelor.android.appwidget.WidgetConfiguration;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.heartbeat.HeartbeatPulser;
import id.co.privelor.android.data.kurioapi.Endpoint;
import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.data.kurioapi.service.FeedService;
import id.co.privelor.android.data.logging.PrivelorOutLogcatBuffer;
import id.co.privelor.android.data.syncnotif.NotificationBuilder;
import id.co.privelor.android.data.syncnotif.NotificationSyncAdapter;
import id.co.privelor.android.gcm.GcmIntentService;
import id.co.privelor.android.gcm.GcmRegisterService;
import id.co.privelor.android.inappdeeplink.DeepLinkFilterActivity;
import id.co.privelor.android.playmode.ui.PlayModeActivity;
import id.co.privelor.android.thirdparty.GoogleLoginActivity;
import id.co.privelor.android.ui.BaseContentActivity;
import id.co.privelor.android.ui.articles.ArticlesFragment;
import id.co.privelor.android.ui.changepassword.ChangePasswordPresenter;
import id.co.privelor.android.ui.coachmark.view.CoachMarkView;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.detail.relatedarticles.RelatedArticlesFacade;
import id.co.privelor.android.ui.detail.relatedarticles.RelatedArticlesLayoutManager;
import id.co.privelor.android.ui.emaillogin.EmailLoginActivity;
import id.co.privelor.android.ui.emailsignup.EmailSignupActivity;
import id.co.privelor.android.ui.entrance.EntranceActivity;
import id.co.privelor.android.ui.favorites.FavoritesActivity;
import id.co.privelor.android.ui.forgotpassword.ForgotPasswordActivity;
import id.co.privelor.android.ui.login.LogInActivity;
import id.co.privelor.android.ui.login.LogOutDelegate;
import id.co.privelor.android.ui.login.LoginDialogFragment;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.main.NotifyUpdateDialogFragment;
import id.co.privelor.android.ui.mykurio.EditMyPrivelorActivity;
import id.co.privelor.android.ui.mykurio.EditMyPrivelorFragment;
import id.co.privelor.android.ui.promocode.PromoCodeActivity;
import id.co.privelor.android.ui.provideemail.ProvideEmailActivity;
import id.co.privelor.android.ui.provideemail.ProvideEmailPresenter;
import id.co.privelor.android.ui.pushnotif.PushNotifActivity;
import id.co.privelor.android.ui.search.SearchActivity;
import id.co.privelor.android.ui.search.SearchAdapter;
import id.co.privelor.android.ui.search.TopicsGroupAdapter;
import id.co.privelor.android.ui.settings.SettingsFragment;
import id.co.privelor.android.ui.settings.widget.SettingsProfileView;
import id.co.privelor.android.ui.share.ShareArticleIntentDelegate;
import id.co.privelor.android.ui.share.ShareFacebookActivity;
import id.co.privelor.android.ui.share.ShareReferralIntentDelegate;
import id.co.privelor.android.ui.share.ShareTwitterActivity;
import id.co.privelor.android.ui.signup.SignUpActivity;
import id.co.privelor.android.ui.stream.RecyclerViewLoader;
import id.co.privelor.android.ui.stream.StreamFragment;
import id.co.privelor.android.ui.topics.TopicDetailActivity;
import id.co.privelor.android.ui.topics.TopicDetailFragment;
import id.co.privelor.android.ui.topics.TopicPreviewActivity;
import id.co.privelor.android.ui.topics.TopicsActivity;
import id.co.privelor.android.ui.topics.search.SearchTopicActivity;
import id.co.privelor.android.ui.trending.TrendingDetailFragment;
import id.co.privelor.android.ui.trending.TrendingDetailTrackerImpl;
import id.co.privelor.android.ui.trending.widget.AttachmentsContainerWidget;
import id.co.privelor.android.ui.videodetail.VideoDetailActivity;
import id.co.privelor.android.ui.videodetail.YoutubePlaybackLogger;
import id.co.privelor.android.ui.videopreview.VideoPlayerActivity;
import id.co.privelor.android.ui.videorelated.VideoRelatedFacade;
import id.co.privelor.android.ui.videos.VideosFragment;
import id.co.privelor.android.ui.videostream.StreamVideoFragment;
import id.co.privelor.android.ui.webview.WebViewActivity;
import id.co.privelor.android.ui.webview.WebViewFragment;
import id.co.privelor.android.ui.welcome.WelcomeActivity;
import id.co.privelor.android.ui.welcome.WelcomeDialog;
import id.co.privelor.android.ui.widget.BadgeView;
import id.co.privelor.android.ui.widget.ConditionalImageView;
import id.co.privelor.android.ui.widget.DetailContentView;
import id.co.privelor.android.ui.widget.FavoriteActionMenuDelegate;
import id.co.privelor.android.ui.widget.FilmStripGroupLayout;
import id.co.privelor.android.ui.widget.FontActionMenuDelegate;
import id.co.privelor.android.ui.widget.FontPopupWindow;
import id.co.privelor.android.ui.widget.SubtopicsButton;
import id.co.privelor.android.util.UrlUtils;

/**
 * Dependency graph entry point for the app: the getters expose shared services, and each inject
 * method fills the injectable members of an already constructed object of exactly that type.
 */
public interface AppComponent {

    /**
     * Feed API service shared by everything built from this component.
     */
    FeedService getFeedService();

    /**
     * Callers reach it as AppComponent.obtain(context).getAxisService(). Whether repeated calls
     * share one instance depends on the scope the graph gives the binding, and this interface does
     * not state that scope.
     */
    AxisService getAxisService();

    /**
     * AccountHelper is both exposed here and itself a target of inject, so its own dependencies
     * are filled after construction.
     */
    AccountHelper getAccountHelper();

    /**
     * The endpoint is exposed the same way as the services, so code outside injection can read it,
     * provided obtain can reach a built component first.
     */
    Endpoint getApiEndpoint();

    /**
     * Each inject overload matches the declared static type only; a subclass passed here gets only
     * the members declared up to the parameter type.
     */
    void inject(FeedSyncAdapter feedSyncAdapter);

    /**
     * ActivityGcmHelper, LocationReporter and LoginSyncFragment are in this same package, so they
     * need no import; like every overload, each is picked by the static type of the argument.
     */
    void inject(ActivityGcmHelper activityGcmHelper);

    void inject(LocationReporter locationReporter);

    void inject(LoginSyncFragment loginSyncFragment);

    /**
     * Member injection does not run a constructor, so this call does not supply the LogSender
     * constructor's arguments (AccountHelper, settings, context) or its Puree start-up; it fills
     * only injectable members.
     */
    void inject(LogSender logSender);

    /**
     * The application object is injected like any other target, so its fields are only usable
     * after this call returns.
     */
    void inject(App app);

    void inject(WidgetConfiguration widgetConfiguration);

    /**
     * LogSender reads this helper's getAccountData for every log it builds; when that returns
     * null, the log's user id and join date are stamped as 0.
     */
    void inject(AccountHelper accountHelper);

    /**
     * The LogSender constructor starts HeartbeatPulser through startService, so the platform
     * creates the instance and passes it no constructor arguments; its dependencies can only
     * arrive through this call.
     */
    void inject(HeartbeatPulser heartbeatPulser);

    /**
     * LogSender builds this buffer with new and registers it with Puree for both string and JSON
     * logs; an instance made that way gets injected members only if this call is made on it.
     */
    void inject(PrivelorOutLogcatBuffer privelorOutLogcatBuffer);

    void inject(NotificationBuilder notificationBuilder);

    void inject(NotificationSyncAdapter notificationSyncAdapter);

    void inject(GcmIntentService gcmIntentService);

    void inject(GcmRegisterService gcmRegisterService);

    void inject(DeepLinkFilterActivity deepLinkFilterActivity);

    void inject(PlayModeActivity playModeActivity);

    void inject(GoogleLoginActivity googleLoginActivity);

    void inject(BaseContentActivity baseContentActivity);

    void inject(ArticlesFragment articlesFragment);

    void inject(ChangePasswordPresenter changePasswordPresenter);

    void inject(CoachMarkView coachMarkView);

    void inject(DetailActivity detailActivity);

    void inject(RelatedArticlesFacade relatedArticlesFacade);

    void inject(RelatedArticlesLayoutManager relatedArticlesLayoutManager);

    void inject(EmailLoginActivity emailLoginActivity);

    void inject(EmailSignupActivity emailSignupActivity);

    void inject(EntranceActivity entranceActivity);

    void inject(FavoritesActivity favoritesActivity);

    void inject(ForgotPasswordActivity forgotPasswordActivity);

    void inject(LogInActivity logInActivity);

    void inject(LogOutDelegate logOutDelegate);

    void inject(LoginDialogFragment loginDialogFragment);

    void inject(MainActivity mainActivity);

    void inject(NotifyUpdateDialogFragment notifyUpdateDialogFragment);

    void inject(EditMyPrivelorActivity editMyPrivelorActivity);

    void inject(EditMyPrivelorFragment editMyPrivelorFragment);

    void inject(PromoCodeActivity promoCodeActivity);

    void inject(ProvideEmailActivity provideEmailActivity);

    void inject(ProvideEmailPresenter provideEmailPresenter);

    void inject(PushNotifActivity pushNotifActivity);

    void inject(SearchActivity searchActivity);

    /**
     * Nested view holders are injected individually, once per holder instance.
     */
    void inject(SearchAdapter.ArticleHolder articleHolder);

    void inject(TopicsGroupAdapter topicsGroupAdapter);

    void inject(SettingsFragment settingsFragment);

    void inject(SettingsProfileView settingsProfileView);

    void inject(ShareArticleIntentDelegate shareArticleIntentDelegate);

    void inject(ShareFacebookActivity shareFacebookActivity);

    void inject(ShareReferralIntentDelegate shareReferralIntentDelegate);

    void inject(ShareTwitterActivity shareTwitterActivity);

    void inject(SignUpActivity signUpActivity);

    void inject(RecyclerViewLoader.Holder holder);

    void inject(StreamFragment streamFragment);

    void inject(TopicDetailActivity topicDetailActivity);

    void inject(TopicDetailFragment topicDetailFragment);

    void inject(TopicPreviewActivity topicPreviewActivity);

    void inject(TopicsActivity topicsActivity);

    void inject(SearchTopicActivity searchTopicActivity);

    void inject(TrendingDetailFragment trendingDetailFragment);

    /**
     * The parameter is the implementation class, so an instance held in a reference of an
     * interface type does not select this overload until it is cast back to
     * TrendingDetailTrackerImpl.
     */
    void inject(TrendingDetailTrackerImpl trendingDetailTracker);

    void inject(AttachmentsContainerWidget attachmentsContainerWidget);

    void inject(VideoDetailActivity videoDetailActivity);

    void inject(YoutubePlaybackLogger youtubePlaybackLogger);

    void inject(VideoPlayerActivity videoPlayerActivity);

    void inject(VideoRelatedFacade videoRelatedFacade);

    void inject(VideosFragment videosFragment);

    void inject(StreamVideoFragment streamVideoFragment);

    void inject(WebViewActivity webViewActivity);

    void inject(WebViewFragment webViewFragment);

    void inject(WelcomeActivity welcomeActivity);

    void inject(WelcomeDialog welcomeDialog);

    void inject(BadgeView badgeView);

    void inject(ConditionalImageView conditionalImageView);

    void inject(DetailContentView detailContentView);

    void inject(FavoriteActionMenuDelegate favoriteActionMenuDelegate);

    void inject(FilmStripGroupLayout filmStripGroupLayout);

    void inject(FontActionMenuDelegate fontActionMenuDelegate);

    void inject(FontPopupWindow fontPopupWindow);

    void inject(SubtopicsButton subtopicsButton);

    /**
     * A span handler is injected directly, so it can reach shared services without a context.
     */
    void inject(UrlUtils.URLSpanHandler urlSpanHandler);

    /**
     * Returns the component that the running {@link App} built. Works for any Context of the app
     * (activity, service, view, application) through its application context.
     */
    static AppComponent obtain(Context context) {
        // The cast throws ClassCastException when the application object is not an App, and a null
        // context throws NullPointerException. Nothing is built or cached here: the result is
        // whatever App.getComponent returns at the moment of the call.
        return ((App) context.getApplicationContext()).getComponent();
    }
}
