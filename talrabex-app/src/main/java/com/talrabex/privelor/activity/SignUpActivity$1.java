package com.talrabex.privelor.activity;

import com.facebook.Session;
import com.facebook.SessionState;
import com.talrabex.privelor.util.LogUtils;

/**
 * Facebook status callback; on an open session, its access token goes to the server sign-in.
 */
class SignUpActivity$1 implements Session.StatusCallback {
    final SignUpActivity activity;

    SignUpActivity$1(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState state, Exception e) {
        if (state.isOpened()) {
            SignUpActivity.access$2500(activity, session.getAccessToken());
        }
        else {
            // Every state that is not open is only logged; no sign-in request is sent.
            LogUtils.logErrorException("SignUpActivity", "SESSION LOGIN NOT OPEN", e);
        }
    }
}
