package com.talrabex.privelor.activity;

import android.widget.Toast;

import id.co.privelor.api.LameCallback;
import id.co.privelor.api.model.response.SuccessResponse;

import retrofit.client.Response;

class ProvideEmailFragment$2 extends LameCallback {
  final ProvideEmailFragment fragment;

	ProvideEmailFragment$2(ProvideEmailFragment fragment, String TAG) {
    super(TAG);
    this.fragment = fragment;
	}

	@Override
	public void success(Object body, Response response) {
    // Casts the body before handling; a different response type would throw here.
    handleSuccess((SuccessResponse) body, response);
  }

  public void handleSuccess(SuccessResponse body, Response response) {
		super.success(body, response);
		// Hides the loading dialog shown by sendEmail before looking at the result.
		fragment.hideLoading();

		if (body.getData().isSuccess()) {
			fragment.connectCallback.onConnectFailed();
		} else {
			Toast.makeText(fragment.getActivity(), "Failed send email to server", 0).show();
		}
	}
}
