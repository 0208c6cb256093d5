/*
 * Builds a new GoogleAnalyticsLogger around the provided Tracker on each get call; a null tracker
 * is accepted here and makes the logger skip every send.
 */
package unnamed;

import com.google.android.gms.analytics.Tracker;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class GoogleAnalyticsLoggerFactory implements Factory<GoogleAnalyticsLogger> {
  private final Provider<Tracker> trackerProvider;

  public GoogleAnalyticsLoggerFactory(Provider<Tracker> trackerProvider) {
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public GoogleAnalyticsLogger get() {
    return new GoogleAnalyticsLogger(trackerProvider.get());
  }

  public static Factory<GoogleAnalyticsLogger> create(Provider<Tracker> trackerProvider) {
    return new GoogleAnalyticsLoggerFactory(trackerProvider);
  }
}
