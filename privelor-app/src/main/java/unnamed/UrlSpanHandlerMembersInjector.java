/*
 * Dagger members injector for UrlUtils.URLSpanHandler: injectMembers first applies the URLSpan
 * injector, then fills the handler's googleAnalyticsLogger and logSender fields from the two
 * providers. create builds it from the same three dependencies.
 */
package unnamed;

import android.text.style.URLSpan;

import id.co.privelor.android.util.UrlUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UrlSpanHandlerMembersInjector implements MembersInjector<UrlUtils.URLSpanHandler> {
  private final MembersInjector<URLSpan> urlSpanInjector;
  private final Provider<GoogleAnalyticsLogger> navigationProvider;
  private final Provider<LogSender> contentLinkProvider;

  public UrlSpanHandlerMembersInjector(MembersInjector<URLSpan> urlSpanInjector, Provider<GoogleAnalyticsLogger> navigationProvider,
                                       Provider<LogSender> contentLinkProvider) {
    // The asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails only when injectMembers uses it.
    assert urlSpanInjector != null;
    this.urlSpanInjector = urlSpanInjector;
    assert navigationProvider != null;
    this.navigationProvider = navigationProvider;
    assert contentLinkProvider != null;
    this.contentLinkProvider = contentLinkProvider;
  }

  @Override
  public void injectMembers(UrlUtils.URLSpanHandler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    urlSpanInjector.injectMembers(instance);
    // Each injection calls get() again, so whether handlers share one logger or sender depends on
    // the provider's scope.
    instance.googleAnalyticsLogger = navigationProvider.get();
    instance.logSender = contentLinkProvider.get();
  }

  public static MembersInjector<UrlUtils.URLSpanHandler> create(MembersInjector<URLSpan> urlSpanInjector,
                                                       Provider<GoogleAnalyticsLogger> navigationProvider, Provider<LogSender> contentLinkProvider) {
    return new UrlSpanHandlerMembersInjector(urlSpanInjector, navigationProvider, contentLinkProvider);
  }
}
