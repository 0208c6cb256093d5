/*
 * Base class for activities using the support-library ActionBar. It applies the compat theme,
 * turns the status bar black on API 21 and above and shows the activity title in a centered custom
 * view. Home taps go to navigateUp, which defaults to back. onResume logs the subclass screen
 * name, resumes Picasso work tagged with the activity and notifies Adjust. onPause pauses that
 * work, and onDestroy cancels tagged Picasso and Volley work and dismisses loadingDialog when set.
 */
package com.talrabex.privelor.activity;

import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.talrabex.privelor.R;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.util.LogUtils;
import com.squareup.picasso.Picasso;

/**
 * Base activity for support-library action bar screens, with a centered custom title.
 */
public abstract class BaseCompatActivity extends ActionBarActivity {

    private DialogFragment loadingDialog;

    @Override
    protected void onCreate(final Bundle bundle) {
        // The theme must be applied before super.onCreate so the window and support action bar are
        // created from it.
        setTheme(R.style.theme_compat_activity);
        super.onCreate(bundle);

        if (Build.VERSION.SDK_INT >= 21) {
            final Window window = getWindow();
            // setStatusBarColor exists only from API 21.
            window.setStatusBarColor(getResources().getColor(android.R.color.black));
        }

        final ActionBar actionBar = getSupportActionBar();
        // A theme without an action bar gives null here, and then no custom title is installed.
        if (actionBar != null) setupActionBar(actionBar);
    }

    protected void setupActionBar(ActionBar actionBar) {
        // home as up and a custom title view instead of the default title and logo
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);

        LayoutInflater inflator = this.getLayoutInflater();
        View viewActionBar = inflator.inflate(R.layout.view_action_bar_title, null);
        TextView textviewTitle = ButterKnife.findById(viewActionBar, R.id.action_bar_title);
        // The title is copied once at creation, so later title changes do not reach this view.
        textviewTitle.setText(getTitle());
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        actionBar.setCustomView(viewActionBar, params);
    }

    protected abstract String getScreenName();

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        boolean isHandled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateUp();
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    /**
     * Called when the home button is pressed; goes back by default.
     */
    protected void navigateUp() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        LogUtils.logInfo("Screen", getScreenName());
        super.onResume();
        Picasso.with(this).resumeTag(this);
        Adjust.onResume(this);
    }

    @Override protected void onPause() {
        Picasso.with(this).pauseTag(this);
        Adjust.onPause();
        super.onPause();
    }

    @Override protected void onDestroy() {
        Picasso.with(this).cancelTag(this);
        // Requests queued with this activity as tag are cancelled so their callbacks do not reach
        // a destroyed screen.
        VolleyManager.getInstance(this).cancelPendingRequests(this);
        dismissLoadingDialog();

        super.onDestroy();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
