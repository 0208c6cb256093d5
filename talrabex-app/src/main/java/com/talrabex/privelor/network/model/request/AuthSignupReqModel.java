/*
 * Login body plus a name, serialized with the email, password and device fields.
 */
package com.talrabex.privelor.network.model.request;

public class AuthSignupReqModel extends AuthLoginReqModel {
    public String name;
}
