/*
 * On an authenticate response, stores the access token, user id, name, email and registration
 * provider in preferences, then replaces the locally stored axes with those in the response. isOk
 * turns false when a response carries no axes, so a caller should check it only after onResponse
 * has run.
 */
package com.talrabex.privelor.network.listener;

import android.content.Context;

import com.android.volley.Response;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.network.model.response.Authenticate;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;

public class AuthenticateResponseListener implements Response.Listener<Authenticate> {
    private static final String TAG = "AuthenticateResponseListener";
    private final Context context;
    /**
     * The flag starts true and is only ever set to false, so one response without axes keeps it
     * false for the rest of this listener's life.
     */
    private boolean ok = true;

    public AuthenticateResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Authenticate authenticate) {
        String access_token = authenticate.token.access_token;
        String name = authenticate.name;
        PrefUtil.saveAccessToken(context, access_token);
        PrefUtil.saveUserId(context, authenticate.id);
        PrefUtil.saveAccountName(context, name);
        PrefUtil.saveUserEmail(context, authenticate.email);
        PrefUtil.saveRegistrationProvider(context, authenticate.registered_via.provider);

        LogUtils.logVerboseWithTag(TAG, "Successfully user id "
                + authenticate.id + " authenticate user "
                + name);

        if(authenticate.axis != null && !authenticate.axis.data.isEmpty()) {
            /**
             * Always replace axes in local database with the latest response.
             */
            PrivelorDb.getInstance(context).clearAxes();
            PrivelorDb.getInstance(context).insertAxisData(authenticate.axis.data);
        } else {
            // The account data saved above is kept, and only the axis replacement is skipped.
            ok = false;
        }
    }

    public boolean isOk() {
        return ok;
    }
}
