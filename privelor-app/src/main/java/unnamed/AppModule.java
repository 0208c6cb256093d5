package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Provides the application itself, its context and the start-up initializer. It is the one module
 * the component cannot make on its own.
 */
public final class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    Application mainApp() {
        return application;
    }

    Context applicationContext() {
        return application;
    }

    Initializer initializer() {
        return new TimberInitializer();
    }
}
