package id.co.privelor.android;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;

import io.fabric.sdk.android.Fabric;
import okhttp3.OkHttpClient;
import unnamed.AppModule;
import unnamed.Initializer;
import unnamed.PrivelorAppComponent;
import unnamed.PrivelorComponent;

/**
 * The application: starts the SDKs the app uses, builds the dependency graph that
 * AppComponent.obtain hands out, and runs the start-up initializer.
 */
public class App extends Application {
    private static App instance;

    /**
     * Injected; plants the log trees.
     */
    public Initializer initializer;
    /**
     * Injected; the API client, made at start so the account and the HTTP cache are ready
     * before the first screen.
     */
    public OkHttpClient okHttpClient;

    private PrivelorComponent component;

    /**
     * The running application, for code that has no Context at hand.
     */
    public static App get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Crash reporting first, so the log tree planted below has somewhere to write.
        Fabric.with(this, new Crashlytics());
        FacebookSdk.sdkInitialize(this);

        component = PrivelorAppComponent.builder().appModule(new AppModule(this)).build();
        component.inject(this);
        initializer.plantTree();
    }

    public PrivelorComponent getComponent() {
        return component;
    }
}
