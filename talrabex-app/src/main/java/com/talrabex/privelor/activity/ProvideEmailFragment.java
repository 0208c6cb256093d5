/*
 * Asks the user for an email address, checks it locally, and sends it to the server through an
 * authenticated UserService call, with a loading dialog shown while the request runs. The host
 * must implement ConnectCallback and, for the loading dialog, be a ConnectActivity. Button clicks
 * arrive through onClick, which dispatches by view id to the terms page, the privacy page or the
 * submission. A SKIP toolbar item hands control straight back to the host through onConnected. The
 * server's answer reaches UpdateEmailCallback, which hides the loading dialog and then either
 * notifies the host or shows a toast.
 */
package com.talrabex.privelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.api.AuthenticatedRestAdapterFactory;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.ui.callback.ConnectCallback;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.Util;

import id.co.privelor.api.LameCallback;
import id.co.privelor.api.model.request.UpdateUserEmailRequest;
import id.co.privelor.api.model.response.SuccessResponse;
import id.co.privelor.api.services.UserService;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This fragment provide input box for user to provide their email
 * address and use it on OK button to send the email to the server.
 */

public class ProvideEmailFragment extends BaseFragment implements View.OnClickListener {

  PrivelorToolbar toolbar;
  EditText emailText;
  private View.OnClickListener backClickListener;
  /**
   * Set in onAttach and read by the skip item and by the request callback.
   */
  ConnectCallback connectCallback;

  private void showLoading() {
    // getActivity is null once the fragment is detached, so a late call does nothing instead of
    // failing on the cast.
    if (getActivity() != null) {
      ((ConnectActivity) getActivity()).showLoadingDialog();
    }
  }

  final void hideLoading() {
    // Called from the network callback, which can return after the fragment has left its activity;
    // the null check covers that case.
    if (getActivity() != null) {
      ((ConnectActivity) getActivity()).hideLoadingDialog();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      connectCallback = (ConnectCallback) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement ConnectCallback");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_provide_email, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);

    setupToolbar();

    AnalyticsManager.sendScreen("Provide Email");
  }

  @Override
  public void onClick(View v) {
    // Ids not listed below are ignored.
    switch (v.getId()) {
      case R.id.terms_button:
        openTerms();
        break;
      case R.id.privacy_button:
        openPrivacyPolicy();
        break;
      case R.id.ok_button:
        submitEmail();
        break;
    }
  }

  private void setupToolbar() {
    toolbar.setTitle("");
    // The back button is hidden, and a SKIP item is shown in the toolbar at all times.
    toolbar.setBackButtonVisibility(View.GONE);
    toolbar.getMenu()
        .add("SKIP")
        .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        .setOnMenuItemClickListener(new SkipMenuItemListener(this));

    toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
  }

  private void openPrivacyPolicy() {
    Bundle extras = new Bundle();
    extras.putString("load_url", "https://app.example/privacy");
    Intent intent = new Intent(getActivity(), WebViewActivity.class);
    // The page address travels in the load_url extra of the intent.
    intent.putExtras(extras);
    // The fade transition is set after starting the web view activity.
    startActivity(intent);
    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }

  private void openTerms() {
    Bundle extras = new Bundle();
    extras.putString("load_url", "https://app.example/terms");
    Intent intent = new Intent(getActivity(), WebViewActivity.class);
    intent.putExtras(extras);
    startActivity(intent);
    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }

  private void submitEmail() {
    // Validate for email is not empty
    final String email = emailText.getText().toString().trim();

    // Leading and trailing spaces were trimmed before both checks, so input made only of spaces
    // counts as empty.
    if (email.isEmpty()) {
      String formName = getString(R.string.form_email);
      emailText.setError(formName + " must be filled.");
      emailText.requestFocus();
    } else if (!Util.isValidEmail(email)) {
      emailText.setError("Malformed email address.");
      emailText.requestFocus();
    } else {
      // The analytics event is sent before the request, with the email address as its label.
      AnalyticsManager.sendEvent(new PropertiesBuilder()
          .put("category", "Provide Email")
          .put("action", "Submit Provide Email")
          .put("label", email)
          .build());

      // Send email to the server
      sendEmail(email);
    }
  }

  // Web Api
  private void sendEmail(String email) {
    // Loading is shown here and hidden again when the callback gets an answer or a failure.
    showLoading();

    // The stored access token authenticates the request, and a new UserService is created for each
    // submission.
    String accessToken = PrefUtil.getAccessToken(getActivity());
    UserService userService =
        AuthenticatedRestAdapterFactory.createAuthenticated(getActivity(), accessToken)
            .create(UserService.class);

    String TAG = "ProvideEmailFragment";
    LogUtils.logVerboseWithTag(TAG, "email : " + email);
    // The call is asynchronous; its answer arrives in UpdateEmailCallback, which holds this
    // fragment and the tag passed to its base class.
    userService.updateUserEmail(new UpdateUserEmailRequest(email),
        new UpdateEmailCallback(this, TAG));
  }

  public void setBackClickListener(View.OnClickListener backClickListener) {
    this.backClickListener = backClickListener;
  }

  static class SkipMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final ProvideEmailFragment fragment;

    SkipMenuItemListener(ProvideEmailFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
      if (fragment.connectCallback != null) {
        fragment.connectCallback.onConnected();
      }

      // Returning false leaves the click unconsumed, so the normal menu handling can still run
      // after onConnected.
      return false;
    }
  }

  static class UpdateEmailCallback extends LameCallback {
    final ProvideEmailFragment fragment;

    UpdateEmailCallback(ProvideEmailFragment fragment, String TAG) {
      super(TAG);
      this.fragment = fragment;
    }

    @Override
    public void success(Object body, Response response) {
      // The body is cast to SuccessResponse, so any other body type throws here.
      handleSuccess((SuccessResponse) body, response);
    }

    public void handleSuccess(SuccessResponse body, Response response) {
      super.success(body, response);
      // The dialog is hidden before the result is acted on, so it is closed in both outcomes.
      fragment.hideLoading();

      if (body.getData().isSuccess()) {
        fragment.connectCallback.onConnectFailed();
      } else {
        Toast.makeText(fragment.getActivity(), "Failed send email to server", 0).show();
      }
    }

    @Override
    public void failure(RetrofitError error) {
      // The dialog is also hidden on failure, so a network error does not leave it showing.
      super.failure(error);
      fragment.hideLoading();
    }
  }
}
