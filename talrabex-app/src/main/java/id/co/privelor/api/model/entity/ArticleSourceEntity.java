/*
 * Immutable source record of a name, url, id and icon string, set once in the constructor;
 * toString is Object's default, not JSON.
 */
package id.co.privelor.api.model.entity;

public class ArticleSourceEntity {

private final String name;
private final String url;
private final long id;
private final String icon;

public ArticleSourceEntity(String name, String url, long id, String icon) {
	this.name = name;
	this.url = url;
	this.id = id;
	this.icon = icon;
}

public String getName() { return name; }

public String getUrl() { return url; }

public long getId() { return id; }

public String getIcon() { return icon; }
}
