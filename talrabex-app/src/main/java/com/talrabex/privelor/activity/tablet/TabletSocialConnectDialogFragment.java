/*
 * Shows a tablet dialog that offers Facebook or Twitter sign-in, browsing through the host, and
 * links to the terms and privacy pages. A social login first gets a provider token, from a
 * Facebook session or from the Twitter activity result. It then exchanges that token with the
 * backend through a Volley request, records analytics and passes the backend's access token to the
 * host through TabletConnectCallback.onPageOpened. showLoading sets isLoading and hideLoading
 * clears it; while it is set, clicks, the toolbar back button and the back key are all ignored.
 * The host activity must implement TabletConnectCallback, and dismissing the dialog finishes that
 * activity.
 */
package com.talrabex.privelor.activity.tablet;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.TwitterActivity;
import com.talrabex.privelor.activity.WebViewActivity;
import com.talrabex.privelor.network.AuthReqFactory;
import com.talrabex.privelor.network.GsonRequest;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.listener.AuthenticateResponseListener;
import com.talrabex.privelor.network.listener.ErrorListenerWithToast;
import com.talrabex.privelor.network.model.response.Authenticate;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.ui.callback.TabletConnectCallback;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.FacebookManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;

public class TabletSocialConnectDialogFragment extends DialogFragment implements
        View.OnClickListener {

    PrivelorToolbar toolbar;
    RelativeLayout loadingView;
    TextView signUpWording;

    /**
     * Set between showLoading and hideLoading, and read by onClick, the toolbar back listener and
     * the key listener set in onResume.
     */
    boolean isLoading = false;
    /**
     * Holds the host activity, set in onAttach; both sign-in methods do nothing while it is null.
     */
    TabletConnectCallback callback;

    /**
     * The origin is stored in the arguments bundle under "arg_from_page", which is kept when the
     * fragment is re-created, unlike constructor parameters.
     */
    public static TabletSocialConnectDialogFragment newInstance(String from) {
        TabletSocialConnectDialogFragment socialConnectDialogFragment =
                new TabletSocialConnectDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("arg_from_page", from);

        socialConnectDialogFragment.setArguments(bundle);

        return socialConnectDialogFragment;
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casting here makes a host that lacks TabletConnectCallback fail at attach time, with a
        // message that names the activity.
        try {
            callback = (TabletConnectCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement TabletConnectCallback");
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTheme(R.style.DialogStyle);
        AnalyticsManager.sendScreen("Connect");
    }

    @Override public void onDestroy() {
        // Passes this, the same tag given to addToRequestQueue in both sign-in methods, so
        // requests this dialog queued are cancelled before it is destroyed.
        VolleyManager.getInstance(getActivity()).cancelPendingRequests(this);
        super.onDestroy();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content is set, and DialogFragment sets
        // that content only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.dialog_social_connect, container, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first, because hideLoading and setupViews use loadingView, toolbar and
        // signUpWording, which stay null until injection.
        ButterKnife.inject(this, view);

        // The dialog starts with the overlay gone and isLoading false.
        hideLoading();
        setupViews();
    }

    private void setupViews() {
        toolbar.setBackButtonVisibility(View.VISIBLE);
        signUpWording.setVisibility(View.INVISIBLE);
        toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // While a sign-in request is pending, the toolbar back button does nothing, so the
                // dialog cannot close partway through.
                if (!isLoading) {
                    dismiss();
                }
            }
        });
    }

    @Override public void onResume() {
        super.onResume();

        // Runs on every resume, so the fixed size from the dimens and the centring are applied
        // again each time the dialog comes back to the foreground.
        Window window = getDialog().getWindow();
        window.setLayout((int) getResources().getDimension(R.dimen.dialog_connect_width),
                (int) getResources().getDimension(R.dimen.dialog_connect_height));
        window.setGravity(Gravity.CENTER);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the key, so a back press while isLoading is true is
                // swallowed and the dialog stays. Otherwise false leaves the dialog's normal back
                // handling in place.
                return (keyCode == KeyEvent.KEYCODE_BACK) && isLoading;
            }
        });
    }

    /**
     * Receives the clicks bound by the injector, and any tap while a request is pending is
     * ignored. "browse" only notifies the host through onSyncStarted, and any other view ID throws
     * IllegalStateException.
     */
    @Override public void onClick(View view) {
        if (isLoading) {
            return;
        }
        switch (view.getId()) {
            case R.id.facebook_connect:
                loginWithFacebook();
                break;
            case R.id.twitter_connect:
                startTwitterLogin();
                break;
            case R.id.browse:
                if (callback != null) {
                    callback.onSyncStarted();
                }
                break;
            case R.id.terms_of_service:
                openTermsOfService();
                break;
            case R.id.privacy_policy:
                openPrivacyPolicy();
                break;
            default:
                throw new IllegalStateException("Illegal onClick action");
        }
    }

    private void startTwitterLogin() {
        Intent twitterLoginIntent = new Intent(getActivity(), TwitterActivity.class);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult,
        // which checks for the same 702 code.
        startActivityForResult(twitterLoginIntent, 702);
    }

    /**
     * Exchanges the Twitter token and secret for a backend login, showing the overlay until a
     * response or an error arrives. Nothing happens when there is no host callback.
     */
    private void signInWithTwitter2(final String accessToken, final String tokenSecret) {
        if (callback != null) {
            final Context context = getActivity().getApplicationContext();
            showLoading();
            GsonRequest tokenRequest =
                    new AuthReqFactory().signInWithTwitter(accessToken, tokenSecret,
                            new AuthenticateResponseListener(context) {
                                @Override public void onResponse(Authenticate response) {
                                    super.onResponse(response);
                                    hideLoading();

                                    PropertiesBuilder builder = new PropertiesBuilder();

                                    // A null or empty name or e-mail is left out, so the builder
                                    // may carry neither property.
                                    if (response.name != null && !response.name.isEmpty()) {
                                        builder.put("$name", response.name);
                                    }
                                    if (response.email != null && !response.email.isEmpty()) {
                                        builder.put("$email", response.email);
                                    }

                                    // The listener's isOk() picks identifyUser, plus
                                    // setLoading(true) on the host, or else aliasUser. The same
                                    // check chooses the "Sign In" or "Sign Up" label below.
                                    if (isOk()) {
                                        callback.setLoading(true);
                                        AnalyticsManager.identifyUser(String.valueOf(response.id),
                                                builder.build());
                                    } else {
                                        AnalyticsManager.aliasUser(String.valueOf(response.id),
                                                builder.build());
                                    }

                                    String signText;
                                    if (isOk()) {
                                        signText = "Sign In";
                                    } else {
                                        signText = "Sign Up";
                                    }

                                    AnalyticsManager.sendEvent(new PropertiesBuilder()
                                            .put("category", "Connect")
                                            .put("action", "Connected with Twitter/" + signText)
                                            .put("label", "Twitter")
                                            .build());
                                    // Runs on both branches and passes the token from the backend
                                    // response, not the Twitter token.
                                    callback.onPageOpened(response.token.access_token);
                                }
                            }, new ErrorListenerWithToast(context) {
                                @Override public void onErrorResponse(VolleyError error) {
                                    super.onErrorResponse(error);
                                    // Clearing isLoading turns the buttons and the back key on
                                    // again, so the user can retry.
                                    hideLoading();
                                }
                            });

            // Timeout 30000 ms with 0 retries means one attempt, and the backoff multiplier never
            // applies. A backend that takes 35 s gets one timeout at 30 s, and onErrorResponse
            // runs once.
            tokenRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Tagging the request with this lets onDestroy cancel it.
            VolleyManager.getInstance(context).addToRequestQueue(tokenRequest, this);
        }
    }

    private void loginWithFacebook() {
        // The callback runs on session state changes. Only an opened session goes on to the
        // backend sign-in; any other state is logged along with its exception.
        FacebookManager.openSession(getActivity(), true, new Session.StatusCallback() {
            @Override public void call(Session session, SessionState state, Exception exception) {
                if (session.isOpened()) {
                    LogUtils.logDebug("SocialConnectDialogFragment", "Facebook session opened");
                    signInWithFacebook2(session.getAccessToken());
                } else {
                    LogUtils.logErrorException("SocialConnectDialogFragment",
                            "SESSION LOGIN NOT OPEN", exception);
                }
            }
        }, FacebookManager.permissions);
    }

    final void signInWithFacebook2(String accessToken) {
        if (callback != null) {
            LogUtils.logVerbose("SUCCESS");
            showLoading();
            final Context context = getActivity().getApplicationContext();
            GsonRequest tokenRequest = new AuthReqFactory().signInWithFacebook(accessToken,
                    new AuthenticateResponseListener(context) {
                        @Override public void onResponse(final Authenticate response) {
                            super.onResponse(response);

                            final PropertiesBuilder builder = new PropertiesBuilder();

                            if (response.email != null && !response.email.contains("facebook.com")
                                    && !response.email.isEmpty()) {
                                if (response.name != null && !response.name.isEmpty()) {
                                    builder.put("$name", response.name);
                                }
                                if (response.email != null && !response.email.isEmpty()) {
                                    builder.put("$email", response.email);
                                }

                                if (isOk()) {
                                    callback.setLoading(true);
                                    AnalyticsManager.identifyUser(String.valueOf(response.id),
                                            builder.build());
                                } else {
                                    AnalyticsManager.aliasUser(String.valueOf(response.id),
                                            builder.build());
                                }

                                // On this branch the host gets the token straight away, without
                                // waiting for any further request.
                                callback.onPageOpened(response.token.access_token);
                            } else {
                                // No usable e-mail from the server, so read it from the Graph API
                                final AuthenticateResponseListener listener = this;

                                // Runs asynchronously, so the analytics event after this if/else
                                // is sent before this callback completes.
                                new Request(Session.getActiveSession(), "/me", null,
                                        HttpMethod.GET, new Request.Callback() {
                                    @Override public void onCompleted(Response meResponse) {
                                        if (response.name != null && !response.name.isEmpty()) {
                                            builder.put("$name", response.name);
                                        }
                                        if (response.email != null && !response.email.isEmpty()) {
                                            builder.put("$email", response.email);
                                        }
                                        // With no graph object nothing is saved, but
                                        // identification and onPageOpened below still run. The
                                        // Graph e-mail is only written to preferences, never added
                                        // to builder.
                                        if (meResponse.getGraphObject() != null) {
                                            String email = (String) meResponse.getGraphObject()
                                                    .getProperty("email");
                                            PrefUtil.saveUserEmail(
                                                    getActivity().getApplicationContext(),
                                                    email);
                                        }

                                        // Inside Request.Callback, this refers to the callback
                                        // itself, which is why the outer
                                        // AuthenticateResponseListener was captured earlier as
                                        // listener.
                                        if (listener.isOk()) {
                                            AnalyticsManager.identifyUser(
                                                    String.valueOf(response.id),
                                                    builder.build());
                                            callback.setLoading(true);
                                        } else {
                                            AnalyticsManager.aliasUser(
                                                    String.valueOf(response.id),
                                                    builder.build());
                                        }

                                        // On this path onPageOpened runs here, once the "/me"
                                        // request has completed.
                                        callback.onPageOpened(response.token.access_token);
                                    }
                                }).executeAsync();
                            }

                            // Sent on both branches right after the backend response, labelled
                            // "Sign In" when isOk() is true and "Sign Up" otherwise.
                            String signText = "Sign Up";
                            if (isOk()) {
                                signText = "Sign In";
                            }
                            AnalyticsManager.sendEvent(new PropertiesBuilder()
                                    .put("category", "Connect")
                                    .put("action", "Connected with Facebook/" + signText)
                                    .put("label", "Facebook")
                                    .build());
                        }
                    }, new ErrorListenerWithToast(context) {

                @Override public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    hideLoading();
                }
            });
            // Same single-attempt, 30 s policy as the Twitter request.
            tokenRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyManager.getInstance(context).addToRequestQueue(tokenRequest, this);
        }
    }

    /**
     * Opens WebViewActivity with the page address in the "load_url" extra.
     */
    private void openPrivacyPolicy() {
        Bundle bundle = new Bundle();
        bundle.putString("load_url", "https://company.example/privacy");
        Intent viewPortlandIntent = new Intent(getActivity(), WebViewActivity.class);
        viewPortlandIntent.putExtras(bundle);
        // Applied after startActivity, so it sets the transition for the activity now being
        // opened.
        startActivity(viewPortlandIntent);
        getActivity().overridePendingTransition(R.anim.open_screen_enter, R.anim.open_screen_exit);
    }

    private void openTermsOfService() {
        Bundle bundle = new Bundle();
        bundle.putString("load_url", "https://company.example/terms");
        Intent viewPortlandIntent = new Intent(getActivity(), WebViewActivity.class);
        viewPortlandIntent.putExtras(bundle);
        startActivity(viewPortlandIntent);
        getActivity().overridePendingTransition(R.anim.open_screen_enter, R.anim.open_screen_exit);
    }

    private void showLoading() {
        isLoading = true;
        // In "#7F000000" the alpha byte 0x7F is 127 of 255, so the overlay is black at about half
        // opacity and dims the dialog behind it.
        loadingView.setBackgroundColor(Color.parseColor("#7F000000"));
        loadingView.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        isLoading = false;
        // GONE also takes the overlay out of layout, not just out of sight.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 702 matches startTwitterLogin. A result that is not RESULT_OK, or one with no data, only
        // logs and shows a toast, and nothing is saved.
        if (requestCode == 702) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String accessToken = data.getStringExtra("key_ouauth_token");
                String accessTokenSecret = data.getStringExtra("key_ouauth_token_secret");
                // The token pair is saved before the backend sign-in starts, so it stays in
                // preferences even if that sign-in later fails.
                PrefUtil.getPrefs(getActivity())
                        .edit()
                        .putString("twitterAccessToken", accessToken)
                        .putString("twitterAccessTokenSecret", accessTokenSecret)
                        .apply();
                signInWithTwitter2(accessToken, accessTokenSecret);
            } else {
                LogUtils.logError("SocialConnectDialogFragment", "Twitter Login Failed");
                Toast.makeText(getActivity(), "Failed to connect Twitter, Please try again later.",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (data != null) {
            LogUtils.logVerboseWithTag("SocialConnectDialogFragment", "Session FB");
            final Session session = Session.getActiveSession();
            session.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dismissal by any route ends the host activity; the null check covers a dialog that is
        // already detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
