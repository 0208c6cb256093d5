/*
 * Immutable holder for an image's URL, pixel width and height, and MIME type.
 */
package id.co.privelor.android.data.kurioapi.model;

public final class Image {
    public final String url;
    public final int height;
    public final int width;
    public final String mime;

    /**
     * Takes width before height, which is the reverse of the field order, so callers must pass
     * width first.
     */
    public Image(String url, int width, int height, String mime) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.mime = mime;
    }

}
