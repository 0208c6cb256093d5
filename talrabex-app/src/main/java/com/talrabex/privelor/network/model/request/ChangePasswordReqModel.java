/*
 * Change-password body whose two field names are the JSON keys that are sent.
 */
package com.talrabex.privelor.network.model.request;

public class ChangePasswordReqModel extends BaseReqModel {
    public String old_password;
    public String new_password;
}
