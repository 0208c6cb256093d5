/*
 * Request body holding one name value, serialized under the key name.
 */
package id.co.privelor.api.model.request;

import id.co.privelor.api.model.BaseModel;

public class UpdateUserNameRequest extends BaseModel {
private final String name;

public UpdateUserNameRequest(String name) {
	this.name = name;
}

public String getName() {
	return name;
}
}
