/*
 * Subclasses print as their JSON form, made with the shared snake_case Gson.
 */
package id.co.privelor.api.model;

import id.co.privelor.api.Utils;

public abstract class BaseModel {

@Override
public String toString() {
	return Utils.getGson().toJson(this);
}
}
