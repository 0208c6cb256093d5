/*
 * Dagger members injector that sets ActivityGcmHelper's package-private settings field from an
 * AppSettings provider; the static create method builds it from that provider.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
public final class ActivityGcmHelperMembersInjector implements MembersInjector<ActivityGcmHelper> {
  private final Provider<AppSettings> settingsProvider;

  public ActivityGcmHelperMembersInjector(Provider<AppSettings> settingsProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(ActivityGcmHelper instance) {
    // Rejects null before touching the provider, so a null instance never triggers provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether helpers share one AppSettings depends on how
    // the provider is scoped.
    instance.settings = settingsProvider.get();
  }

  public static MembersInjector<ActivityGcmHelper> create(
      Provider<AppSettings> settingsProvider) {
    return new ActivityGcmHelperMembersInjector(settingsProvider);
  }
}
