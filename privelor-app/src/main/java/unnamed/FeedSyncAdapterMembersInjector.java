/*
 * Dagger members injector for FeedSyncAdapter that first applies the injector for its
 * AbstractThreadedSyncAdapter superclass and then sets cloudFeedService from a FeedService
 * provider. The static create method takes both dependencies.
 */
package unnamed;

import android.content.AbstractThreadedSyncAdapter;

import id.co.privelor.android.data.kurioapi.service.FeedService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeedSyncAdapterMembersInjector implements MembersInjector<FeedSyncAdapter> {
  private final MembersInjector<AbstractThreadedSyncAdapter> superMembersInjector;
  private final Provider<FeedService> feedServiceProvider;

  public FeedSyncAdapterMembersInjector(
      MembersInjector<AbstractThreadedSyncAdapter> superMembersInjector,
      Provider<FeedService> feedServiceProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert feedServiceProvider != null;
    this.feedServiceProvider = feedServiceProvider;
  }

  @Override
  public void injectMembers(FeedSyncAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector runs first so members inherited from AbstractThreadedSyncAdapter are
    // set before this subclass's own field.
    superMembersInjector.injectMembers(instance);
    // A provider lookup happens on every injection; whether adapters share one FeedService depends
    // on the provider's scope.
    instance.cloudFeedService = feedServiceProvider.get();
  }

  public static MembersInjector<FeedSyncAdapter> create(
      MembersInjector<AbstractThreadedSyncAdapter> superMembersInjector,
      Provider<FeedService> feedServiceProvider) {
    return new FeedSyncAdapterMembersInjector(superMembersInjector, feedServiceProvider);
  }
}
