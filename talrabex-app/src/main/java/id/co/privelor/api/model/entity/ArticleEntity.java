/*
 * Article record with id, title, timestamp, excerpt, thumbnail, source and a favorited flag. It
 * does not extend BaseModel, so toString is Object's default.
 */
package id.co.privelor.api.model.entity;

public class ArticleEntity {
private long id;
private String title;
private long timestamp;
private String excerpt;
private ImageEntity thumbnail;
private ArticleSourceEntity source;
private boolean favorited;

public ArticleEntity(long id, String title, long timestamp, String excerpt, ImageEntity thumbnail, ArticleSourceEntity source, boolean favorited) {
	this.id = id;
	this.title = title;
	this.timestamp = timestamp;
	this.excerpt = excerpt;
	this.thumbnail = thumbnail;
	this.source = source;
	this.favorited = favorited;
}

public long getId() {
	return id;
}

public String getTitle() {
	return title;
}

public long getTimestamp() {
	return timestamp;
}

public String getExcerpt() {
	return excerpt;
}

public ImageEntity getThumbnail() {
	return thumbnail;
}

public ArticleSourceEntity getSource() {
	return source;
}

public boolean isFavorited() {
	return favorited;
}

/**
 * favorited is the only field with a setter, so it can change after construction while the others
 * stay as built.
 */
public void setFavorited(boolean favorited) {
	this.favorited = favorited;
}
}
