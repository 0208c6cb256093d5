/*
 * Equality and hashing cover all eight properties, and equals accepts any ItemArticle, comparing
 * through its accessors. Instances come only from Builder.build, since the constructor is private.
 * toBuilder starts a Builder preloaded with every value of this item, so changing one property and
 * building again yields a new item while this one stays as it is.
 */
package id.co.privelor.android.ui.trending.model;

/**
 * Immutable value holder for one article item; type and title are required, thumbnailUrl, source
 * and excerpt may be null. Built through {@link Builder}, which also copies an existing item for
 * toBuilder.
 */
final class AutoValue_ItemArticle extends ItemArticle {

  private final long id;
  private final String type;
  private final String title;
  private final long timestamp;
  private final String thumbnailUrl;
  private final ItemArticle.Source source;
  private final boolean favorited;
  private final String excerpt;

  /**
   * There are no null checks here, because build is the only caller and has already rejected a
   * null type or title.
   */
  private AutoValue_ItemArticle(
      long id,
      String type,
      String title,
      long timestamp,
      String thumbnailUrl,
      ItemArticle.Source source,
      boolean favorited,
      String excerpt) {
    this.id = id;
    this.type = type;
    this.title = title;
    this.timestamp = timestamp;
    this.thumbnailUrl = thumbnailUrl;
    this.source = source;
    this.favorited = favorited;
    this.excerpt = excerpt;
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
  public long timestamp() {
    return timestamp;
  }

  @Override
  public String thumbnailUrl() {
    return thumbnailUrl;
  }

  @Override
  public ItemArticle.Source source() {
    return source;
  }

  @Override
  public boolean favorited() {
    return favorited;
  }

  @Override
  public String excerpt() {
    return excerpt;
  }

  @Override
  public String toString() {
    return "ItemArticle{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "title=" + title + ", "
        + "timestamp=" + timestamp + ", "
        + "thumbnailUrl=" + thumbnailUrl + ", "
        + "source=" + source + ", "
        + "favorited=" + favorited + ", "
        + "excerpt=" + excerpt
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ItemArticle) {
      ItemArticle that = (ItemArticle) o;
      // type and title are dereferenced without a null test, which holds because build never lets
      // them be null; the three nullable properties are compared null-aware.
      return (this.id == that.id())
           && (this.type.equals(that.type()))
           && (this.title.equals(that.title()))
           && (this.timestamp == that.timestamp())
           && ((this.thumbnailUrl == null) ? (that.thumbnailUrl() == null) : this.thumbnailUrl.equals(that.thumbnailUrl()))
           && ((this.source == null) ? (that.source() == null) : this.source.equals(that.source()))
           && (this.favorited == that.favorited())
           && ((this.excerpt == null) ? (that.excerpt() == null) : this.excerpt.equals(that.excerpt()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property in declaration order, multiplies by 1000003 and then XORs
    // in that property's hash, so items that are equal under equals give the same result; a null
    // property adds 0.
    int h = 1;
    h *= 1000003;
    // A long is folded into an int by XORing its high and low 32 bits: id 5 gives 5, and id
    // 4294967297 (1L<<32 plus 1) gives 1 XOR 1, which is 0.
    h ^= (int) ((this.id >>> 32) ^ this.id);
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= (int) ((this.timestamp >>> 32) ^ this.timestamp);
    h *= 1000003;
    h ^= (thumbnailUrl == null) ? 0 : this.thumbnailUrl.hashCode();
    h *= 1000003;
    h ^= (source == null) ? 0 : this.source.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h ^= this.favorited ? 1231 : 1237;
    h *= 1000003;
    h ^= (excerpt == null) ? 0 : this.excerpt.hashCode();
    return h;
  }

  @Override
  public ItemArticle.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Every primitive property must be set and type and title must be non-null before build, or
   * build throws IllegalStateException naming the missing ones.
   */
  static final class Builder extends ItemArticle.Builder {
    /**
     * Boxed types let null mean not set, so build can tell a missing id or timestamp from a real
     * zero.
     */
    private Long id;
    private String type;
    private String title;
    private Long timestamp;
    private String thumbnailUrl;
    private ItemArticle.Source source;
    private Boolean favorited;
    private String excerpt;

    Builder() {
    }

    /**
     * Copies every property, so a Builder from toBuilder can build straight away.
     */
    private Builder(ItemArticle source) {
      this.id = source.id();
      this.type = source.type();
      this.title = source.title();
      this.timestamp = source.timestamp();
      this.thumbnailUrl = source.thumbnailUrl();
      this.source = source.source();
      this.favorited = source.favorited();
      this.excerpt = source.excerpt();
    }

    @Override
    public ItemArticle.Builder id(long id) {
      this.id = id;
      return this;
    }

    @Override
    public ItemArticle.Builder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public ItemArticle.Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public ItemArticle.Builder timestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public ItemArticle.Builder thumbnailUrl(String thumbnailUrl) {
      this.thumbnailUrl = thumbnailUrl;
      return this;
    }

    @Override
    public ItemArticle.Builder source(ItemArticle.Source source) {
      this.source = source;
      return this;
    }

    @Override
    public ItemArticle.Builder favorited(boolean favorited) {
      this.favorited = favorited;
      return this;
    }

    @Override
    public ItemArticle.Builder excerpt(String excerpt) {
      this.excerpt = excerpt;
      return this;
    }

    @Override
    public ItemArticle build() {
      // Collects every missing name before failing: with only type and title set, the message is
      // Missing required properties: id timestamp favorited. thumbnailUrl, source and excerpt are
      // never checked.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.timestamp == null) {
        missing += " timestamp";
      }
      if (this.favorited == null) {
        missing += " favorited";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing id, timestamp and favorited cannot throw here, since the check above has ruled
      // out null for each.
      return new AutoValue_ItemArticle(
          this.id,
          this.type,
          this.title,
          this.timestamp,
          this.thumbnailUrl,
          this.source,
          this.favorited,
          this.excerpt);
    }
  }
}
