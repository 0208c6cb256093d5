/*
 * Sets the fragment's injected member: after the Fragment-level injector runs, presenter gets a
 * value from its provider.
 */
package id.co.privelor.android.ui.trending;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrendingDetailFragment_MembersInjector
    implements MembersInjector<TrendingDetailFragment> {
  private final MembersInjector<Fragment> superInjector;
  private final Provider<TrendingDetailPresenter> presenterProvider;

  public TrendingDetailFragment_MembersInjector(
      MembersInjector<Fragment> superInjector,
      Provider<TrendingDetailPresenter> presenterProvider) {
    // These null checks only run when assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TrendingDetailFragment instance) {
    // A null fragment fails with NullPointerException before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TrendingDetailFragment> create(
      MembersInjector<Fragment> superInjector,
      Provider<TrendingDetailPresenter> presenterProvider) {
    // Static entry point that returns a new injector over the same two arguments.
    return new TrendingDetailFragment_MembersInjector(superInjector, presenterProvider);
  }
}
