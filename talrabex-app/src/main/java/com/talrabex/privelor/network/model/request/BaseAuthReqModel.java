/*
 * Package-private base that gives every auth request the device_token and uuid JSON keys.
 */
package com.talrabex.privelor.network.model.request;

abstract class BaseAuthReqModel extends BaseReqModel {
    public String device_token;
    public String uuid;
}
