/*
 * Immutable ad record holding an image, a target string, an int position and an Info naming a
 * stream; toString gives its JSON.
 */
package id.co.privelor.api.model.entity;

import id.co.privelor.api.model.BaseModel;

public class AdsEntity extends BaseModel {

/**
 * Non-static inner class, so creating one needs an enclosing AdsEntity instance, as in ads.new
 * Info(name).
 */
public class Info {

	private final String streamName;

	public Info(String streamName) {
		this.streamName = streamName;
	}

	public String getStreamName() {
		return streamName;
	}
}

private final ImageEntity image;
private final String target;
private final int position;
private final Info info;

public AdsEntity(ImageEntity image, String target, int position, Info info) {
	this.image = image;
	this.target = target;
	this.position = position;
	this.info = info;
}

public ImageEntity getImage() { return image; }

public String getTarget() { return target; }

public int getPosition() { return position; }

public Info getInfo() { return info; }
}
