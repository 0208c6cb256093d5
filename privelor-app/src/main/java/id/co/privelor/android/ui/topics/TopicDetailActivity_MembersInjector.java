/*
 * Fills the injectable members of a TopicDetailActivity. baseInjector first fills the inherited
 * BaseContentActivity members. The presenter field then gets an AppSettings instance from
 * presenterProvider. create is a static factory that takes the same two collaborators as the
 * constructor.
 */
package id.co.privelor.android.ui.topics;

import id.co.privelor.android.ui.BaseContentActivity;

import unnamed.AppSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TopicDetailActivity_MembersInjector
    implements MembersInjector<TopicDetailActivity> {
  private final MembersInjector<BaseContentActivity> baseInjector;
  private final Provider<AppSettings> presenterProvider;

  public TopicDetailActivity_MembersInjector(
      MembersInjector<BaseContentActivity> baseInjector, Provider<AppSettings> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TopicDetailActivity instance) {
    // A null target is rejected with a NullPointerException before either injector or provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TopicDetailActivity> create(
      MembersInjector<BaseContentActivity> baseInjector, Provider<AppSettings> presenterProvider) {
    return new TopicDetailActivity_MembersInjector(baseInjector, presenterProvider);
  }
}
