/*
 * Immutable related-article entry built by create from explicit arguments. Only thumbnail is
 * marked nullable, so an entry without a thumbnail still builds, while source, url and the other
 * references are required.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import android.support.annotation.Nullable;

import id.co.privelor.android.data.kurioapi.AutoGson;

@AutoGson
public abstract class RelatedArticleItem {
    public abstract long id();
    public abstract String excerpt();
    public abstract String title();
    public abstract String type();
    public abstract String url();
    public abstract long timestamp();
    @Nullable public abstract ThumbnailEntity thumbnail();
    public abstract SourceEntity source();
    public abstract boolean read();

    /**
     * Arguments map by position in declaration order, and excerpt comes before title.
     */
    public static RelatedArticleItem create(long id, String excerpt, String title, String type, String url, long timestamp,
                                            ThumbnailEntity thumbnail, SourceEntity source, boolean read) {
        return new AutoValue_RelatedArticleItem(id, excerpt, title, type, url, timestamp, thumbnail, source, read);
    }
}
