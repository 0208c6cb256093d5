/*
 * Update-user body in which a null name or email is omitted from the JSON.
 */
package com.talrabex.privelor.network.model.request;

public class UpdateUserReqModel extends BaseReqModel {
    public String name;
    public String email;
}
