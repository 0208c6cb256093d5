/*
 * Auth request body that adds email and password to device_token and uuid.
 */
package com.talrabex.privelor.network.model.request;

public class AuthLoginReqModel extends BaseAuthReqModel {
    public String email;
    public String password;
}
