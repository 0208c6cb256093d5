package unnamed;

import android.content.Context;

import id.co.privelor.android.App;

/**
 * The application's dependency graph under the name its users know: the getters and inject
 * methods of {@link AppComponent2}, plus the way to reach the graph from any Context.
 */
public interface AppComponent extends AppComponent2 {

    /**
     * Returns the component that the running {@link App} built. Works for any Context of the app
     * (activity, service, view, application) through its application context.
     */
    static AppComponent obtain(Context context) {
        return ((App) context.getApplicationContext()).getComponent();
    }
}
