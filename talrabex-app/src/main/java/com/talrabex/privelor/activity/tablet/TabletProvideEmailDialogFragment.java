/*
 * Shows a fixed-size tablet dialog that asks for an email address during the connect flow, with
 * skip, back and links to terms and privacy pages. The host activity must implement
 * TabletConnectCallback, which gets onSyncFinished on skip and onError with the address once the
 * server reports success. A submitting flag, set by showLoading and cleared by hideLoading,
 * disables the field and makes back, skip and every bound click do nothing meanwhile. submitEmail
 * validates locally, then updates the email through the authenticated user service and records it
 * in preferences and analytics.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.WebViewActivity;
import com.talrabex.privelor.api.AuthenticatedRestAdapterFactory;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.ui.callback.TabletConnectCallback;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.Util;

import id.co.privelor.api.LameCallback;
import id.co.privelor.api.model.request.UpdateUserEmailRequest;
import id.co.privelor.api.model.response.SuccessResponse;
import id.co.privelor.api.services.UserService;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TabletProvideEmailDialogFragment extends DialogFragment implements View.OnClickListener {
    //region view binding
    PrivelorToolbar toolbar;
    EditText emailText;
    RelativeLayout loadingView;
    //endregion

    //region field
    TabletConnectCallback connectCallback;
    /**
     * True from showLoading until hideLoading; guards the back key, skip, toolbar back and onClick
     * against repeat actions.
     */
    boolean submitting = false;
    //endregion

    //region fragment initialization
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The cast fails at attach time if the host does not implement the callback, rather
            // than later on skip or submit.
            connectCallback = (TabletConnectCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement TabletConnectCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivity().setTheme(R.style.AppTheme);
        AnalyticsManager.sendScreen("Provide Email");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content is set, which is why it happens
        // here before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        return inflater.inflate(R.layout.dialog_fragment_tablet_provide_email, container, true);
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        // The size is reapplied from the two dimension resources on every resume.
        window.setLayout((int)getResources().getDimension(R.dimen.provide_email_popup_width),
                (int)getResources().getDimension(R.dimen.provide_email_popup_height));
        window.setGravity(Gravity.CENTER);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so back is swallowed only while
                // submitting; otherwise the dialog handles it normally.
                return keyCode == KeyEvent.KEYCODE_BACK && submitting;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are injected from the dialog's own view; hideLoading then sets the idle state,
        // with the overlay gone and the field enabled.
        ButterKnife.inject(this, view);

        setupToolbar();
        hideLoading();
    }

    private void setupToolbar() {
        toolbar.setBackButtonVisibility(View.VISIBLE);
        // SKIP is added in code with the always-show flag so it stays on the toolbar instead of an
        // overflow menu.
        MenuItem skipItem = toolbar.getMenu().add(0, R.id.action_skip, 0, "SKIP")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        skipItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (!submitting) {
                    AnalyticsManager.sendEvent(new PropertiesBuilder()
                            .put("category", "Prodive Email")
                            .put("action", "Skipped Provide Email")
                            .put("label", PrefUtil.getAccountName(getActivity()))
                            .build());

                    // Skipping enters the loading state, which blocks further taps, before control
                    // passes to the host through onSyncFinished.
                    showLoading();
                    if (connectCallback != null) {
                        connectCallback.onSyncFinished();
                    }
                }
                // Returning false leaves the menu click unconsumed, so other handling for it can
                // still run.
                return false;
            }
        });
        toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submitting)
                    dismiss();
            }
        });
    }

    final void showLoading() {
        submitting = true;
        updateInputState();

        // A half-transparent black backdrop dims the dialog behind the overlay.
        loadingView.setBackgroundColor(Color.parseColor("#7F000000"));
        loadingView.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        submitting = false;
        updateInputState();

        loadingView.setVisibility(View.GONE);
    }

    private void updateInputState() {
        // emailText is null before injection and after reset, so the enable update is skipped
        // then.
        if (emailText != null) {
            emailText.setEnabled(!submitting);
        }
    }
    //endregion

    // region button listener
    @Override
    public void onClick(View view) {
        if (!submitting) {
            switch (view.getId()) {
                case R.id.btn_submit:
                    submitEmail();
                    break;
                case R.id.txt_terms:
                    openTerms();
                    break;
                case R.id.txt_privacy:
                    openPrivacyPolicy();
                    break;
                default:
                    // Only the three ids bound by the injector reach this switch; any other id
                    // throws.
                    throw new IllegalStateException("Don't have legal state for this action");
            }
        }
    }

    private void submitEmail() {
        // With no host callback attached, nothing happens at all, not even validation.
        if (connectCallback != null) {
            // Captured before the request; the callbacks below use it instead of getActivity().
            final Context applicationContext = getActivity().getApplicationContext();
            // Trimmed so leading or trailing spaces neither fail validation nor get sent.
            final String email = emailText.getText().toString().trim();

            // Example: an input of only spaces trims to empty and gets the required-field error.
            // Both error branches keep focus on the field and send nothing.
            if (email.isEmpty()) {
                String errorString = getString(R.string.email) + " must be filled.";
                emailText.setError(errorString);
                emailText.requestFocus();
            } else if (!Util.isValidEmail(email)) {
                String errorString = "Malformed email address.";
                emailText.setError(errorString);
                emailText.requestFocus();
            } else {

                // Loading starts before the call, so further clicks are ignored until a callback
                // runs hideLoading.
                showLoading();

                // The service is built per submission with the stored access token.
                UserService userService = AuthenticatedRestAdapterFactory.createAuthenticated(applicationContext, PrefUtil.getAccessToken(getActivity()))
                        .create(UserService.class);
                userService.updateUserEmail(new UpdateUserEmailRequest(email),
                        new LameCallback("ProvideEmailDialogFragment") {
                            @Override
                            public void success(Object o, Response response) {
                                // The body is handled as a SuccessResponse; whether the email
                                // counts as accepted depends on getData().isSuccess(), not on the
                                // call completing.
                                SuccessResponse successResponse = (SuccessResponse) o;
                                super.success(o, response);

                                if (successResponse.getData().isSuccess()) {
                                    AnalyticsManager.sendEvent(new PropertiesBuilder()
                                            .put("category", "Provide Email")
                                            .put("action", "Submit Provide Email")
                                            .put("label", email)
                                            .build());

                                    // Saved first; the identify step below reads the email back
                                    // from preferences.
                                    PrefUtil.saveUserEmail(applicationContext, email);

                                    PropertiesBuilder propertiesBuilder = new PropertiesBuilder();
                                    // $name and $email are added only when the stored values are
                                    // non-null and non-empty, so a missing name leaves only the
                                    // email property.
                                    if ((PrefUtil.getAccountName(applicationContext) != null) && (
                                            !PrefUtil.getAccountName(applicationContext).isEmpty())) {
                                        propertiesBuilder.put("$name",
                                                PrefUtil.getAccountName(applicationContext));
                                    }
                                    if ((PrefUtil.getUserEmail(applicationContext) != null) &&
                                            (!PrefUtil.getUserEmail(applicationContext).isEmpty()))
                                    {
                                        propertiesBuilder.put("$email",
                                                PrefUtil.getUserEmail(applicationContext));
                                    }
                                    // The user is identified by the stored user id, converted to a
                                    // string.
                                    AnalyticsManager.identifyUser(String.valueOf(PrefUtil.getUserId(applicationContext)),
                                            propertiesBuilder.build());

                                    // Loading is cleared before the host callback runs, so the
                                    // dialog is interactive again if it stays open.
                                    hideLoading();
                                    connectCallback.onError(email);
                                } else {
                                    // A server-side rejection and a network failure show the same
                                    // toast and re-enable input for another try.
                                    hideLoading();
                                    Toast.makeText(applicationContext, "Failed send email to server", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                                hideLoading();
                                Toast.makeText(applicationContext, "Failed send email to server", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }

    private void openPrivacyPolicy() {
        Bundle bundle = new Bundle();
        bundle.putString("load_url", "https://portal.example/privacy");

        // The address travels in the load_url extra of the intent.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtras(bundle);
        // This transition is applied to the host activity right after the web view is started.
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    private void openTerms() {
        // Same flow as openPrivacyPolicy, with the terms address in load_url and the same slide
        // transition.
        Bundle bundle = new Bundle();
        bundle.putString("load_url", "https://portal.example/terms");

        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    //endregion
 }
