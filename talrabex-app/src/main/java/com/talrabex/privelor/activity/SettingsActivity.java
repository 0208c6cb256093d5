/*
 * Hosts the settings screen. On a first start it builds a SettingsFragment with its back button
 * shown, attaches an anonymous ActionsCallback, and adds the fragment to the container. The
 * fragment only forwards row clicks and switch changes. This callback decides what each one does:
 * it sends analytics events, starts other activities, or runs network work. Turning push on runs
 * GCM registration under the loading dialog, and the fragment is repopulated once the registration
 * callback reports back. Inviting friends first fetches the user over an authenticated REST
 * service to get a referral link, then opens the share dialog.
 */
package com.talrabex.privelor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.talrabex.privelor.R;
import com.talrabex.privelor.api.AuthenticatedRestAdapterFactory;
import com.talrabex.privelor.gcm.GcmRegisterer;
import com.talrabex.privelor.helper.ShareHelper;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;

import id.co.privelor.api.LameCallback;
import id.co.privelor.api.model.response.UserResponse;
import id.co.privelor.api.services.UserService;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class SettingsActivity extends CompatActivityWithLoadingDialog {

    /**
     * Log tag handed to the LameCallback used by the invite request.
     */
    static String tag = "SettingsActivity";

    /**
     * Created on a first creation, or looked up in the container on a restore, in onCreate.
     */
    SettingsFragment settingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated
        // layout is styled with it.
        setTheme(R.style.Theme_App_Light_NoActionBar);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // On a restore the fragment manager re-adds the fragment it already held, so adding
        // another here would put a second copy into the container.
        if (savedInstanceState == null) {
            settingsFragment = SettingsFragment.newInstance(true);
        } else {
            settingsFragment = (SettingsFragment) getFragmentManager().findFragmentById(R.id.container);
        }

            // The callback receives this activity so that its built-in actions (feedback, rate,
            // clearing preferences) can start activities and write preferences through it.
            settingsFragment.setActionsCallback(new SettingsFragment.ActionsCallback(this) {

                // Reached through onShowImagesToggled when the show-images switch is turned on; it
                // only stores the show-images preference as true.
                @Override
                public void onShowImagesChecked(CompoundButton imageButton) {
                    PrefUtil.setShowImages(SettingsActivity.this, true);
                }

                // Reached through onPushToggled when the push switch is turned on. It shows the
                // loading dialog and starts GCM registration with any stored registration id.
                // GcmRegistererCallback then writes the push preference and calls back here to
                // repopulate the screen and dismiss the dialog.
                @Override
                public void onPushChecked(final CompoundButton pushButton) {
                    final Context context = pushButton.getContext();

                    showLoadingDialog();

                    // The inner Callback is the hook GcmRegistererCallback calls through
                    // notifyCallback after a server response or an unsupported device.
                    SettingsFragment.GcmRegistererCallback callback = new SettingsFragment.GcmRegistererCallback(
                            context.getApplicationContext(),
                            new SettingsFragment.GcmRegistererCallback.Callback() {
                                @Override
                                public void onGcmRegistered() {
                                    // populate re-reads the preferences, so the push switch ends
                                    // up showing whether registration actually stored push as
                                    // enabled.
                                    settingsFragment.populate();
                                    hideLoadingDialog();
                                }
                            });
                    // register only starts the work; the outcome arrives later through the
                    // callback's onRegistered, onUnsupported or onFailed.
                    new GcmRegisterer(SettingsActivity.this, PrefUtil.getPrefs(context), callback).register();
                }


                @Override
                public void onSignInClicked(View signInButton) {

                    AnalyticsManager.sendEvent(new PropertiesBuilder()
                            .put("category", "Setting")
                            .put("action", "Connect from Setting")
                            .put("label", "Sign In").build());

                    // ConnectActivity receives three extras: the caller, "Setting" as the source
                    // page, and a flag that turns its footer off.
                    final Intent intent = new Intent(signInButton.getContext(), ConnectActivity.class);
                    intent.putExtra("extra_caller", "extra_connect_social");
                    intent.putExtra("extra_from_page", "Setting");
                    intent.putExtra("show_footer", false);
                    SettingsActivity.this.startActivity(intent);
                    SettingsActivity.this.overridePendingTransition(R.anim.grow_fade_in, R.anim.shrink_fade_out);
                }

                @Override
                public void onProfileClicked(View profileButton) {
                    Intent profileIntent = new Intent(profileButton.getContext(), ProfileActivity.class);
                    SettingsActivity.this.startActivity(profileIntent);
                    SettingsActivity.this.overridePendingTransition(R.anim.grow_fade_in, R.anim.shrink_fade_out);
                }

                @Override
                public void onChangePasswordClicked(View changePasswordButton) {
                    AnalyticsManager.sendEvent(new PropertiesBuilder()
                            .put("category", "Setting")
                            .put("action", "Changed password")
                            .put("label", "Change password").build());

                    final Intent intent = new Intent(changePasswordButton.getContext(), ChangePasswordActivity.class);
                    SettingsActivity.this.startActivity(intent);
                    SettingsActivity.this.overridePendingTransition(R.anim.grow_fade_in, R.anim.shrink_fade_out);
                }

                @Override
                public void onPromoCodeClicked(View promoCodeButton) {
                    final Context context = promoCodeButton.getContext();
                    // Guests are sent into the same sign-in flow as the sign-in row, which also
                    // logs the sign-in event.
                    if (PrefUtil.isGuest(context)) {
                        onSignInClicked(promoCodeButton);
                    } else {
                        final Intent intent = new Intent(context, PhonePromoCodeActivity.class);
                        SettingsActivity.this.startActivity(intent);
                    }
                }

                @Override
                public void onHelpClicked(View helpButton) {

                    AnalyticsManager.sendEvent(new PropertiesBuilder()
                            .put("category", "Setting")
                            .put("action", "Tapped Help and Faq")
                            .put("label", "Help and Faq").build());

                    // The page to open is passed to WebViewActivity as the load_url string extra.
                    Bundle bundle = new Bundle();
                    bundle.putString("load_url", "https://app.example/faq");
                    Intent webIntent = new Intent(helpButton.getContext(), WebViewActivity.class);
                    webIntent.putExtras(bundle);

                    SettingsActivity.this.startActivity(webIntent);
                    SettingsActivity.this.overridePendingTransition(R.anim.grow_fade_in, R.anim.shrink_fade_out);
                }

                @Override
                public void onAboutClicked(View aboutButton) {

                    AnalyticsManager.sendEvent(new PropertiesBuilder()
                            .put("category", "Setting")
                            .put("action", "Tapped About Us")
                            .put("label", "About Us").build());

                    final Intent intent = new Intent(aboutButton.getContext(), AboutActivity.class);
                    SettingsActivity.this.startActivity(intent);
                    SettingsActivity.this.overridePendingTransition(R.anim.grow_fade_in, R.anim.shrink_fade_out);
                }

                @Override
                public void onInviteClicked(View button) {
                    // Guests are routed to sign-in, just as for the promo code row.
                    final Context context = SettingsActivity.this.getApplicationContext();
                    if (PrefUtil.isGuest(context))
                        onSignInClicked(button);
                    else {
                        // The dialog stays up until the getUser request reaches success or a
                        // network failure.
                        showLoadingDialog();
                        // The stored access token is used to build an authenticated adapter for
                        // UserService.
                        String token = PrefUtil.getAccessToken(SettingsActivity.this);
                        UserService service = AuthenticatedRestAdapterFactory
                                .createAuthenticated(SettingsActivity.this, token).create(UserService.class);
                        // getUser runs asynchronously, and the referral link to share comes from
                        // its response.
                        service.getUser(new LameCallback<UserResponse>(tag) {
                            @Override
                            public void success(UserResponse userResponse, Response response) {
                                // Calls super first so that LameCallback's own success handling
                                // runs before the UI work.
                                super.success(userResponse, response);
                                SettingsActivity.this.hideLoadingDialog();
                                // The invite event is sent only after the user has loaded, so a
                                // tap whose request fails is not counted.
                                AnalyticsManager.sendEvent(new PropertiesBuilder()
                                        .put("category", "Setting")
                                        .put("action", "Tapped Invite Friends")
                                        .put("label", "Invite Friends").build());

                                // ShareHelper is given this activity and the referral link from
                                // the response.
                                ShareHelper shareHelper = new ShareHelper(SettingsActivity.this, userResponse.getReferralLink());
                                shareHelper.showInviteDialog();
                            }

                            @Override
                            protected void onNetworkFailure(RetrofitError error) {
                                super.onNetworkFailure(error);
                                SettingsActivity.this.hideLoadingDialog();
                                Toast.makeText(context, "No Internet Connection", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            });

            // The toolbar's back arrow behaves like the system back key.
            settingsFragment.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // commit is asynchronous, so the fragment's view and its first populate come later,
            // not within this method.
        if (savedInstanceState == null) {
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, settingsFragment)
                    .commit();
        }
    }

    /**
     * The screen name this activity reports is "Setting".
     */
    @Override
    protected String getScreenName() {
        return "Setting";
    }

    /**
     * Used as the loading hook. It calls reload on the fragment, which cancels the fragment's
     * pending Volley requests and repopulates its views.
     */
    @Override
    public void showLoading() {
        settingsFragment.reload();
    }


}
