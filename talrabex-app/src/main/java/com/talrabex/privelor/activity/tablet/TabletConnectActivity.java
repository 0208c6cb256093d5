/*
 * Hosts the tablet account-connect dialogs over a transparent window and turns their callbacks
 * into an activity result. On a fresh start, the "extra_caller" extra picks either the
 * provide-email dialog or the social-connect dialog. The intent extras, or the saved state after
 * recreation, are kept in savedExtras and written back on save. A Facebook UiLifecycleHelper is
 * created in onCreate and receives activity results. Callbacks from the dialogs either open a
 * further dialog or send the email to the server and finish with a result code.
 */
package com.talrabex.privelor.activity.tablet;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.talrabex.privelor.activity.BaseCompatActivity;
import com.talrabex.privelor.api.AuthenticatedRestAdapterFactory;
import com.talrabex.privelor.ui.callback.TabletConnectCallback;
import com.talrabex.privelor.util.PrefUtil;

import id.co.privelor.api.LameCallback;
import id.co.privelor.api.model.request.UpdateUserEmailRequest;
import id.co.privelor.api.model.response.SuccessResponse;
import id.co.privelor.api.services.UserService;

import retrofit.client.Response;

public class TabletConnectActivity extends BaseCompatActivity
		implements TabletConnectCallback {

	/**
	 * Set only through setLoading, and read by finishWithResult to choose between RESULT_OK and
	 * 400.
	 */
	private boolean emailConnected;
	private UiLifecycleHelper facebookHelper;
	private android.os.Bundle savedExtras;

	@Override protected String getScreenName() {
		return "Tablet Connect Activity";
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// The status callback is empty, so session changes are not acted on here.
		facebookHelper = new UiLifecycleHelper(this, new Session.StatusCallback() {
			@Override public void call(Session session, SessionState state, Exception exception) {
			}
		});
		facebookHelper.onCreate(savedInstanceState);
		// A restored state replaces the intent extras, because onSaveInstanceState copies
		// savedExtras into outState.
		if(getIntent().getExtras() != null){
			savedExtras = getIntent().getExtras();
		}
		if(savedInstanceState != null){
			savedExtras = savedInstanceState;
		}

		// Dialogs are opened from here only on a fresh start; after recreation none is shown by
		// this method.
		if(savedInstanceState == null){
			if(getIntent().hasExtra("extra_caller"))
				routeFromIntent(getIntent());
			else
				showSocialConnectDialog();
		}

	}

	@Override protected void onSaveInstanceState(android.os.Bundle outState) {
		// Copies savedExtras into outState, so the saved bundle also carries the extras. If no
		// extras were ever set, nothing is copied.
		if(savedExtras != null)
			outState.putAll(savedExtras);
		super.onSaveInstanceState(outState);
	}

	private void routeFromIntent(Intent intent){
		// Only "extra_provide_email" opens the provide-email dialog; "extra_connect_social" and
		// any other value fall through to the social-connect dialog.
		switch(intent.getStringExtra("extra_caller")){
			case "extra_provide_email":
				showProvideEmailDialog();
				break;
			default:
			case "extra_connect_social":
				showSocialConnectDialog();
				break;
		}
	}

	/**
	 * The email update is sent asynchronously and not waited for, so the result is set and the
	 * activity finishes whatever that request's outcome.
	 */
	private void finishWithResult(){
		updateUserEmail(PrefUtil.getUserEmail(getApplicationContext()));

		if(!emailConnected)
			setResult(400);
		else
			setResult(RESULT_OK);
		finish();
	}

	private void showSocialConnectDialog(){
		// Passes "extra_from_page" from savedExtras, or an empty string when there are no extras
		// or no such key.
		TabletSocialConnectDialogFragment
				.newInstance(savedExtras != null ? savedExtras.getString("extra_from_page", "") : "")
				.show(getFragmentManager(), "SocialConnectDialogFragment"); }

	private void showProvideEmailDialog(){
		new TabletProvideEmailDialogFragment().show(getFragmentManager(), "ProvideEmailDialogFragment");
	}

	private void showEmailConnectDialog() {
		new TabletEmailConnectDialogFragment().show(getFragmentManager(), "EmailConnectDialogFragment");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		facebookHelper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Finishes without calling setResult, so the caller gets any result set earlier, or the
	 * default canceled result.
	 */
	@Override public void onBackPressed() {
		finish();
	}

	private void updateUserEmail(String email) {
		AuthenticatedRestAdapterFactory
				.createAuthenticated(this, PrefUtil.getAccessToken(this))
				.create(UserService.class)
				.updateUserEmail(
						new UpdateUserEmailRequest(
								email
						), new LameCallback<SuccessResponse>("TabletConnectActivity") {
							@Override
							public void success(SuccessResponse successResponse, Response response) {
								super.success(successResponse, response);
							}
						});
	}

	@Override public void onSyncStarted() {
		showEmailConnectDialog();
	}

	@Override public void onSyncFinished() {
		// Sync finishing and errors both end with result code 505; onError also sends the given
		// email first.
		setResult(505);
		finish();
	}

	@Override public void onError(String email) {
		updateUserEmail(email);
		setResult(505);
		finish();
	}

	@Override public void onLoginSuccess(String emailAddress, String password) {
		finishWithResult();
	}
	@Override public void onMessage(String message, String title) {
		finishWithResult();
	}

	@Override
	public void onPageOpened(String pageName) {
		String email = PrefUtil.getUserEmail(getApplicationContext());
		if(email.contains("facebook.com") || email.equals(""))
			showProvideEmailDialog();
		else
			finishWithResult();
	}

	@Override public void setLoading(boolean isLoading) {
		emailConnected = isLoading;
	}

}
