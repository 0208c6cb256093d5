/*
 * Promo submission body with public final fields, serialized by the shared Gson as code and
 * device_id.
 */
package id.co.privelor.api.model.request;

import id.co.privelor.api.model.BaseModel;

public class SubmitPromoRequestBody extends BaseModel {

public SubmitPromoRequestBody(String code, String deviceId) {
	this.code = code;
	this.deviceId = deviceId;
}

public final String code;
public final String deviceId;
}
