/*
 * Request body holding one search keyword, stored as given.
 */
package id.co.privelor.android.data.kurioapi.model.request;

public class ExploreSearchRequest {

    public final String keyword;

    public ExploreSearchRequest(String keyword) {
        this.keyword = keyword;
    }
}
