/*
 * Request body for email sign-up with an email, password, name and device token, all fixed at
 * construction. Through the shared Gson the keys are email, password, name and device_token.
 */
package id.co.privelor.api.model.request;

import id.co.privelor.api.model.BaseModel;

public class SignUpEmailRequest extends BaseModel {
private final String email;
private final String password;
private final String name;
private final String deviceToken;

public SignUpEmailRequest(String email, String password, String name, String deviceToken) {
	this.email = email;
	this.password = password;
	this.name = name;
	this.deviceToken = deviceToken;
}

/**
 * Final getters cannot be overridden by subclasses.
 */
@SuppressWarnings("RedundantModifier")
public final String getEmail() {
	return email;
}

@SuppressWarnings("RedundantModifier")
public final String getPassword() {
	return password;
}

@SuppressWarnings("RedundantModifier")
public final String getName() {
	return name;
}

@SuppressWarnings("RedundantModifier")
public final String getDeviceToken() {
	return deviceToken;
}
}
