/*
 * Presents email sign-up and sign-in as two swipeable pages under a tab strip, checks each form
 * locally, and sends the credentials to the server through Volley. In onAttach the host activity
 * is cast to ConnectCallback, and the loading dialog casts it to ConnectActivity, so the host must
 * be both. onViewCreated injects the views, sets up the toolbar and attaches ConnectAdapter, whose
 * instantiateItem wires each page's button to signIn or signUp. Each request shows the loading
 * dialog first, and every response and error listener hides it again.
 */
package com.talrabex.privelor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.talrabex.privelor.PrivelorApplication;
import com.talrabex.privelor.R;
import com.talrabex.privelor.network.AuthReqFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.listener.AuthenticateResponseListener;
import com.talrabex.privelor.network.listener.DefaultErrorListener;
import com.talrabex.privelor.network.listener.ErrorListenerWithToast;
import com.talrabex.privelor.network.model.response.Authenticate;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.ui.callback.ConnectCallback;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.Util;
import com.talrabex.privelor.widget.SlidingTabLayout;

public class ConnectWithEmailFragment extends BaseFragment implements View.OnClickListener {
    static String TAG = "ConnectWithEmailFragment";

    /**
     * toolbar, pager and tabs are package-private so the generated injector can assign them; they
     * stay null until onViewCreated injects them.
     */
    PrivelorToolbar toolbar;

    ConnectCallback connectCallback;
    /**
     * Static, so it is shared by all instances. It is set in onAttach to the application context,
     * which the network listeners and toasts use instead of the activity.
     */
    static Context appContext;
    /**
     * The index order must match ConnectAdapter: position 0 is the sign-up page and position 1 the
     * sign-in page.
     */
    private CharSequence[] tabTitles = {"Sign Up", "Sign In"};
    /**
     * Read only once, in setupToolbar. setBackClickListener must therefore be called before the
     * view is created, because a later call never reaches the toolbar.
     */
    private View.OnClickListener backClickListener;

    ViewPager pager;

    SlidingTabLayout tabs;

    /**
     * getActivity() returns null once the fragment is detached, which can happen before a network
     * response arrives. The cast requires the host to be a ConnectActivity.
     */
    private void showLoading() {
        if (getActivity() != null)
            ((ConnectActivity) getActivity()).showLoadingDialog();
    }

    final void hideLoading() {
        if (getActivity() != null)
            ((ConnectActivity) getActivity()).hideLoadingDialog();
    }

    /**
     * Builds the two form pages on demand. Each page's root view is added to the container and
     * also returned as the page's key object.
     */
    public class ConnectAdapter extends PagerAdapter {

        LayoutInflater inflater;

        public ConnectAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Because of this cast, each form layout's root must be a RelativeLayout, or this
            // method and destroyItem throw ClassCastException.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;

            // Page 1 holds the sign-in form, every other page the sign-up form
            switch (position) {
                case 1:
                    view = inflater.inflate(R.layout.viewpager_sign_in_form, container, false);
                    setupSignInForm(view);
                    break;
                default:
                    view = inflater.inflate(R.layout.viewpager_sign_up_form, container, false);
                    setupSignUpForm(view);
                    break;
            }

            // The page is inflated with attachToRoot false and added here, because PagerAdapter
            // expects instantiateItem itself to put the page view into the container.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // There is no bounds check; positions stay within 0 and 1 because getCount returns 2.
            return tabTitles[position];
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        appContext = PrivelorApplication.getInstance();

        // A host that does not implement ConnectCallback fails here at attach time, with a message
        // naming it, instead of later when a request is sent.
        try {
            connectCallback = (ConnectCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ConnectCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_connect_with_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first, because setupToolbar and the pager setup below read fields
        // that the injector fills.
        ButterKnife.inject(this, view);

        setupToolbar();

        pager.setAdapter(new ConnectAdapter(getActivity()));
        // Opens on the sign-in page at position 1, not on sign-up.
        pager.setCurrentItem(1);

        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Returns the same black indicator colour for both tabs, whatever the position.
                return getResources().getColor(R.color.black);
            }
        });

        tabs.setViewPager(pager);
    }

    private void setupToolbar() {
        toolbar.setTitle("");
        toolbar.setBackButtonVisibility(0);
        toolbar.setOnBackClickListener(backClickListener);
        toolbar.setBackgroundColor(Color.parseColor("#fafafa"));
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.terms_of_service:
                openTerms();
                break;
            case R.id.privacy_policy:
                openPrivacyPolicy();
                break;
        }
    }

    private void openPrivacyPolicy() {
        // WebViewActivity receives the page address under the load_url extra.
        Bundle bundle = new Bundle();
        bundle.putString("load_url", "https://portal.example/privacy");
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtras(bundle);
        // Runs after startActivity, so the transition override applies to the launch it is meant
        // to affect.
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_animation_entry,
                R.anim.activity_animation_exit);
    }

    /**
     * Uses the same launch sequence as openPrivacyPolicy, with a different load_url.
     */
    private void openTerms() {
        Bundle bundle = new Bundle();
        bundle.putString("load_url", "https://portal.example/terms");
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_animation_entry,
                R.anim.activity_animation_exit);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        this.backClickListener = listener;
    }

    private void setupSignInForm(View view) {
        final EditText emailText = (EditText) view.findViewById(R.id.email);
        final EditText passwordText = (EditText) view.findViewById(R.id.password);
        TextView forgetPasswordText = (TextView) view.findViewById(R.id.forgetPassword);

        ((FrameLayout) view.findViewById(R.id.connectbtn)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String email = emailText.getText().toString().trim();
                        String password = passwordText.getText().toString();

                        // The checks run in order and stop at the first failure, which gets the
                        // error text and the focus. signIn runs only when all of them pass.
                        if (email.isEmpty()) {
                            emailText.setError(getString(R.string.signin_email) + " must be filled.");
                            emailText.requestFocus();
                        } else if(!Util.isValidEmail(email)) {
                            emailText.setError("Malformed email address.");
                            emailText.requestFocus();
                        } else if (password.isEmpty()) {
                            passwordText.setError(getString(R.string.signin_password) +
                                    " must be filled.");
                            passwordText.requestFocus();
                        } else {
                            LogUtils.logVerboseWithTag(TAG, "Signing in with email");
                            signIn(email, password);
                        }
                    }
                }
        );

        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ForgetPasswordActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_animation_entry,
                        R.anim.activity_animation_exit);
            }
        });
    }

    /**
     * Checks username, then email, then password, and reports only the first failure.
     */
    private void setupSignUpForm(View view) {
        final EditText usernameText = (EditText) view.findViewById(R.id.encryptUsername);
        final EditText emailText = (EditText) view.findViewById(R.id.email);
        final EditText passwordText = (EditText) view.findViewById(R.id.password);

        ((LinearLayout) view.findViewById(R.id.signupbtn)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String email = emailText.getText().toString().trim();
                        String username = usernameText.getText().toString().trim();
                        String password = passwordText.getText().toString();

                        if(username.isEmpty()) {
                            usernameText.setError(getString(R.string.signup_displayname) +
                                    " must be filled.");
                            usernameText.requestFocus();
                        } else if (email.isEmpty()) {
                            emailText.setError(getString(R.string.signin_email) + " must be filled.");
                            emailText.requestFocus();
                        } else if(!Util.isValidEmail(email)) {
                            emailText.setError("Malformed email address.");
                            emailText.requestFocus();
                        } else if (password.isEmpty()) {
                            passwordText.setError(getString(R.string.signin_password) +
                                    " must be filled.");
                            passwordText.requestFocus();
                        } else if(password.trim().length() < 3) {
                            passwordText.setError(getString(R.string.signin_password) +
                                    " at least 3 characters.");
                            passwordText.requestFocus();
                        } else {
                            signUp(email, password, username);
                        }
                    }
                }
        );
    }

    /**
     * Does nothing when connectCallback is null, that is before onAttach. Otherwise it shows the
     * loading dialog and queues a sign-in request.
     */
    final void signIn(String email, String password) {
        if (connectCallback != null) {
            showLoading();
            Request request = new AuthReqFactory().signInWithEmail(email, password,
                    new AuthenticateResponseListener(appContext) {
                        @Override
                        public void onResponse(Authenticate response) {
                            // super.onResponse runs first, so the base listener handles the
                            // Authenticate result before the dialog is hidden and the analytics
                            // event is sent.
                            super.onResponse(response);
                            hideLoading();
                            AnalyticsManager.sendEvent(new PropertiesBuilder()
                                    .put("category", "Connect")
                                    .put("action", "Connected with Email/Sign In")
                                    .put("label", "Sign In")
                                    .build());
                            connectCallback.onConnectFailed();
                        }
                    },
                    new DefaultErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // super.onErrorResponse runs before the error field is read. Only
                            // error code 42 adds the invalid-credentials toast; other failures
                            // just hide the dialog here.
                            super.onErrorResponse(error);
                            hideLoading();
                            if (this.error != null && this.error.code == 42) {
                                Toast.makeText(appContext, "Invalid email or password.",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            );
            // Volley's DefaultRetryPolicy takes a timeout in milliseconds, a maximum retry count
            // and a backoff multiplier. Here that means one attempt with a 30000 ms timeout and no
            // retry, so a slow sign-in fails after about 30 seconds instead of being re-sent.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
            VolleyManager.getInstance(appContext).addToRequestQueue(request, this);
        }
    }

    /**
     * Follows the same flow as signIn but registers the user. Its error listener is
     * ErrorListenerWithToast, where code 43 adds the already-registered toast.
     */
    final void signUp(String email, String password, String username) {
        if (connectCallback != null) {
            showLoading();
            Request request = new AuthReqFactory().signUpWithEmail(email, password, username,
                    new AuthenticateResponseListener(appContext) {
                        @Override
                        public void onResponse(Authenticate response) {
                            super.onResponse(response);
                            hideLoading();
                            AnalyticsManager.sendEvent(new PropertiesBuilder()
                                    .put("category", "Connect")
                                    .put("action", "Connected with Email/Sign Up")
                                    .put("label", "Sign Up")
                                    .build());
                            connectCallback.onConnectFailed();
                        }
                    },
                    new ErrorListenerWithToast(appContext) {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            super.onErrorResponse(error);
                            hideLoading();
                            if (this.error != null && this.error.code == 43) {
                                Toast.makeText(appContext, "Email already registered.",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            );
            // Uses the same single-attempt, 30-second policy as signIn.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
            VolleyManager.getInstance(appContext).addToRequestQueue(request, this);
        }
    }
}
