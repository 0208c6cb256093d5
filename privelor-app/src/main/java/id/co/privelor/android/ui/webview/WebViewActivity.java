/*
 * Hosts a web page in one fragment placed in the content view, and picks a shareable fragment when
 * an article extra is present. Settings are injected before the theme is chosen. The toolbar is
 * configured when the fragment calls back into setupActionBar.
 */
package id.co.privelor.android.ui.webview;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.BaseActivity;
import id.co.privelor.android.ui.HasToolbar;

import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.StringUtils;

public class WebViewActivity extends BaseActivity implements HasToolbar {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_ARTICLE = "article";

    AppSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppComponent.obtain(this).inject(this);

        // night and day themes
        if (settings.isNightMode()) {
            // The theme has to be set before super.onCreate, so that the activity's views are
            // built with it.
            setTheme(R.style.theme_web_view_night);
        } else {
            setTheme(R.style.theme_web_view);
        }

        super.onCreate(savedInstanceState);

        String urlToOpen = getIntent().getStringExtra(EXTRA_URL);
        String articleToShare = getIntent().getStringExtra(EXTRA_ARTICLE);

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second one on top.
        if (savedInstanceState == null) {
            // A blank article extra opens a plain page. Any other value is handed to the shareable
            // fragment as the article's JSON.
            WebViewFragment webViewFragment = StringUtils.isBlank(articleToShare)
                    ? WebViewFragment.newInstance(urlToOpen)
                    : WebViewShareableFragment.newInstance(urlToOpen, articleToShare);

            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, webViewFragment)
                    .commit();
        }
    }

    @Override
    public void setupActionBar(Toolbar actionBar) {
        setSupportActionBar(actionBar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar == null) {
            // Fails at once if setSupportActionBar left no action bar to configure.
            throw new IllegalStateException("Action bar must not be null.");
        }

        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(false);
    }
}
