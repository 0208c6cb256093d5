/*
 * Shows a tablet dialog with sign-up and sign-in pages in a two-page pager, validates the typed
 * fields, sends the matching Volley auth request and reports success to the host activity through
 * TabletConnectCallback. The pager's adapter inflates each page and binds that page's fields into
 * this fragment, so those field references stay null until their page exists. showLoading sets a
 * single loading flag before each request, and hideLoading clears it in every response and error
 * listener. While the flag is set, inputs are disabled and the click handlers, the toolbar back
 * button and the hardware back key ignore input. onDestroy cancels the last queued request.
 */
package com.talrabex.privelor.activity.tablet;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.ForgetPasswordActivity;
import com.talrabex.privelor.activity.WebViewActivity;
import com.talrabex.privelor.network.AuthReqFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.listener.AuthenticateResponseListener;
import com.talrabex.privelor.network.listener.DefaultErrorListener;
import com.talrabex.privelor.network.listener.ErrorListenerWithToast;
import com.talrabex.privelor.network.model.response.Authenticate;
import com.talrabex.privelor.ui.EmailViewPager;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.ui.callback.TabletConnectCallback;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.Util;
import com.talrabex.privelor.widget.SlidingTabLayout;

public class TabletEmailConnectDialogFragment extends DialogFragment implements View.OnClickListener {

    PrivelorToolbar toolbar;

    EmailViewPager pager;

    SlidingTabLayout tabs;

    RelativeLayout loadingView;

    /**
     * Titles are indexed by page position, so index 0 must stay the sign-up page and index 1 the
     * sign-in page to match ConnectAdapter.instantiateItem.
     */
    private CharSequence[] tabTitles = new CharSequence[]{"Sign Up", "Sign In"};

    /**
     * True from showLoading until a response or error arrives; read by each click handler, the
     * back key listener and updateLoadingState.
     */
    boolean loading;

    /**
     * Set by bindSignUpViews when the adapter creates the sign-up page; null before that, which is
     * why updateLoadingState checks each field.
     */
    EditText nameField;
    EditText emailField;
    EditText passwordField;

    /**
     * Sign-in counterparts, set by bindSignInViews; they are separate fields because both page
     * layouts look up the same email and password ids.
     */
    EditText signInEmailField;
    EditText signInPasswordField;

    TabletConnectCallback callback;

    /**
     * Holds the most recently queued auth request so onDestroy can cancel it.
     */
    private Request pendingRequest;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement TabletConnectCallback; a failing cast is rethrown with
        // the activity's description so the crash names the missing interface.
        try {
            callback = (TabletConnectCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement TabletConnectCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set on the host activity in onCreate, which runs before onCreateView
        // inflates the dialog layout.
        getActivity().setTheme(R.style.theme_compat_activity);
    }

    @Override
    public void onDestroy() {
        // Cancelling drops a response still in flight, so its listeners cannot call hideLoading or
        // the callback after the fragment is destroyed.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // The dialog window gets a fixed width and height from dimension resources and is
        // centered; this is reapplied on every resume.
        window.setLayout((int) getResources().getDimension(R.dimen.dialog_email_connect_width),
                (int) getResources().getDimension(R.dimen.dialog_email_connect_height));
        window.setGravity(Gravity.CENTER);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the dialog cannot be dismissed with it
                // while a request is running; when not loading, the key falls through to the
                // dialog's normal handling.
                return keyCode == KeyEvent.KEYCODE_BACK && loading;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is added to the window, so it
        // precedes the inflate call; touches outside the dialog do not dismiss it.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.dialog_tablet_email_connect, container, true);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come first, because setupToolbar, the adapter setup and hideLoading all
        // dereference the injected toolbar, pager, tabs and loadingView.
        ButterKnife.inject(this, view);
        setupToolbar();

        // The adapter inflates pages with the application context's inflater and calls back into
        // this fragment to bind each page's fields.
        pager.setAdapter(new ConnectAdapter(getActivity().getApplicationContext()));
        tabs.setDistributeEvenly(true);
        // The colorizer ignores position, so every tab gets the same indicator color.
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.tab_indicator);
            }
        });
        tabs.setViewPager(pager);
        // Position 1 is the sign-in page, so the dialog opens on sign in, with sign up one tab
        // away.
        pager.setCurrentItem(1);

        // Clears the flag and hides the overlay so the dialog starts interactive.
        hideLoading();
    }

    final void showLoading() {
        loading = true;
        updateLoadingState();
        // #7F000000 is black with alpha 0x7F, which is 127 of 255, so the overlay dims the page to
        // roughly half.
        loadingView.setBackgroundColor(Color.parseColor("#7F000000"));
        loadingView.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        loading = false;
        updateLoadingState();

        loadingView.setVisibility(View.GONE);
    }

    /**
     * Pushes the flag to the pager and tabs, then enables or disables every bound input; fields of
     * a page not yet created are null and skipped.
     */
    private void updateLoadingState() {
        pager.setOnLoading(loading);
        tabs.setOnLoading(loading);

        if (nameField != null) {
            nameField.setEnabled(!loading);
        }

        if (emailField != null) {
            emailField.setEnabled(!loading);
        }

        if (passwordField != null) {
            passwordField.setEnabled(!loading);
        }

        if (signInEmailField != null) {
            signInEmailField.setEnabled(!loading);
        }

        if (signInPasswordField != null) {
            signInPasswordField.setEnabled(!loading);
        }
    }

    private void setupToolbar() {
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back button dismisses only when no request is running.
                if (!loading) {
                    dismiss();
                }
            }
        });

    }

    /**
     * Called by ConnectAdapter when it inflates the sign-up page; the fields it stores are the
     * ones updateLoadingState toggles and the click handler reads.
     */
    private void bindSignUpViews(View v) {
        nameField = (EditText) v.findViewById(R.id.name);
        emailField = (EditText) v.findViewById(R.id.email);
        passwordField = (EditText) v.findViewById(R.id.password);

        LinearLayout emailSignUp = (LinearLayout) v.findViewById(R.id.email_sign_up);
        emailSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading) {
                    String email = emailField.getText().toString().trim();
                    String name = nameField.getText().toString().trim();
                    String password = passwordField.getText().toString();

                    // Checks run in this order and stop at the first failure, which gets an error
                    // message and focus: name, empty email, email format, empty password, then
                    // trimmed password length.
                    if (name.isEmpty()) {
                        String field = getResources().getString(R.string.field_name);
                        nameField.setError(field + " must be filled.");
                        nameField.requestFocus();
                    } else if (email.isEmpty()) {
                        String field = getResources().getString(R.string.field_email);
                        emailField.setError(field + " must be filled.");
                        emailField.requestFocus();
                    } else if (!Util.isValidEmail(email)) {
                        emailField.setError("Malformed email address.");
                        emailField.requestFocus();
                    } else if (password.isEmpty()) {
                        String field = getResources().getString(R.string.field_password);
                        passwordField.setError(field + " must be filled.");
                        passwordField.requestFocus();
                    } else if (password.trim().length() < 3) {
                        String field = getResources().getString(R.string.field_password);
                        passwordField.setError(field + " at least 3 characters.");
                        passwordField.requestFocus();
                    } else {
                        // showLoading runs before the request, so another tap on the button is
                        // ignored while the request is in flight.
                        showLoading();
                        requestSignUp(email, password, name);
                    }
                }
            }
        });
    }

    /**
     * Same pattern for the sign-in page, with an empty-email check, an email-format check and an
     * empty-password check, but no length minimum.
     */
    private void bindSignInViews(View v) {
        signInEmailField = (EditText) v.findViewById(R.id.email);
        signInPasswordField = (EditText) v.findViewById(R.id.password);
        TextView forgotPassword = (TextView) v.findViewById(R.id.forgot_password);

        FrameLayout emailSignUp = (FrameLayout) v.findViewById(R.id.email_sign_in);
        emailSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading) {
                    String email = signInEmailField.getText().toString().trim();
                    String password = signInPasswordField.getText().toString();

                    if (email.isEmpty()) {
                        String field = getResources().getString(R.string.field_email);
                        signInEmailField.setError(field + " must be filled.");
                        signInEmailField.requestFocus();
                    } else if (!Util.isValidEmail(email)) {
                        signInEmailField.setError("Malformed email address.");
                        signInEmailField.requestFocus();
                    } else if (password.isEmpty()) {
                        String field = getResources().getString(R.string.field_password);
                        signInPasswordField.setError(field + " must be filled.");
                        signInPasswordField.requestFocus();
                    } else {
                        showLoading();
                        requestSignIn(email, password);
                    }
                }
            }
        });

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forgot password opens its own activity with the same transition as the web
                // pages, and is also blocked while loading.
                if (!loading) {
                    Intent i = new Intent(getActivity(), ForgetPasswordActivity.class);
                    startActivity(i);
                    getActivity().overridePendingTransition(R.anim.open_screen_enter, R.anim.open_screen_exit);
                }
            }
        });
    }

    /**
     * Returns without sending anything when callback is null; otherwise builds the request from
     * AuthReqFactory, with response and error listeners that use the application context for their
     * toasts.
     */
    final void requestSignUp(String email, String password, String name) {
        if (callback != null) {
            final Context applicationContext = getActivity().getApplicationContext();
            Request r = new AuthReqFactory().signUpWithEmail(email, password, name,
                    new AuthenticateResponseListener(applicationContext) {
                        @Override
                        public void onResponse(Authenticate response) {
                            // super.onResponse runs before hideLoading and the callback, so the
                            // base listener handles the response first.
                            super.onResponse(response);
                            hideLoading();

                            AnalyticsManager.sendEvent(
                                    new PropertiesBuilder()
                                            .put("category", "Connect")
                                            .put("action", "Connected with Email/Sign up")
                                            .put("label", "Sign Up")
                                            .build()
                            );

                            // Sign-up aliases the analytics user to the new account id, while
                            // sign-in identifies an existing one; both pass name and email as
                            // properties.
                            AnalyticsManager.aliasUser(
                                    String.valueOf(response.id),
                                    new PropertiesBuilder()
                                            .put("$name", response.name)
                                            .put("$email", response.email)
                                            .build()
                            );

                            // The host receives the email and access token through onMessage,
                            // whereas sign-in uses onLoginSuccess.
                            callback.onMessage(response.email, response.token.access_token);
                        }
                    },
                    new ErrorListenerWithToast(applicationContext) {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            super.onErrorResponse(error);
                            hideLoading();

                            // The listener's error field is read only after super.onErrorResponse
                            // has run. Code 43 gets an extra "Email already registered." toast,
                            // and other codes get nothing more here.
                            if (this.error != null) {
                                // Email Already Exist.
                                if (this.error.code == 43) {
                                    Toast.makeText(applicationContext, "Email already registered.", Toast.LENGTH_SHORT).show();
                                }
                            }


                        }
                    });
            // Volley's DefaultRetryPolicy with these arguments means one attempt with a 30,000 ms
            // timeout and zero retries, so a timed-out sign-up is not resent automatically; the
            // backoff multiplier has no effect without retries.
            r.setRetryPolicy(new DefaultRetryPolicy(
                    30 * 1000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Stored before queueing, so onDestroy can cancel the request even while it still
            // waits in the queue.
            pendingRequest = r;
            VolleyManager.
                    getInstance(applicationContext).
                    addToRequestQueue(r, this);
        }
    }

    final void requestSignIn(String email, String password) {
        if (callback != null) {
            final Context applicationContext = getActivity().getApplicationContext();
            Request r = new AuthReqFactory().signInWithEmail(email, password,
                    new AuthenticateResponseListener(applicationContext) {
                        @Override
                        public void onResponse(Authenticate response) {
                            super.onResponse(response);
                            hideLoading();

                            AnalyticsManager.sendEvent(
                                    new PropertiesBuilder()
                                            .put("category", "Connect")
                                            .put("action", "Connected with Email/Sign In")
                                            .put("label", "Sign In")
                                            .build()
                            );

                            AnalyticsManager.identifyUser(
                                    String.valueOf(response.id),
                                    new PropertiesBuilder()
                                            .put("$name", response.name)
                                            .put("$email", response.email)
                                            .build()
                            );

                            // When isOk() is true, the host is told to show its own loading state
                            // before onLoginSuccess delivers the email and token.
                            if (isOk()) {
                                callback.setLoading(true);
                            }
                            callback.onLoginSuccess(response.email, response.token.access_token);
                        }
                    },
                    new DefaultErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            super.onErrorResponse(error);
                            hideLoading();

                            // Code 42 adds an "Invalid email or password." toast; unlike sign-up,
                            // this path uses DefaultErrorListener.
                            if (this.error != null &&
                                    this.error.code == 42) {
                                Toast.makeText(applicationContext, "Invalid email or password.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            // Same single-attempt, 30-second policy as sign-up.
            r.setRetryPolicy(new DefaultRetryPolicy(
                    30 * 1000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            pendingRequest = r;
            VolleyManager.
                    getInstance(applicationContext).
                    addToRequestQueue(r, this);
        }
    }

    @Override
    public void onClick(View v) {
        // Link clicks are ignored while loading; because this check comes first, an unexpected
        // view id throws only when not loading.
        if (!loading) {
            switch (v.getId()) {
                case R.id.open_terms:
                    openTerms();
                    break;

                case R.id.open_privacy:
                    openPrivacy();
                    break;

                default:
                    // Only the terms and privacy views are wired to this listener, so any other id
                    // reaching here means the bindings and this switch disagree.
                    throw new IllegalStateException("Illegal onClickAction");
            }
        }
    }

    private void openPrivacy() {
        Bundle b = new Bundle();
        // The page address is passed to WebViewActivity in the extras under the load_url key.
        b.putString("load_url", "https://portal.example/privacy");

        Intent i = new Intent(getActivity(), WebViewActivity.class);
        i.putExtras(b);

        // The transition override runs after startActivity.
        startActivity(i);
        getActivity().overridePendingTransition(R.anim.open_screen_enter, R.anim.open_screen_exit);
    }

    /**
     * Same as openPrivacy, with the terms address under load_url.
     */
    private void openTerms() {
        Bundle b = new Bundle();
        b.putString("load_url", "https://portal.example/terms");

        Intent i = new Intent(getActivity(), WebViewActivity.class);
        i.putExtras(b);

        startActivity(i);
        getActivity().overridePendingTransition(R.anim.open_screen_enter, R.anim.open_screen_exit);
    }

    /**
     * Supplies exactly two pages. Position 1 inflates the sign-in layout and any other position
     * the sign-up layout, and each page's fields are bound into the outer fragment as the page is
     * created.
     */
    public class ConnectAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public ConnectAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * The page view itself is returned as the page key, which is why isViewFromObject is a
         * plain identity check. Inflating with attach set to false and then calling addView adds
         * the page to the container exactly once.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View layout;

            switch (position) {

                case 1:
                    layout = inflater.inflate(R.layout.page_email_sign_in, container, false);
                    bindSignInViews(layout);
                    break;

                default:
                    layout = inflater.inflate(R.layout.activity_sign_up_with_email, container, false);
                    bindSignUpViews(layout);
                    break;

            }

            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions only run from 0 to getCount() - 1, matching the two entries in tabTitles.
            return tabTitles[position];
        }
    }
}
