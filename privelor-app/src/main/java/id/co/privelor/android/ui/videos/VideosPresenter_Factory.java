/*
 * Dagger factory that builds a VideosPresenter from providers of AppSettings and AxisService,
 * taking one value from each provider on every call.
 */
package id.co.privelor.android.ui.videos;

import id.co.privelor.android.data.kurioapi.service.AxisService;

import unnamed.AppSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideosPresenter_Factory  implements Factory<VideosPresenter> {

  private final Provider<AppSettings> userDataProvider;

  private final Provider<AxisService> axisServiceProvider;

  /**
   * The null checks are plain asserts, so they only run when the JVM has assertions enabled.
   */
  public VideosPresenter_Factory(
      Provider<AppSettings> userDataProvider,
      Provider<AxisService> axisServiceProvider) {
    assert userDataProvider != null;
    this.userDataProvider = userDataProvider;
    assert axisServiceProvider != null;
    this.axisServiceProvider = axisServiceProvider;
  }

  /**
   * Builds a new presenter on every call; no instance is kept or shared.
   */
  @Override public VideosPresenter get() {
    return new VideosPresenter(userDataProvider.get(), axisServiceProvider.get());  }
  public static Factory<VideosPresenter> create(Provider<AppSettings> userDataProvider, Provider<AxisService> axisServiceProvider) {
    return new VideosPresenter_Factory(userDataProvider, axisServiceProvider);
  }
}
