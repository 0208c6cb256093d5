/*
 * Request body holding a device token; the shared Gson writes the field as device_token because of
 * its underscore naming policy.
 */
package id.co.privelor.api.model.request;

import id.co.privelor.api.model.BaseModel;

public class RegisterDeviceRequest extends BaseModel {

private final String deviceToken;

public RegisterDeviceRequest(String deviceToken) {
	this.deviceToken = deviceToken;
}

@SuppressWarnings("RedundantModifier")
public final String getDeviceToken() {
	return deviceToken;
}
}
