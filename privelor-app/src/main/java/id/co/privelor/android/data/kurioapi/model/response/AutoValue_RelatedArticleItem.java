/*
 * Describes one related-article entry: id, type, text, link, timestamp, optional thumbnail, source
 * and read flag. Only thumbnail may be null. The constructor throws NullPointerException for a
 * null type, title, excerpt, url or source, and equals and hashCode special-case thumbnail alone.
 * toString, equals and hashCode all use the same field order.
 */
package id.co.privelor.android.data.kurioapi.model.response;

final class AutoValue_RelatedArticleItem extends RelatedArticleItem {

  private final long id;
  private final String type;
  private final String title;
  private final String excerpt;
  private final String url;
  private final long timestamp;
  private final ThumbnailEntity thumbnail;
  private final SourceEntity source;
  private final boolean read;

  AutoValue_RelatedArticleItem(
      long id,
      String type,
      String title,
      String excerpt,
      String url,
      long timestamp,
      ThumbnailEntity thumbnail,
      SourceEntity source,
      boolean read) {
    this.id = id;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (excerpt == null) {
      throw new NullPointerException("Null excerpt");
    }
    this.excerpt = excerpt;
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.timestamp = timestamp;
    // thumbnail is the one reference stored without a check, so an entry without an image carries
    // null here.
    this.thumbnail = thumbnail;
    if (source == null) {
      throw new NullPointerException("Null source");
    }
    this.source = source;
    this.read = read;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String excerpt() {
    return excerpt;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public long timestamp() {
    return timestamp;
  }

  @Override
  public ThumbnailEntity thumbnail() {
    return thumbnail;
  }

  @Override
  public SourceEntity source() {
    return source;
  }

  @Override
  public boolean read() {
    return read;
  }

  @Override
  public String toString() {
    return "RelatedArticleItem{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "title=" + title + ", "
        + "excerpt=" + excerpt + ", "
        + "url=" + url + ", "
        + "timestamp=" + timestamp + ", "
        + "thumbnail=" + thumbnail + ", "
        + "source=" + source + ", "
        + "read=" + read
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RelatedArticleItem) {
      RelatedArticleItem that = (RelatedArticleItem) o;
      // The read state is part of identity: the same article before and after being marked read
      // compares unequal and will usually hash differently.
      return (this.id == that.id())
           && (this.type.equals(that.type()))
           && (this.title.equals(that.title()))
           && (this.excerpt.equals(that.excerpt()))
           && (this.url.equals(that.url()))
           && (this.timestamp == that.timestamp())
           && ((this.thumbnail == null) ? (that.thumbnail() == null) : this.thumbnail.equals(that.thumbnail()))
           && (this.source.equals(that.source()))
           && (this.read == that.read());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // For id = 4294967296 (2^32), the high word 1 is XORed into a low word of 0, so the term
    // contributes 1.
    h$ ^= (id >>> 32) ^ id;
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= excerpt.hashCode();
    h$ *= 1000003;
    h$ ^= url.hashCode();
    h$ *= 1000003;
    h$ ^= (timestamp >>> 32) ^ timestamp;
    h$ *= 1000003;
    // A null thumbnail contributes 0, which matches equals treating two null thumbnails as equal.
    h$ ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
    h$ *= 1000003;
    h$ ^= source.hashCode();
    h$ *= 1000003;
    // Contributes 1231 for true and 1237 for false, the same values as Boolean.hashCode.
    h$ ^= read ? 1231 : 1237;
    return h$;
  }

}
