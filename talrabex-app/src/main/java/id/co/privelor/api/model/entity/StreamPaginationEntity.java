/*
 * Immutable pair of a long cursor and a next-page URL string, fixed at construction.
 */
package id.co.privelor.api.model.entity;

public class StreamPaginationEntity {

private final long cursor;
private final String nextUrl;

public StreamPaginationEntity(long cursor, String nextUrl) {
	this.cursor = cursor;
	this.nextUrl = nextUrl;
}

public long getCursor() {
	return cursor;
}

public String getNextUrl() {
	return nextUrl;
}
}
