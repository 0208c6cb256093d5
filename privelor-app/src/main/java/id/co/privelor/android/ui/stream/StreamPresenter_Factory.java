/*
 * Builds StreamPresenter instances for dependency injection; each get call creates a new presenter
 * with the repository the provider returns at that moment.
 */
package id.co.privelor.android.ui.stream;

import id.co.privelor.android.data.repository.stream.StreamRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StreamPresenter_Factory implements Factory<StreamPresenter> {
    private final Provider<StreamRepository> repositoryProvider;

    public StreamPresenter_Factory(
            Provider<StreamRepository> repositoryProvider) {
        // The check runs only when Java assertions are enabled; otherwise a null provider fails
        // later, inside get.
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public StreamPresenter get() {
        return new StreamPresenter(repositoryProvider.get());
    }

    /**
     * Static shortcut that does the same as the constructor.
     */
    public static Factory<StreamPresenter> create(
            Provider<StreamRepository> repositoryProvider) {
        return new StreamPresenter_Factory(repositoryProvider);
    }
}
