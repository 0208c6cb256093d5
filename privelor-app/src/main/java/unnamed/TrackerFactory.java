/*
 * Supplies a Tracker by taking the GoogleAnalytics instance and the Environment from their
 * providers and passing both to AnalyticsModule.provideTracker, so each get call creates and
 * configures another tracker through newTracker. A null result becomes a NullPointerException.
 */
package unnamed;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class TrackerFactory implements Factory<Tracker> {
  private final AnalyticsModule module;
  private final Provider<GoogleAnalytics> googleAnalyticsProvider;
  private final Provider<Environment> environmentProvider;

  public TrackerFactory(AnalyticsModule module, Provider<GoogleAnalytics> googleAnalyticsProvider, Provider<Environment> environmentProvider) {
    assert module != null;
    this.module = module;
    assert googleAnalyticsProvider != null;
    this.googleAnalyticsProvider = googleAnalyticsProvider;
    assert environmentProvider != null;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Tracker get() {
    // Both providers are consulted on every call, and the tracking id comes from the provided
    // Environment's getValue.
    Tracker provided = module.provideTracker(googleAnalyticsProvider.get(), environmentProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Tracker> create(AnalyticsModule module, Provider<GoogleAnalytics> googleAnalyticsProvider, Provider<Environment> environmentProvider) {
    return new TrackerFactory(module, googleAnalyticsProvider, environmentProvider);
  }
}
