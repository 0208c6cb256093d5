/*
 * Forgot-password body carrying only the email, serialized as {"email":...}.
 */
package com.talrabex.privelor.network.model.request;

public class ForgotPasswordReqModel extends BaseReqModel {
    public String email;
}
