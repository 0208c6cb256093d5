/*
 * Hosts the account-connect flow. It picks a starting fragment from the launching intent, swaps
 * fragments as the ConnectCallback methods report progress, and ends by opening the article list.
 * The shared backClickListener is given to every fragment it shows, both at creation and again in
 * onAttachFragment, so restored fragments keep it. A Facebook UiLifecycleHelper is created in
 * onCreate and receives activity results. completeLogin seeds default axes and aliases the user
 * when none are stored, or identifies the user otherwise, then starts axis sync and clears the
 * task.
 */
package com.talrabex.privelor.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.talrabex.privelor.R;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.helper.AxisHelper;
import com.talrabex.privelor.service.SyncAxisService;
import com.talrabex.privelor.ui.callback.ConnectCallback;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.FacebookManager;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;

public class ConnectActivity
        extends CompatActivityWithLoadingDialog
        implements ConnectCallback {

    private UiLifecycleHelper uiLifecycleHelper;
    /**
     * Sends toolbar back taps through onBackPressed, so they follow the same back stack rules as
     * the hardware back button.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    protected String getScreenName() {
        return "Connect Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The session callback is empty; the helper is kept so Facebook login results reach it
        // through onActivityResult.
        uiLifecycleHelper = new UiLifecycleHelper(this, new Session.StatusCallback() {
            @Override
            public void call(Session session, SessionState state, Exception exception) {
                // do nothing
            }
        });
        uiLifecycleHelper.onCreate(savedInstanceState);

        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragments itself and adding one here would stack a duplicate.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("extra_caller")) {
                handleCallerIntent(getIntent());
            } else {
                Bundle bundle = new Bundle();
                // Without an extra_caller, the connect screen is treated as opened from settings.
                bundle.putString("extra_from_page", "Setting");
                showConnectFragment(bundle);
            }
        }

    }

    private void handleCallerIntent(Intent intent) {
        String caller = intent.getStringExtra("extra_caller");
        // getExtras() is non-null here because extra_caller was found in it; a missing from-page
        // value becomes an empty string.
        String fromPage = intent.getExtras().getString("extra_from_page", "");
        switch (caller) {
            case "extra_provide_login":
                showProvideEmailFragment();
                break;
            case "extra_connect_social":
            // Any caller other than extra_provide_login falls through to the connect screen.
            default:
                Bundle bundle = new Bundle();
                bundle.putString("extra_from_page", fromPage);
                showConnectFragment(bundle);
                break;
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fragments restored after recreation are attached here too, so they get the listener back.
        if (fragment instanceof ConnectFragment) {
            ((ConnectFragment) fragment).setBackClickListener(backClickListener);
        } else if (fragment instanceof ProvideEmailFragment) {
            ((ProvideEmailFragment) fragment).setBackClickListener(backClickListener);
        } else if (fragment instanceof ConnectWithEmailFragment) {
            ((ConnectWithEmailFragment) fragment).setBackClickListener(backClickListener);
        }
    }

    private void showConnectFragment(Bundle bundle) {
        ConnectFragment connectFragment = ConnectFragment.newInstance(
                bundle.getString("extra_from_page")
        );
        connectFragment.setBackClickListener(backClickListener);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // add is used here, while the other screens use replace; either way the first screen shown
        // becomes the single back stack entry that onBackPressed keeps.
        transaction.add(R.id.activity_container, connectFragment);
        transaction.addToBackStack("ConnectActivity");
        transaction.commit();
    }

    private void showProvideEmailFragment() {
        ProvideEmailFragment provideEmailFragment = new ProvideEmailFragment();
        provideEmailFragment.setBackClickListener(backClickListener);
        getFragmentManager().beginTransaction()
                .replace(R.id.activity_container, provideEmailFragment)
                .addToBackStack("ConnectActivity")
                .commit();
    }

    private void completeLogin() {
        PrivelorDb privelorDb = PrivelorDb.getInstance(this);
        // With no axes in the database, default axes are added and the user is aliased in
        // analytics; otherwise the existing user is identified.
        if (!privelorDb.hasAxes()) {
            AxisHelper.addDefaultAxes(this);
            // Guest registrations are neither aliased nor identified here.
            if (!PrefUtil.getRegistrationProvider(this).equalsIgnoreCase("guest")) {
                AnalyticsManager.aliasUser(
                        "" + PrefUtil.getUserId(this),
                        new PropertiesBuilder()
                                .put("$name", PrefUtil.getAccountName(this))
                                .put("$email", PrefUtil.getUserEmail(this))
                                .build()
                );
            }
        } else {
            if (!PrefUtil.getRegistrationProvider(this).equalsIgnoreCase("guest")) {
                AnalyticsManager.identifyUser(
                        "" + PrefUtil.getUserId(this),
                        new PropertiesBuilder()
                                .put("$name", PrefUtil.getAccountName(this))
                                .put("$email", PrefUtil.getUserEmail(this))
                                .build()
                );
            }
        }
        startService(new Intent(this, SyncAxisService.class));
        Intent intent = new Intent(this, ArticleListActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back from the
        // article list cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // More than one entry means a later screen sits above the first. For example, connect (1
        // entry) followed by onConnecting (2 entries) pops back to connect. At one entry, the
        // activity itself closes.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else {
            String lastProvider = PrefUtil.getRegistrationProvider(this);
            // Leaving the flow after a Facebook registration closes the active session and clears
            // its token.
            if (lastProvider != null && lastProvider.equals("facebook")) {
                Session session = FacebookManager.getActiveSession();
                if (session != null) session.closeAndClearTokenInformation();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uiLifecycleHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty, so cancelling the base class's loading dialog has no further effect in this activity.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void onConnecting() {
        ConnectWithEmailFragment fragment = new ConnectWithEmailFragment();
        fragment.setBackClickListener(backClickListener);
        getFragmentManager().beginTransaction()
                .replace(R.id.activity_container, fragment)
                .addToBackStack("ConnectActivity")
                .commit();
    }

    @Override
    public void onConnected() {
        // Records that the provide-email step was skipped, with the account name as label, before
        // finishing login.
        AnalyticsManager.sendEvent(
                new PropertiesBuilder()
                        .put("category", "Prodive Email")
                        .put("action", "Skipped Provide Email")
                        .put("label", PrefUtil.getAccountName(this))
                        .build()
        );
        completeLogin();
    }

    @Override
    public void onConnectFailed() {
        // A failed connect still completes login, the same as onConnected but without the
        // analytics event.
        completeLogin();
    }

    @Override
    public void onDisconnected() {
        // Sends the user to the provide-email screen, replacing the current fragment and adding a
        // back stack entry.
        showProvideEmailFragment();
    }
}
