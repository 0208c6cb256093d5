/*
 * Auth request body that adds oauth_token and oauth_token_secret to the device fields.
 */
package com.talrabex.privelor.network.model.request;

public class AuthTwitterReqModel extends BaseAuthReqModel {
    public String oauth_token;
    public String oauth_token_secret;
}
