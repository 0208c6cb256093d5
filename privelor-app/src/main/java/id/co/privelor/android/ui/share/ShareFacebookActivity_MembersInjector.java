/*
 * Fills ShareFacebookActivity's sharingTracker field from its provider after handing the inherited
 * fields to the BaseContentActivity injector. The constructor rejects null arguments only when
 * assertions are enabled.
 */
package id.co.privelor.android.ui.share;

import id.co.privelor.android.ui.BaseContentActivity;

import unnamed.AppSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShareFacebookActivity_MembersInjector
    implements MembersInjector<ShareFacebookActivity> {
  private final MembersInjector<BaseContentActivity> superMembersInjector;
  private final Provider<AppSettings> sharingTrackerProvider;

  public ShareFacebookActivity_MembersInjector(
      MembersInjector<BaseContentActivity> superMembersInjector,
      Provider<AppSettings> sharingTrackerProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert sharingTrackerProvider != null;
    this.sharingTrackerProvider = sharingTrackerProvider;
  }

  @Override
  public void injectMembers(ShareFacebookActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields first, then this class's single field, with a fresh provider call each time.
    superMembersInjector.injectMembers(instance);
    instance.sharingTracker = sharingTrackerProvider.get();
  }

  public static MembersInjector<ShareFacebookActivity> create(
      MembersInjector<BaseContentActivity> superMembersInjector,
      Provider<AppSettings> sharingTrackerProvider) {
    return new ShareFacebookActivity_MembersInjector(superMembersInjector, sharingTrackerProvider);
  }
}
