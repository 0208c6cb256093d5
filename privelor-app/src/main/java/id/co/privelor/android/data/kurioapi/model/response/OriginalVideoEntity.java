/*
 * Immutable id and URL pair that ItemAppLinkVideo carries as originalVideo.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public class OriginalVideoEntity {
    public final String id;
    public final String url;

    public OriginalVideoEntity(String id, String url) {
        this.id = id;
        this.url = url;
    }
}
