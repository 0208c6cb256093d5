/*
 * Immutable image description holding a mime type string, a url and an int width and height, all
 * fixed at construction; toString prints them as JSON with the shared Gson.
 */
package id.co.privelor.api.model.entity;

import id.co.privelor.api.model.BaseModel;

public class ImageEntity extends BaseModel {

private final String mime;
private final String url;
private final int width;
private final int height;

public ImageEntity(String mime, String url, int width, int height) {
	this.mime = mime;
	this.url = url;
	this.width = width;
	this.height = height;
}

public String getMime() {
	return mime;
}

public String getUrl() {
	return url;
}

public int getWidth() {
	return width;
}

public int getHeight() {
	return height;
}
}
