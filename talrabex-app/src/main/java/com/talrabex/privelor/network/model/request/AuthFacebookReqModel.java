/*
 * Auth request body that adds an access_token field to the device fields.
 */
package com.talrabex.privelor.network.model.request;

public class AuthFacebookReqModel extends BaseAuthReqModel {
    public String access_token;
}
