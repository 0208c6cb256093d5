/*
 * Immutable paging state: a cursor string and a next-page URL, both set once.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public final class Pagination {
    public final String cursor;
    public final String nextUrl;

    public Pagination(String cursor, String nextUrl) {
        this.cursor = cursor;
        this.nextUrl = nextUrl;
    }
}
