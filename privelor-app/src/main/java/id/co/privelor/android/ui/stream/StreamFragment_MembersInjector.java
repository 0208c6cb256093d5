/*
 * Dagger members injector that fills the injectable fields of a StreamFragment. It first runs the
 * injector of ViewPagerPageFragment, so the inherited fields are set before this class's own, then
 * assigns ten fields, each from its own provider. The providers are asked again at every
 * injection, so whether fragments share an instance depends on each provider's scope. Provider
 * names do not always match the fields they fill: the AppSettings provider fills appStateStore,
 * and the GoogleAnalyticsLogger provider fills analyticsTracker. Follow the types, not the names,
 * when changing this wiring.
 */
package id.co.privelor.android.ui.stream;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.repository.stream.StreamRepository;
import id.co.privelor.android.data.repository.stream.local.LocalStreamDataSource;
import id.co.privelor.android.data.repository.stream.remote.RemoteStreamDataSource;
import id.co.privelor.android.ui.videodetail.YoutubePlaybackLogger;
import id.co.privelor.android.ui.widget.ViewPagerPageFragment;

import dagger.MembersInjector;
import unnamed.GoogleAnalyticsLogger;
import unnamed.AppSettings;
import unnamed.AnalyticsTracker;
import unnamed.LogSender;
import javax.inject.Provider;

public final class StreamFragment_MembersInjector implements MembersInjector<StreamFragment> {
  /**
   * Injector for the superclass fields; it runs before any field of this class is set.
   */
  private final MembersInjector<ViewPagerPageFragment> superMembersInjector;
  /**
   * Supplies AppSettings and is assigned to the fragment's appStateStore field.
   */
  private final Provider<AppSettings> sessionProvider;
  /**
   * Supplies GoogleAnalyticsLogger and is assigned to the fragment's analyticsTracker field.
   */
  private final Provider<GoogleAnalyticsLogger> streamConfigProvider;
  /**
   * Supplies AnalyticsTracker and is assigned to the fragment's appEventLogger field.
   */
  private final Provider<AnalyticsTracker> appEventLoggerProvider;
  private final Provider<LogSender> logSenderProvider;
  /**
   * The local and remote sources are injected separately from the StreamRepository, so the
   * fragment receives the sources and the repository as distinct fields.
   */
  private final Provider<LocalStreamDataSource> localStreamDataSourceProvider;
  private final Provider<RemoteStreamDataSource> remoteStreamDataSourceProvider;
  private final Provider<YoutubePlaybackLogger> youtubePlaybackLoggerProvider;
  private final Provider<StreamRepository> streamRepositoryProvider;
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<StreamPresenter> streamPresenterProvider;

  public StreamFragment_MembersInjector(
      MembersInjector<ViewPagerPageFragment> superMembersInjector,
      Provider<AppSettings> sessionProvider,
      Provider<GoogleAnalyticsLogger> streamConfigProvider,
      Provider<AnalyticsTracker> appEventLoggerProvider,
      Provider<LogSender> logSenderProvider,
      Provider<LocalStreamDataSource> localStreamDataSourceProvider,
      Provider<RemoteStreamDataSource> remoteStreamDataSourceProvider,
      Provider<YoutubePlaybackLogger> youtubePlaybackLoggerProvider,
      Provider<StreamRepository> streamRepositoryProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<StreamPresenter> streamPresenterProvider) {
    // Java assert checks, active only when assertions are enabled. Otherwise a null provider
    // surfaces as a NullPointerException inside injectMembers.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert streamConfigProvider != null;
    this.streamConfigProvider = streamConfigProvider;
    assert appEventLoggerProvider != null;
    this.appEventLoggerProvider = appEventLoggerProvider;
    assert logSenderProvider != null;
    this.logSenderProvider = logSenderProvider;
    assert localStreamDataSourceProvider != null;
    this.localStreamDataSourceProvider = localStreamDataSourceProvider;
    assert remoteStreamDataSourceProvider != null;
    this.remoteStreamDataSourceProvider = remoteStreamDataSourceProvider;
    assert youtubePlaybackLoggerProvider != null;
    this.youtubePlaybackLoggerProvider = youtubePlaybackLoggerProvider;
    assert streamRepositoryProvider != null;
    this.streamRepositoryProvider = streamRepositoryProvider;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert streamPresenterProvider != null;
    this.streamPresenterProvider = streamPresenterProvider;
  }

  @Override
  public void injectMembers(StreamFragment instance) {
    // A null fragment is rejected with a message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the assignments below, so the fragment's inherited fields are filled first.
    superMembersInjector.injectMembers(instance);
    // Each get() may build a new object or return a shared one, depending on the provider. The
    // assignments follow the constructor's parameter order.
    instance.appStateStore = sessionProvider.get();
    // The GoogleAnalyticsLogger goes into analyticsTracker, and on the next line the
    // AnalyticsTracker goes into appEventLogger.
    instance.analyticsTracker = streamConfigProvider.get();
    instance.appEventLogger = appEventLoggerProvider.get();
    instance.logSender = logSenderProvider.get();
    instance.localStreamDataSource = localStreamDataSourceProvider.get();
    instance.remoteStreamDataSource = remoteStreamDataSourceProvider.get();
    instance.youtubePlaybackLogger = youtubePlaybackLoggerProvider.get();
    instance.streamRepository = streamRepositoryProvider.get();
    instance.accountHelper = accountHelperProvider.get();
    instance.streamPresenter = streamPresenterProvider.get();
  }

  /**
   * Static form of the constructor with the same parameter order, returned as the MembersInjector
   * type.
   */
  public static MembersInjector<StreamFragment> create(
      MembersInjector<ViewPagerPageFragment> superMembersInjector,
      Provider<AppSettings> sessionProvider,
      Provider<GoogleAnalyticsLogger> streamConfigProvider,
      Provider<AnalyticsTracker> appEventLoggerProvider,
      Provider<LogSender> logSenderProvider,
      Provider<LocalStreamDataSource> localStreamDataSourceProvider,
      Provider<RemoteStreamDataSource> remoteStreamDataSourceProvider,
      Provider<YoutubePlaybackLogger> youtubePlaybackLoggerProvider,
      Provider<StreamRepository> streamRepositoryProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<StreamPresenter> streamPresenterProvider) {
    return new StreamFragment_MembersInjector(superMembersInjector, sessionProvider, streamConfigProvider, appEventLoggerProvider, logSenderProvider, localStreamDataSourceProvider, remoteStreamDataSourceProvider, youtubePlaybackLoggerProvider, streamRepositoryProvider, accountHelperProvider, streamPresenterProvider);
  }
}
