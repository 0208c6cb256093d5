/*
 * Immutable thumbnail description: URL, MIME type string, and integer width and height.
 * RelatedArticleItem uses it.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public class ThumbnailEntity {
    public final String url;
    public final String mime;
    public final int width;
    public final int height;

    public ThumbnailEntity(String url, String mime, int width, int height) {
        this.url = url;
        this.mime = mime;
        this.width = width;
        this.height = height;
    }
}
