/*
 * Builds user URLs under a user segment appended to the base builder. updateUser returns that user
 * URL itself, and the other two methods add forgotpassword or changepassword after it.
 */
package com.talrabex.privelor.network;

import android.net.Uri;

@Deprecated
final class UserEndpointProvider extends BaseEndpointProvider {
    String forgotPassword() {
        return getBuilder()
                .appendPath("forgotpassword")
                .build().toString();
    }

    String changePassword() {
        return getBuilder()
                .appendPath("changepassword")
                .build().toString();
    }

    String updateUser() {
        return getBuilder()
                .build().toString();
    }

    @Override
    protected Uri.Builder getBuilder() {
        Uri.Builder builder = super.getBuilder();
        builder.appendPath("user");

        return builder;
    }
}
