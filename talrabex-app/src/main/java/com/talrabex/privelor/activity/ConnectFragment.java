/*
 * Presents the sign-in screen and turns taps into one of three outcomes for the host's
 * ConnectCallback: a Twitter sign-in, a Facebook sign-in, or skipping ahead through onConnecting.
 * Twitter runs through TwitterActivity, which returns tokens in onActivityResult. Facebook opens a
 * session, reads /me for an email, then sends the access token to the backend. Both sign-ins post
 * a Volley request built by AuthReqFactory, show the host's loading dialog while it runs, and
 * report the outcome to the callback along with an analytics event. The host must implement
 * ConnectCallback and be a ConnectActivity.
 */
package com.talrabex.privelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.talrabex.privelor.R;
import com.talrabex.privelor.network.AuthReqFactory;
import com.talrabex.privelor.network.GsonRequest;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.listener.AuthenticateResponseListener;
import com.talrabex.privelor.network.listener.ErrorListenerWithToast;
import com.talrabex.privelor.network.model.response.Authenticate;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.ui.callback.ConnectCallback;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.FacebookManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;

/**
 * The fragment acts as its own click listener for the views wired by its view injector.
 */
public class ConnectFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "ConnectFragment";
    private static final String ARG_FROM_PAGE = "arg_from_page";
    /**
     * onActivityResult matches this code to tell the Twitter result apart from results that belong
     * to the Facebook session.
     */
    private static final int REQUEST_TWITTER_LOGIN = 702;

    /**
     * Set in onAttach to the host activity. Each handler that reports an outcome checks it for
     * null first.
     */
    ConnectCallback callback;
    PrivelorToolbar toolbar;
    private View.OnClickListener backClickListener;
    /**
     * The email read from the Facebook /me profile. It is kept as the fallback when the backend's
     * answer lacks a usable address, and stays null if none was found.
     */
    String email;

    /**
     * Both progress helpers skip their work once the fragment is detached, because network
     * callbacks can arrive after the host is gone. The cast assumes the host is a ConnectActivity.
     */
    private void showProgress() {
        if (getActivity() != null) {
            ((ConnectActivity) getActivity()).showLoadingDialog();
        }
    }

    final void hideProgress() {
        if (getActivity() != null) {
            ((ConnectActivity) getActivity()).hideLoadingDialog();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The failed cast is rethrown naming the activity, so a host without ConnectCallback
            // fails at attach time with a clear message.
            callback = (ConnectCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ConnectCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connect, container, false);
    }

    public static ConnectFragment newInstance(String fromPage) {
        ConnectFragment fragment = new ConnectFragment();
        Bundle args = new Bundle();
        // The starting page is kept in the arguments bundle so it survives the framework
        // recreating the fragment.
        args.putString(ARG_FROM_PAGE, fromPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before setupToolbar, since toolbar stays null until the injector
        // assigns it.
        ButterKnife.inject(this, view);
        setupToolbar();
        AnalyticsManager.sendScreen("Connect");
    }

    private void setupToolbar() {
        toolbar.setTitle("");
        toolbar.setBackButtonVisibility(View.VISIBLE);
        // The listener is read only here, so setBackClickListener must be called before the view
        // is created for the toolbar to receive it.
        toolbar.setOnBackClickListener(backClickListener);
        toolbar.setTitleTextColor(Color.parseColor("#969696"));

    }

    @Override
    public void onClick(View v) {
        // Any id not listed falls to the default branch and does nothing.
        switch (v.getId()) {
            case R.id.facebook_connect:
                loginWithFacebook();
                break;

            case R.id.twitter_connect:
                startTwitterLogin();
                break;

            case R.id.browse:
                skipConnect();
                break;

            case R.id.privacy_policy:
                openPrivacyPolicy();
                break;

            case R.id.terms_of_service:
                openTerms();
                break;
            default:
                // silent
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Twitter results are identified by request code. Any other result that carries data is
        // treated as belonging to the Facebook login and handed to the active session so it can
        // finish opening.
        if (requestCode == REQUEST_TWITTER_LOGIN) {
            // A cancelled login and a missing intent both count as failure: they only log and show
            // a toast, and the callback is not told.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String token = data.getStringExtra("key_ouauth_token");
                String tokenSecret = data.getStringExtra("key_ouauth_token_secret");
                handleTwitterToken(token, tokenSecret);
            } else {
                LogUtils.logError(TAG, "Twitter Login Failed");
                Toast.makeText(getActivity(), "Failed to connect Twitter, Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } else if (data != null) {
            LogUtils.logVerboseWithTag(TAG, "Session FB");
            Session.getActiveSession().onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    private void skipConnect() {
        if (callback != null) {
            callback.onConnecting();
        }
    }

    /**
     * Does nothing until a callback is attached. The tokens are saved first, whatever the backend
     * later answers.
     */
    private void handleTwitterToken(String token, String key) {
        if (callback != null) {
            showProgress();
            PrefUtil.saveTwitterTokens(getActivity(), token, key);
            Activity activity = getActivity();
            // The activity is captured once, so the listeners and the queue all use the same
            // context.
            GsonRequest request = new AuthReqFactory().signInWithTwitter(token, key, new AuthenticateResponseListener(activity) {
                @Override
                public void onResponse(Authenticate response) {
                    super.onResponse(response);
                    hideProgress();
                    // Every response that reaches onResponse ends in onDisconnected, whether the
                    // backend signed the user in or signed them up.
                    callback.onDisconnected();

                    // isOk on the response listener picks the analytics label: true gives Sign In,
                    // false gives Sign Up.
                    String signType = this.isOk() ? "Sign In" : "Sign Up";
                    AnalyticsManager.sendEvent(new PropertiesBuilder()
                            .put("category", "Connect")
                            .put("action", "Connected with Twitter/" + signType)
                            .put("label", "Twitter")
                            .build());
                }
            }, new ErrorListenerWithToast(activity) {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    hideProgress();
                }
            });

            // Timeout of 30000 ms with zero retries, so a slow sign-in is not resent. With no
            // retries the backoff multiplier has no effect.
            request.setRetryPolicy(new DefaultRetryPolicy(30000,
                    0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyManager.getInstance(activity)
                    .addToRequestQueue(request, this);
        }
    }

    //////////////Facebook Login With Session //////////
    private void loginWithFacebook() {
        // The status callback can fire with a state that is not opened. In that case only the
        // exception is logged and no backend request is made.
        FacebookManager.openSession(getActivity(), true, new Session.StatusCallback() {
            @Override
            public void call(final Session session, SessionState state, Exception exception) {
                if (state.isOpened()) {
                    LogUtils.logDebug(TAG, "Facebook session opened");
                    // A GET on /me fetches the profile only to harvest an email. The token is sent
                    // on whether or not that read succeeds.
                    Request request = new Request(session, "/me", null, HttpMethod.GET, new Request.Callback() {
                        @Override
                        public void onCompleted(Response response) {
                            if (response.getGraphObject() != null) {
                                GraphObject graphObject = response.getGraphObject();
                                String email = (String) graphObject.getProperty("email");
                                if (email != null && !email.isEmpty()) {
                                    // Addresses containing facebook.com are rejected, the same
                                    // test handleFacebookToken applies to the backend's email.
                                    if (!email.contains("facebook.com")) {
                                        ConnectFragment.this.email = email;
                                    }
                                }
                            }

                            // Runs even when the graph object is null, so a failed /me read still
                            // proceeds with sign-in and leaves the email field unchanged.
                            handleFacebookToken(session.getAccessToken());
                        }
                    });
                    request.executeAsync();

                } else {
                    LogUtils.logErrorException(TAG, "SESSION LOGIN NOT OPEN", exception);
                }
            }
        }, FacebookManager.permissions);

    }

    /**
     * Posts the Facebook token to the backend, then chooses the callback based on the best email
     * available.
     */
    final void handleFacebookToken(String oauthToken) {
        if (callback != null) {
            showProgress();
            Activity activity = getActivity();
            GsonRequest request = new AuthReqFactory().signInWithFacebook(oauthToken, new AuthenticateResponseListener(activity) {
                @Override
                public void onResponse(Authenticate response) {
                    super.onResponse(response);
                    hideProgress();
                    String email = response.email;

                    if (email == null || email.isEmpty() || email.contains("facebook.com")) {
                        if (ConnectFragment.this.email != null
                                && !ConnectFragment.this.email.isEmpty()) {
                            email = ConnectFragment.this.email;
                        } else {
                            email = "";
                        }
                    }

                    if (email.isEmpty()) {
                        callback.onDisconnected();
                    } else {
                        LogUtils.logVerboseWithTag(TAG, "FB is complete");
                        callback.onConnectFailed();
                    }
                    String signType = this.isOk() ? "Sign In" : "Sign Up";
                    AnalyticsManager.sendEvent(new PropertiesBuilder()
                            .put("category", "Connect")
                            .put("action", "Connected with Facebook/" + signType)
                            .put("label", "Facebook")
                            .build());
                }
            }, new ErrorListenerWithToast(activity) {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    hideProgress();
                }
            });

            // Same single-attempt, 30000 ms policy as the Twitter request.
            request.setRetryPolicy(new DefaultRetryPolicy(30000,
                    0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyManager.getInstance(activity).addToRequestQueue(request, this);
        }
    }

    public void startTwitterLogin() {
        // onActivityResult reads the reply from this activity under the two token extra keys.
        Intent intent = new Intent(getActivity(), TwitterActivity.class);
        startActivityForResult(intent, REQUEST_TWITTER_LOGIN);
    }



    private void openPrivacyPolicy() {
        Bundle bundle = new Bundle();
        // WebViewActivity receives the page address under the load_url key.
        bundle.putString("load_url", "https://newsreader.example/privacy");
        Intent i = new Intent(getActivity(), WebViewActivity.class);
        i.putExtras(bundle);
        // Called after startActivity, so it applies to the new activity's entry.
        startActivity(i);
        getActivity().overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    private void openTerms() {
        Bundle bundle = new Bundle();
        bundle.putString("load_url", "https://newsreader.example/terms");
        Intent i = new Intent(getActivity(), WebViewActivity.class);
        i.putExtras(bundle);
        startActivity(i);
        // Same slide transition as openPrivacyPolicy, again applied right after the activity is
        // started.
        getActivity().overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    /**
     * Only stores the listener. It reaches the toolbar later, in setupToolbar.
     */
    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }
}
