/*
 * Request body for guest sign-up carrying a device token and a uuid, serialized by the shared Gson
 * as device_token and uuid.
 */
package id.co.privelor.api.model.request;

import id.co.privelor.api.model.BaseModel;

public class SignUpGuestRequest extends BaseModel {

private final String deviceToken;
private final String uuid;

public SignUpGuestRequest(String deviceToken, String uuid) {
	this.deviceToken = deviceToken;
	this.uuid = uuid;
}

@SuppressWarnings("RedundantModifier")
public final String getDeviceToken() {
	return deviceToken;
}

@SuppressWarnings("RedundantModifier")
public final String getUuid() {
	return uuid;
}
}
