/*
 * Pairs an axis type, marked to be one of the Const.Axis.Type strings, with a numeric id; it has
 * no setters.
 */
package id.co.privelor.api.model.entity;

import id.co.privelor.api.model.BaseModel;
import id.co.privelor.api.model.Const;

public class AxisEntity extends BaseModel {
private String type;
private long id;

public AxisEntity(@Const.Axis.Type.AxisType String type, long id) {
	this.type = type;
	this.id = id;
}

@Const.Axis.Type.AxisType public String getType() {
	return type;
}

public long getId() {
	return id;
}
}
