package id.co.privelor.android.data.kurioapi.model.response;

/**
 * Pagination with cursor and next URL for URL-based feeds.
 */
public class UrlFormatPagination {
    /** Pagination field for url cursor based api. */
    public final String cursor;
    public final String nextUrl;

    public UrlFormatPagination(String cursor, String nextUrl) {
        this.cursor = cursor;
        this.nextUrl = nextUrl;
    }
}
