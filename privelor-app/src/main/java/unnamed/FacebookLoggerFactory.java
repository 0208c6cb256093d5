/*
 * Supplies an AppEventsLogger by fetching the Application from its provider and passing it to
 * AnalyticsModule.provideFacebookLogger on each get call, so each call asks newLogger for another
 * logger. A null result is turned into a NullPointerException rather than returned.
 */
package unnamed;

import android.app.Application;

import com.facebook.appevents.AppEventsLogger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FacebookLoggerFactory implements Factory<AppEventsLogger> {
  private final AnalyticsModule module;
  private final Provider<Application> applicationProvider;

  public FacebookLoggerFactory(AnalyticsModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppEventsLogger get() {
    // The application provider is consulted on every call, not cached.
    AppEventsLogger provided = module.provideFacebookLogger(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppEventsLogger> create(AnalyticsModule module, Provider<Application> applicationProvider) {
    return new FacebookLoggerFactory(module, applicationProvider);
  }
}
