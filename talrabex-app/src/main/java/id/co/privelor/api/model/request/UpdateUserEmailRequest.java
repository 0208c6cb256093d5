/*
 * Request body holding one email value, serialized under the key email.
 */
package id.co.privelor.api.model.request;

import id.co.privelor.api.model.BaseModel;

public class UpdateUserEmailRequest extends BaseModel {
private final String email;

public UpdateUserEmailRequest(String email) {
	this.email = email;
}

public String getEmail() {
	return email;
}
}
