/*
 * Builds a new presenter on each get call, passing it the settings and axis service that the two
 * providers return at that moment.
 */
package id.co.privelor.android.ui.mykurio;

import id.co.privelor.android.data.kurioapi.service.AxisService;

import dagger.internal.Factory;
import unnamed.AppSettings;
import javax.inject.Provider;

public final class EditMyPrivelorPresenter_Factory implements Factory<EditMyPrivelorPresenter> {
  private final Provider<AppSettings> userSettingsProvider;
  private final Provider<AxisService> axisServiceProvider;

  public EditMyPrivelorPresenter_Factory(
      Provider<AppSettings> userSettingsProvider,
      Provider<AxisService> axisServiceProvider) {
    // These asserts run only when assertions are enabled; a null provider otherwise throws later
    // in get.
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
    assert axisServiceProvider != null;
    this.axisServiceProvider = axisServiceProvider;
  }

  @Override
  public EditMyPrivelorPresenter get() {
    // Nothing is cached here, so each call returns a distinct presenter.
    return new EditMyPrivelorPresenter(
        userSettingsProvider.get(), axisServiceProvider.get());
  }

  /**
   * Static factory that returns the same object the constructor would.
   */
  public static Factory<EditMyPrivelorPresenter> create(
      Provider<AppSettings> userSettingsProvider,
      Provider<AxisService> axisServiceProvider) {
    return new EditMyPrivelorPresenter_Factory(userSettingsProvider, axisServiceProvider);
  }
}
