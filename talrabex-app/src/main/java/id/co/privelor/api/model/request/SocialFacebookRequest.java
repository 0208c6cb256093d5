/*
 * Request body pairing a social access token with the device token, both fixed at construction;
 * the shared Gson writes them as access_token and device_token.
 */
package id.co.privelor.api.model.request;

import id.co.privelor.api.model.BaseModel;

public class SocialFacebookRequest extends BaseModel {

private final String accessToken;
private final String deviceToken;

public SocialFacebookRequest(String accessToken, String deviceToken) {
	this.accessToken = accessToken;
	this.deviceToken = deviceToken;
}

@SuppressWarnings("RedundantModifier")
public final String getAccessToken() {
	return accessToken;
}

@SuppressWarnings("RedundantModifier")
public final String getDeviceToken() {
	return deviceToken;
}
}
