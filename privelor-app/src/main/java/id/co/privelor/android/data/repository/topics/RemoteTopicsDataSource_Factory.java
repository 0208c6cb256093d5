/*
 * Dagger factory that builds a new RemoteTopicsDataSource on every get(), taking the
 * ExploreService from its provider at that moment rather than at construction.
 */
package id.co.privelor.android.data.repository.topics;

import id.co.privelor.android.data.kurioapi.service.ExploreService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteTopicsDataSource_Factory implements Factory<RemoteTopicsDataSource> {
  private final Provider<ExploreService> exploreServiceProvider;

  public RemoteTopicsDataSource_Factory(
      Provider<ExploreService> exploreServiceProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert exploreServiceProvider != null;
    this.exploreServiceProvider = exploreServiceProvider;
  }

  @Override
  public RemoteTopicsDataSource get() {
    return new RemoteTopicsDataSource(
        exploreServiceProvider.get());
  }

  public static Factory<RemoteTopicsDataSource> create(
      Provider<ExploreService> exploreServiceProvider) {
    return new RemoteTopicsDataSource_Factory(exploreServiceProvider);
  }
}
