package id.co.privelor.api.model.entity;

import id.co.privelor.api.model.Const;

/**
 * The stream a page of articles belongs to: its axis (type and id) and the name to show.
 */
public class StreamInfoEntity extends AxisEntity {
private String name;

public StreamInfoEntity(@Const.Axis.Type.AxisType String type, long id, String name) {
	super(type, id);
	this.name = name;
}

public String getName() {
	return name;
}
}
