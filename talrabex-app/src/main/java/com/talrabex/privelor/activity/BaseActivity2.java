/*
 * Base class for activities using the framework ActionBar. onCreate turns the status bar black on
 * API 21 and above and replaces the title with a centered custom view. Home taps go to navigateUp,
 * which defaults to back. onResume logs the subclass screen name, resumes Picasso work tagged with
 * the activity and notifies Adjust. onPause pauses that work, and onDestroy cancels tagged Picasso
 * and Volley work and dismisses loadingDialog when set.
 */
package com.talrabex.privelor.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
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
 * Base activity with a centered custom title in the action bar.
 */
public abstract class BaseActivity2 extends Activity {

    private DialogFragment loadingDialog;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            final Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(android.R.color.black));
        }

        final ActionBar actionBar = getActionBar();
        // Themes without an action bar return null, so the custom title is skipped.
        if (actionBar != null) setupActionBar(actionBar);
    }

    protected void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);

        LayoutInflater inflator = this.getLayoutInflater();
        // Inflated with no parent; the centering LayoutParams passed to setCustomView size and
        // place it instead.
        View viewActionBar = inflator.inflate(R.layout.view_action_bar_title, null);
        TextView textviewTitle = ButterKnife.findById(viewActionBar, R.id.action_bar_title);
        // The title is read once, when onCreate runs, so it must be set before super.onCreate to
        // appear here.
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

    @Override
    protected void onPause() {
        Picasso.with(this).pauseTag(this);
        Adjust.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Picasso.with(this).cancelTag(this);
        // Cancels Volley requests tagged with this activity, such as those queued by subclasses,
        // before it is destroyed.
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
