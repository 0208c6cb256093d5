/*
 * Fills TopicsGroupAdapter's injected field. It first runs the injector for the
 * RecyclerView.Adapter supertype, then sets userAxisProvider from an AppSettings provider.
 * Instances are built through create.
 */
package id.co.privelor.android.ui.search;

import android.support.v7.widget.RecyclerView;

import unnamed.AppSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TopicsGroupAdapter_MembersInjector implements MembersInjector<TopicsGroupAdapter> {
  private final MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> superMembersInjector;
  private final Provider<AppSettings> userAxisProvider;

  public TopicsGroupAdapter_MembersInjector(MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> superMembersInjector, Provider<AppSettings> userAxisProvider) {
    // These checks run only when assertions are enabled; with them off, a null argument fails
    // later inside injectMembers.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert userAxisProvider != null;
    this.userAxisProvider = userAxisProvider;
  }

  @Override
  public void injectMembers(TopicsGroupAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.injectMembers(instance);
    // get() is called on every injection; whether it returns a shared instance depends on the
    // provider.
    instance.userAxisProvider = userAxisProvider.get();
  }

  public static MembersInjector<TopicsGroupAdapter> create(MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> superMembersInjector, Provider<AppSettings> userAxisProvider) {
    return new TopicsGroupAdapter_MembersInjector(superMembersInjector, userAxisProvider);
  }
}
