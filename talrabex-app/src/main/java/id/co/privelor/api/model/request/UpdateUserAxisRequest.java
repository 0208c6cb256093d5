/*
 * Wraps a list of AxisEntity under the key data. The list reference is kept as passed, so later
 * changes the caller makes show through.
 */
package id.co.privelor.api.model.request;

import id.co.privelor.api.model.BaseModel;
import id.co.privelor.api.model.entity.AxisEntity;

import java.util.List;

public class UpdateUserAxisRequest extends BaseModel {
private final List<AxisEntity> data;

public UpdateUserAxisRequest(List<AxisEntity> data) {
	this.data = data;
}

public List<AxisEntity> getData() {
	return data;
}
}
