/*
 * Fills WebViewActivity's injected fields. It first runs the BaseActivity injector for the
 * inherited members, then assigns settings from its provider; create is a static factory that does
 * the same as the constructor.
 */
package id.co.privelor.android.ui.webview;

import id.co.privelor.android.ui.BaseActivity;

import unnamed.AppSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {

    private final MembersInjector<BaseActivity> baseMembersInjector;

    private final Provider<AppSettings> settingsProvider;

    public WebViewActivity_MembersInjector(
            MembersInjector<BaseActivity> baseMembersInjector,
            Provider<AppSettings> settingsProvider) {
        // These asserts only run when assertions are enabled; otherwise null arguments are
        // accepted here and fail later, in injectMembers.
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void injectMembers(WebViewActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        baseMembersInjector.injectMembers(instance);
        // Calls get() once per injection; whether the same AppSettings comes back each time
        // depends on the provider's scope.
        instance.settings = settingsProvider.get();
    }

    public static MembersInjector<WebViewActivity> create(
            MembersInjector<BaseActivity> baseMembersInjector,
            Provider<AppSettings> settingsProvider) {
        return new WebViewActivity_MembersInjector(baseMembersInjector, settingsProvider);
    }
}
