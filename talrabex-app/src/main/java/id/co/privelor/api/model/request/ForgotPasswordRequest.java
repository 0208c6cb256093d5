/*
 * Request body holding one email, serialized by the shared Gson under the key email.
 */
package id.co.privelor.api.model.request;

import id.co.privelor.api.model.BaseModel;

public class ForgotPasswordRequest extends BaseModel {
private final String email;

public ForgotPasswordRequest(String email) {
	this.email = email;
}

@SuppressWarnings("RedundantModifier")
public final String getEmail() {
	return email;
}
}
