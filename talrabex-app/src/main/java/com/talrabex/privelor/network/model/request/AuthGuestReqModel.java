/*
 * Auth request body with only the inherited device_token and uuid fields.
 */
package com.talrabex.privelor.network.model.request;

public class AuthGuestReqModel extends BaseAuthReqModel {
}
