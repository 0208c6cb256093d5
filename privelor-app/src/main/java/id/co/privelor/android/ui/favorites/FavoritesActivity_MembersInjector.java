/*
 * FavoritesActivity calls AppComponent.inject after setContentView in onCreate and reads these
 * fields within that same method. presenter.init receives a StreamRepository made from the two
 * injected stream sources, so injection must finish before init runs. The log sender is used
 * later, when an article is opened or unfavourited.
 */
package id.co.privelor.android.ui.favorites;

import id.co.privelor.android.data.repository.stream.local.LocalStreamDataSource;
import id.co.privelor.android.data.repository.stream.remote.RemoteStreamDataSource;
import id.co.privelor.android.ui.BaseContentActivity;

import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Runs the BaseContentActivity injector first, then fills FavoritesActivity's presenter, log
 * sender and the two stream sources its repository is built from.
 */
public final class FavoritesActivity_MembersInjector implements MembersInjector<FavoritesActivity> {
  /**
   * Fills the fields BaseContentActivity declares, and runs before this class's own four.
   */
  private final MembersInjector<BaseContentActivity> baseInjector;
  private final Provider<FavoritesPresenter> presenterProvider;
  private final Provider<LogSender> logSenderProvider;
  private final Provider<LocalStreamDataSource> localStreamDataSourceProvider;
  private final Provider<RemoteStreamDataSource> remoteStreamDataSourceProvider;

  public FavoritesActivity_MembersInjector(MembersInjector<BaseContentActivity> baseInjector,
      Provider<FavoritesPresenter> presenterProvider, Provider<LogSender> logSenderProvider,
      Provider<LocalStreamDataSource> localStreamDataSourceProvider,
      Provider<RemoteStreamDataSource> remoteStreamDataSourceProvider) {
    // Checked only when Java assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert logSenderProvider != null;
    this.logSenderProvider = logSenderProvider;
    assert localStreamDataSourceProvider != null;
    this.localStreamDataSourceProvider = localStreamDataSourceProvider;
    assert remoteStreamDataSourceProvider != null;
    this.remoteStreamDataSourceProvider = remoteStreamDataSourceProvider;
  }

  @Override
  public void injectMembers(FavoritesActivity instance) {
    // A null activity throws before any provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base part first, then the presenter, the log sender and the two stream sources, each from
    // its own provider call.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.logSender = logSenderProvider.get();
    instance.localStreamDataSource = localStreamDataSourceProvider.get();
    instance.remoteStreamDataSource = remoteStreamDataSourceProvider.get();
  }

  /**
   * Static factory taking the constructor's five arguments.
   */
  public static MembersInjector<FavoritesActivity> create(
      MembersInjector<BaseContentActivity> baseInjector,
      Provider<FavoritesPresenter> presenterProvider, Provider<LogSender> logSenderProvider,
      Provider<LocalStreamDataSource> localStreamDataSourceProvider,
      Provider<RemoteStreamDataSource> remoteStreamDataSourceProvider) {
    return new FavoritesActivity_MembersInjector(baseInjector, presenterProvider, logSenderProvider,
        localStreamDataSourceProvider, remoteStreamDataSourceProvider);
  }
}
