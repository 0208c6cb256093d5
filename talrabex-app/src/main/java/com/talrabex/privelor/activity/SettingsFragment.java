/*
 * Renders the settings list and keeps its switches and labels in step with stored preferences,
 * while handing every user action to an ActionsCallback supplied by the host. populate reads the
 * guest flag, registration provider, push and show-images flags and account name from PrefUtil. It
 * runs when the activity is created, on every resume and after reload. ActionsCallback holds the
 * shared behaviour for the two switches, feedback and rating, and leaves the account and
 * navigation actions abstract. GcmRegistererCallback sends a new GCM registration id to the
 * backend as a device registration, turns the push preference on once that succeeds, and then
 * signals its own Callback.
 */
package com.talrabex.privelor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.gcm.GcmRegisterer;
import com.talrabex.privelor.network.BaseRequestFactory;
import com.talrabex.privelor.network.DeviceReqFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.listener.DefaultErrorListener;
import com.talrabex.privelor.network.model.response.Success;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.DeviceUtils;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.TabletUtils;

public final class SettingsFragment extends BaseFragment {

    /**
     * Set by the host before the fragment is added. Every listener checks it for null, so without
     * it clicks do nothing.
     */
    ActionsCallback actionsCallback;
    /**
     * Only stored here; onActivityCreated hands it to the toolbar, so a listener set after that
     * point never reaches the toolbar.
     */
    private View.OnClickListener backClickListener;

    /**
     * The flag travels in the arguments bundle, so it is restored when the framework recreates the
     * fragment.
     */
    public static SettingsFragment newInstance(boolean showBackButton) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(EXTRA_SHOW_BACK_BUTTON, showBackButton);
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private static final String EXTRA_SHOW_BACK_BUTTON = "extra_show_back_button";

    /**
     * This field and the view fields below are assigned by the injector during onCreateView and
     * must exist before onActivityCreated uses them.
     */
    public PrivelorToolbar toolbar;

    RelativeLayout showImageButton;
    Switch pushSwitch;
    Switch showImagesSwitch;
    View signInButton;
    View profileButton;
    View changePasswordButton;
    View promoCodeButton;
    View helpFaqButton;
    View sendFeedbackButton;
    View rateReviewButton;
    View aboutButton;
    View inviteFriendsButton;

    /**
     * The button stays hidden when no arguments were supplied.
     */
    private boolean showBackButton = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) showBackButton = arguments.getBoolean(EXTRA_SHOW_BACK_BUTTON, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_settings, container, false);
        // inject assigns every bound view field; a required id missing from the layout throws
        // here.
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsManager.sendScreen("Setting");
        // Runs before any switch listener is attached, so setting the switches from preferences on
        // this first fill does not fire the toggle callbacks.
        populate();
        // Setup toolbar
        toolbar.setTitle(R.string.settings);
        toolbar.setOnBackClickListener(backClickListener);
        // The back button is shown or removed according to the argument read in onCreate.
        toolbar.setBackButtonVisibility(showBackButton ? View.VISIBLE : View.GONE);
        // Setup callbacks
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (actionsCallback != null)
                    actionsCallback.onPushToggled(compoundButton, isChecked);
            }
        });

        // Hide the show images option for tablet devices
        boolean isTablet = TabletUtils.isTablet(getActivity());
        // On tablets the whole show-images row is removed from the layout.
        if(isTablet) showImageButton.setVisibility(View.GONE);

        showImagesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (actionsCallback != null)
                    actionsCallback.onShowImagesToggled(compoundButton, isChecked);
            }
        });

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionsCallback != null) actionsCallback.onSignInClicked(v);
            }
        });

        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionsCallback != null) actionsCallback.onProfileClicked(v);
            }
        });

        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionsCallback != null) actionsCallback.onChangePasswordClicked(v);
            }
        });

        promoCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionsCallback != null) actionsCallback.onPromoCodeClicked(v);
            }
        });

        helpFaqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionsCallback != null) actionsCallback.onHelpClicked(v);
            }
        });

        sendFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionsCallback != null) actionsCallback.onFeedbackClicked(v);
            }
        });

        rateReviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionsCallback != null) actionsCallback.onRateClicked(v);
            }
        });

        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionsCallback != null) actionsCallback.onAboutClicked(v);
            }
        });

        inviteFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionsCallback != null) actionsCallback.onInviteClicked(v);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        populate();
    }

    public void setBackClickListener(View.OnClickListener listener) {
        this.backClickListener = listener;
    }

    public void populate() {
        // getView is null before onCreateView and after the view is destroyed; in that case
        // populate only logs and changes nothing. That matters because the GCM callback can call
        // populate after the screen is gone.
        View view = getView();
        if (view == null)
            LogUtils.logError("SettingsFragment", "View is null when populating");
        else {
            Context ctx = view.getContext();

            // Check if guest user
            if (PrefUtil.isGuest(ctx)) {
                // Guests see the sign-in section and not the change-password-with-email block;
                // signed-in users see the reverse.
                view.findViewById(R.id.sign_in_section).setVisibility(View.VISIBLE);
                view.findViewById(R.id.change_password_with_email).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.sign_in_section).setVisibility(View.GONE);
                view.findViewById(R.id.change_password_with_email).setVisibility(View.VISIBLE);
            }

            String registrationProvider = PrefUtil.getRegistrationProvider(ctx);
            // The change-password row is shown only when the provider equals "email", ignoring
            // case; for example "Email" also shows it.
            if (registrationProvider.equalsIgnoreCase("email")) {
                view.findViewById(R.id.change_password_action).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.change_password_action).setVisibility(View.GONE);
            }

            // The version label is the version_params string followed by a fixed version text.
            String version = getString(R.string.version_params) + " 1.9.8.1";
            ((TextView) view.findViewById(R.id.version_info)).setText(version);
            // Both switches are set from stored preferences on every populate, so they always show
            // the saved state rather than the last tap.
            pushSwitch.setChecked(PrefUtil.isPushNotificationEnabled(ctx));
            showImagesSwitch.setChecked(PrefUtil.isShowImages(ctx));
            ((TextView) view.findViewById(R.id.label_name)).setText(PrefUtil.getAccountName(ctx));
        }
    }

    public void reload() {
        // Cancels the Volley requests tagged with this fragment before repopulating; this step is
        // skipped when no activity is attached, since the manager needs a context.
        if (getActivity() != null) VolleyManager.getInstance(getActivity()).cancelPendingRequests(this);
        populate();
    }

    public void setActionsCallback(ActionsCallback actionsCallback) {
        this.actionsCallback = actionsCallback;
    }

    /**
     * Handles the actions from the settings screen on behalf of the host. It keeps the activity in
     * order to start activities and write preferences. Subclasses must implement the abstract
     * navigation handlers and the two switch-on handlers.
     */
    public static abstract class ActionsCallback {
        private final Activity activity;

        protected ActionsCallback(Activity activity) {
            this.activity = activity;
        }

        /**
         * Each direction logs its own On or Off event first. Turning push on is handed to
         * onPushChecked, and turning it off writes the preference directly. For example,
         * checking the switch logs "Switched Push Notif" with "On" and then calls
         * onPushChecked with the switch.
         */
        public void onPushToggled(CompoundButton pushButton, boolean isChecked) {
            if (isChecked) {
                AnalyticsManager.sendEvent(new PropertiesBuilder()
                        .put("category", "Setting")
                        .put("action", "Switched Push Notif")
                        .put("label", "On").build());

                onPushChecked(pushButton);
            } else {

                AnalyticsManager.sendEvent(new PropertiesBuilder()
                        .put("category", "Setting")
                        .put("action", "Switched Push Notif")
                        .put("label", "Off").build());

                disablePushNotifications();

            }
        }

        /**
         * The mirror of onPushToggled: turning show images on is handed to onShowImagesChecked,
         * and turning it off clears the preference through disableShowImages.
         */
        public void onShowImagesToggled(CompoundButton imageButton, boolean isChecked) {
            if (isChecked) {

                AnalyticsManager.sendEvent(new PropertiesBuilder()
                        .put("category", "Setting")
                        .put("action", "Switched Show Images")
                        .put("label", "On").build());

                onShowImagesChecked(imageButton);
            } else {

                AnalyticsManager.sendEvent(new PropertiesBuilder()
                        .put("category", "Setting")
                        .put("action", "Switched Show Images")
                        .put("label", "Off").build());

                disableShowImages();
            }
        }

        /**
         * Builds a mailto ACTION_SENDTO intent with a fixed subject and wraps it in a chooser, so
         * only apps that handle mailto are offered.
         */
        public void onFeedbackClicked(View feedbackButton) {

            AnalyticsManager.sendEvent(new PropertiesBuilder()
                    .put("category", "Setting")
                    .put("action", "Tapped Feedback")
                    .put("label", "Send Us A Feedback").build());

            Intent feedbackIntent = new Intent(
                    Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@app.example", null));
            feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for App Developers");
            activity.startActivity(Intent.createChooser(feedbackIntent, "Send Feedback to App Developers"));
        }

        /**
         * Logs the rate event, then opens the app's store listing through an ACTION_VIEW intent
         * with a market URI.
         */
        public void onRateClicked(View rateButton) {

            AnalyticsManager.sendEvent(new PropertiesBuilder()
                    .put("category", "Setting")
                    .put("action", "Tapped Rate and Review")
                    .put("label", "Rate and Review").build());

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.talrabex.privelor"));
            activity.startActivity(intent);
        }

        /**
         * Only writes the preference; the switch is already off because the user's own tap
         * triggered this.
         */
        public void disablePushNotifications() {
            PrefUtil.setPushNotification(activity, false);
        }

        public void disableShowImages() {
            PrefUtil.setShowImages(activity, false);
        }

        public abstract void onPushChecked(CompoundButton pushButton);

        public abstract void onShowImagesChecked(CompoundButton imageButton);

        public abstract void onSignInClicked(View signInButton);

        public abstract void onProfileClicked(View profileButton);

        public abstract void onChangePasswordClicked(View changePasswordButton);

        public abstract void onPromoCodeClicked(View promoCodeButton);

        public abstract void onHelpClicked(View helpButton);

        public abstract void onAboutClicked(View aboutButton);

        public abstract void onInviteClicked(View button);
    }


    /**
     * Turns GCM registration results into a device registration on the backend and a single
     * onGcmRegistered signal to the host.
     */
    public static class GcmRegistererCallback extends GcmRegisterer.Callback {

        Context context;
        private Callback callback;

        public GcmRegistererCallback(Context context, Callback callback) {
            // Keeps the application context, so the toasts and the request queue do not hold on to
            // an activity.
            this.context = context.getApplicationContext();
            this.callback = callback;
        }

        @Override
        public void onRegistered(String registrationId) {
            super.onRegistered(registrationId);
            DeviceReqFactory requestFactory = new DeviceReqFactory(context);
            BaseRequestFactory.VolleyRequest<Success> registerRequest = requestFactory.registerDeviceId(
                    registrationId,
                    DeviceUtils.getDeviceId(context),
                    new Response.Listener<Success>() {
                        @Override
                        public void onResponse(Success response) {
                            onSuccess(response);
                        }

                        // Writes the push preference first, so that a populate triggered by
                        // notifyCallback already reads it as enabled.
                        public void onSuccess(Success response) {
                            PrefUtil.setPushNotification(context, true);
                            LogUtils.logVerboseWithTag("SettingsFragment", "Push notification enabled");
                            notifyCallback();
                        }
                    },
                    new DefaultErrorListener() {
                        // On a Volley error the default listener runs first, then the retry toast,
                        // then the notification that lets the host hide its dialog. The push
                        // preference is left as it was.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            super.onErrorResponse(error);
                            showFailureToast();
                            notifyCallback();
                        }
                    });
            VolleyManager.getInstance(context).addToRequestQueue(registerRequest);
        }

        @Override
        public void onUnsupported() {
            super.onUnsupported();
            showFailureToast();
            notifyCallback();
        }

        @Override
        public void onFailed(GcmRegisterer registerer) {
            super.onFailed(registerer);
            showFailureToast();
        }

        /**
         * callback comes from the constructor and is called directly, so it must not be null.
         */
        final void notifyCallback() {
            callback.onGcmRegistered();
        }

        /**
         * The toast uses the stored application context, so it can still be shown after the
         * activity is gone.
         */
        final void showFailureToast() {
            Toast.makeText(context, R.string.error_try_again, Toast.LENGTH_SHORT).show();
        }

        /**
         * A single completion signal, sent after a server response or an unsupported result.
         */
        public interface Callback {
            public void onGcmRegistered();
        }
    }

}
