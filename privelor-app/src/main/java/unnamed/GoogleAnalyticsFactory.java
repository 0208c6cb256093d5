/*
 * Supplies the GoogleAnalytics instance by passing the provided Application to
 * AnalyticsModule.provideGoogleAnalytics on each get call, and refuses a null result with a
 * NullPointerException.
 */
package unnamed;

import android.app.Application;
import com.google.android.gms.analytics.GoogleAnalytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GoogleAnalyticsFactory implements Factory<GoogleAnalytics> {
  private final AnalyticsModule module;
  private final Provider<Application> applicationProvider;

  public GoogleAnalyticsFactory(AnalyticsModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GoogleAnalytics get() {
    // Each call reruns provideGoogleAnalytics, which sets the 1800-second local dispatch period
    // again before returning the instance.
    GoogleAnalytics provided = module.provideGoogleAnalytics(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GoogleAnalytics> create(AnalyticsModule module, Provider<Application> applicationProvider) {
    return new GoogleAnalyticsFactory(module, applicationProvider);
  }
}
