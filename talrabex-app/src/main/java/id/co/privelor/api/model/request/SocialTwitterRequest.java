/*
 * Request body carrying an OAuth token, its secret and the device token, all final and set only in
 * the constructor.
 */
package id.co.privelor.api.model.request;

import id.co.privelor.api.model.BaseModel;

public class SocialTwitterRequest extends BaseModel {
/**
 * The shared Gson maps these fields to oauth_token, oauth_token_secret and device_token.
 */
private final String oauthToken;
private final String oauthTokenSecret;
private final String deviceToken;

public SocialTwitterRequest(String oauthToken, String oauthTokenSecret, String deviceToken) {
	this.oauthToken = oauthToken;
	this.oauthTokenSecret = oauthTokenSecret;
	this.deviceToken = deviceToken;
}

@SuppressWarnings("RedundantModifier")
public final String getOauthToken() {
	return oauthToken;
}

@SuppressWarnings("RedundantModifier")
public final String getOauthTokenSecret() {
	return oauthTokenSecret;
}

@SuppressWarnings("RedundantModifier")
public final String getDeviceToken() {
	return deviceToken;
}
}
