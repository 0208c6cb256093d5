/*
 * Hosts the edit screen. The activity gets its settings and tracker injected, picks a day or night
 * theme from the settings, and records a screen view. It then sets up the toolbar with an up arrow
 * and adds the edit fragment into the container on first creation only.
 */
package id.co.privelor.android.ui.mykurio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.BaseActivity;

import unnamed.AppComponent;
import unnamed.EventTracker;
import unnamed.AppSettings;

public final class EditMyPrivelorActivity extends BaseActivity {
    EventTracker tracker;
    AppSettings userSettings;

    @Bind(R.id.toolbar) Toolbar toolbar;

    public static Intent createIntent(Context context) {
        return new Intent(context, EditMyPrivelorActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to come first because userSettings is read on the next line. The theme is
        // set before super.onCreate so every view inflated afterwards uses it.
        AppComponent.obtain(this).inject(this);
        if (userSettings.isNightMode()) {
            setTheme(R.style.theme_edit_my_privelor_night);
        } else {
            setTheme(R.style.theme_edit_my_privelor);
        }
        super.onCreate(savedInstanceState);
        tracker.trackScreen("My Privelor/Edit");
        setContentView(R.layout.activity_edit_my_privelor);
        // Binding has to follow setContentView so the toolbar view exists; setSupportActionBar
        // needs the bound, non-null toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // After a restore the fragment manager puts the saved fragment back itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, EditMyPrivelorFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;
        // The up arrow enabled in onCreate is routed through onBackPressed, so it behaves like the
        // back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            success = true;
        } else {
            success = super.onOptionsItemSelected(item);
        }
        return success;
    }
}
