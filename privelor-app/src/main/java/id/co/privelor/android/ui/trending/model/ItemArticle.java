/*
 * Article view model with a nested Source value and a Builder. The two from overloads copy the
 * same fields from the detail-response and list-response article types, so either response yields
 * the same model. Missing nested data becomes null instead of an exception. toBuilder lets callers
 * derive a copy with one value changed, such as favorited.
 */
package id.co.privelor.android.ui.trending.model;

import id.co.privelor.android.data.kurioapi.model.response.SourceEntity;
import id.co.privelor.android.data.kurioapi.trending.RespTrendingDetail;
import id.co.privelor.android.data.kurioapi.trending.RespTrendings;

public abstract class ItemArticle extends Item {

  public abstract long id();

  public abstract String type();

  public abstract String title();

  public abstract long timestamp();

  public abstract String thumbnailUrl();

  public static abstract class Source {
    public abstract long id();

    public abstract String name();

    public abstract String url();

    public abstract String iconUrl();

    /**
     * Copies the four fields unchanged and expects a non-null SourceEntity. Both callers check
     * this before calling.
     */
    public static Source from(SourceEntity source) {
      return new AutoValue_ItemArticle_Source(
          source.id,
          source.name,
          source.url,
          source.icon
      );
    }
  }

  public abstract Source source();

  public abstract boolean favorited();

  public abstract String excerpt();

  public static ItemArticle from(RespTrendingDetail.TrendingItemArticle from) {
    // A missing thumbnail object and a thumbnail without a url both yield a null thumbnailUrl.
    String thumbnailUrl = (from.thumbnail != null && from.thumbnail.url != null)
        ? from.thumbnail.url
        : null;
    // A source counts only if it has a url. A source present but lacking one is dropped entirely,
    // leaving source() null.
    Source source = (from.source != null && from.source.url != null)
        ? Source.from(from.source)
        : null;
    return new AutoValue_ItemArticle.Builder()
        .id(from.id)
        .type(from.type)
        .title(from.title)
        .timestamp(from.timestamp)
        .thumbnailUrl(thumbnailUrl)
        .favorited(from.favorited)
        .source(source)
        .excerpt(from.excerpt)
        .build();
  }

  /**
   * Mirrors the detail overload line for line. A change to one mapping needs the same change here
   * to keep both response types consistent.
   */
  public static ItemArticle from(RespTrendings.TrendingItemArticle from) {
    String thumbnailUrl = (from.thumbnail != null && from.thumbnail.url != null)
        ? from.thumbnail.url
        : null;
    Source source = (from.source != null && from.source.url != null)
        ? Source.from(from.source)
        : null;
    return new AutoValue_ItemArticle.Builder()
        .id(from.id)
        .type(from.type)
        .title(from.title)
        .timestamp(from.timestamp)
        .thumbnailUrl(thumbnailUrl)
        .favorited(from.favorited)
        .source(source)
        .excerpt(from.excerpt)
        .build();
  }

  public static abstract class Builder {
    public abstract Builder id(long id);

    public abstract Builder type(String type);

    public abstract Builder title(String title);

    public abstract Builder timestamp(long timestamp);

    public abstract Builder thumbnailUrl(String thumbnailUrl);

    public abstract Builder source(Source source);

    public abstract Builder favorited(boolean favorited);

    public abstract Builder excerpt(String excerpt);

    public abstract ItemArticle build();
  }

  /**
   * Returns a Builder pre-filled with this instance's values, so a copy differing in one field can
   * be built without restating the rest.
   */
  public abstract Builder toBuilder();
}
