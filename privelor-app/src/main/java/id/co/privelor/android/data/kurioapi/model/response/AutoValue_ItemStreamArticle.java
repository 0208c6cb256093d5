/*
 * Represents one article in a content stream and can be created only through the nested Builder,
 * because the constructor is private. The builder collects values in boxed fields. build() checks
 * that the eight required properties were set, then passes them to the constructor, which also
 * rejects a null title, excerpt or source. thumbnail, label, url, content, shortUrl, topics and
 * read are optional and may stay null. equals, hashCode and toString handle those nulls
 * explicitly.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.model.Image;

import java.util.List;

final class AutoValue_ItemStreamArticle extends ItemStreamArticle {

  private final long id;
  private final String title;
  private final String excerpt;
  private final long timestamp;
  private final Image thumbnail;
  private final SourceEntity source;
  private final boolean favorited;
  private final Label label;
  private final int layout;
  private final int topStoriesId;
  private final String url;
  private final List<ContentEntity> content;
  private final String shortUrl;
  private final TopicGroupList topics;
  /**
   * Unlike favorited, read is a boxed Boolean and so has three states: true, false, or null when
   * it was never set.
   */
  private final Boolean read;

  /**
   * This is reached only from Builder.build(), which unboxes the required primitives after
   * confirming they are non-null.
   */
  private AutoValue_ItemStreamArticle(
      long id,
      String title,
      String excerpt,
      long timestamp,
      Image thumbnail,
      SourceEntity source,
      boolean favorited,
      Label label,
      int layout,
      int topStoriesId,
      String url,
      List<ContentEntity> content,
      String shortUrl,
      TopicGroupList topics,
      Boolean read) {
    this.id = id;
    // build() has already rejected a null title, excerpt or source with IllegalStateException, so
    // on that path these throws do not trigger.
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (excerpt == null) {
      throw new NullPointerException("Null excerpt");
    }
    this.excerpt = excerpt;
    this.timestamp = timestamp;
    // thumbnail, label, url, content, shortUrl, topics and read are stored as given, null
    // included. content keeps the caller's list reference.
    this.thumbnail = thumbnail;
    if (source == null) {
      throw new NullPointerException("Null source");
    }
    this.source = source;
    this.favorited = favorited;
    this.label = label;
    this.layout = layout;
    this.topStoriesId = topStoriesId;
    this.url = url;
    this.content = content;
    this.shortUrl = shortUrl;
    this.topics = topics;
    this.read = read;
  }

  @Override
  public long id() {
    return id;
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
  public long timestamp() {
    return timestamp;
  }

  @Override
  public Image thumbnail() {
    return thumbnail;
  }

  @Override
  public SourceEntity source() {
    return source;
  }

  @Override
  public boolean favorited() {
    return favorited;
  }

  @Override
  public Label label() {
    return label;
  }

  @Override
  public int layout() {
    return layout;
  }

  @Override
  public int topStoriesId() {
    return topStoriesId;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public List<ContentEntity> content() {
    return content;
  }

  @Override
  public String shortUrl() {
    return shortUrl;
  }

  @Override
  public TopicGroupList topics() {
    return topics;
  }

  @Override
  public Boolean read() {
    return read;
  }

  @Override
  public String toString() {
    return "ItemStreamArticle{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "excerpt=" + excerpt + ", "
        + "timestamp=" + timestamp + ", "
        + "thumbnail=" + thumbnail + ", "
        + "source=" + source + ", "
        + "favorited=" + favorited + ", "
        + "label=" + label + ", "
        + "layout=" + layout + ", "
        + "topStoriesId=" + topStoriesId + ", "
        + "url=" + url + ", "
        + "content=" + content + ", "
        + "shortUrl=" + shortUrl + ", "
        + "topics=" + topics + ", "
        + "read=" + read
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ItemStreamArticle) {
      ItemStreamArticle that = (ItemStreamArticle) o;
      // Optional fields use a null-safe comparison in which two nulls are equal. title, excerpt
      // and source call equals directly because they are never null on this object.
      return (this.id == that.id())
           && (this.title.equals(that.title()))
           && (this.excerpt.equals(that.excerpt()))
           && (this.timestamp == that.timestamp())
           && ((this.thumbnail == null) ? (that.thumbnail() == null) : this.thumbnail.equals(that.thumbnail()))
           && (this.source.equals(that.source()))
           && (this.favorited == that.favorited())
           && ((this.label == null) ? (that.label() == null) : this.label.equals(that.label()))
           && (this.layout == that.layout())
           && (this.topStoriesId == that.topStoriesId())
           && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
           && ((this.content == null) ? (that.content() == null) : this.content.equals(that.content()))
           && ((this.shortUrl == null) ? (that.shortUrl() == null) : this.shortUrl.equals(that.shortUrl()))
           && ((this.topics == null) ? (that.topics() == null) : this.topics.equals(that.topics()))
           && ((this.read == null) ? (that.read() == null) : this.read.equals(that.read()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // For example, id = 7 contributes 7 because its top 32 bits are zero; only ids of 2^32 or more
    // fold their high word into the result.
    h$ ^= (id >>> 32) ^ id;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= excerpt.hashCode();
    h$ *= 1000003;
    h$ ^= (timestamp >>> 32) ^ timestamp;
    h$ *= 1000003;
    // Optional fields contribute 0 when null, which mirrors equals, so two articles that both lack
    // a thumbnail still hash alike.
    h$ ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
    h$ *= 1000003;
    h$ ^= source.hashCode();
    h$ *= 1000003;
    // Booleans mix in 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h$ ^= favorited ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (label == null) ? 0 : label.hashCode();
    h$ *= 1000003;
    h$ ^= layout;
    h$ *= 1000003;
    h$ ^= topStoriesId;
    h$ *= 1000003;
    h$ ^= (url == null) ? 0 : url.hashCode();
    h$ *= 1000003;
    h$ ^= (content == null) ? 0 : content.hashCode();
    h$ *= 1000003;
    h$ ^= (shortUrl == null) ? 0 : shortUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (topics == null) ? 0 : topics.hashCode();
    h$ *= 1000003;
    h$ ^= (read == null) ? 0 : read.hashCode();
    return h$;
  }

  /**
   * A mutable collector for an article. Setters only store a value and return this for chaining,
   * and a later call to the same setter overwrites the earlier one. All validation waits until
   * build(). build() leaves the collected state untouched, so calling it again produces another,
   * equal article.
   */
  static final class Builder extends ItemStreamArticle.Builder {
    /**
     * Primitive properties are held as wrapper types so that null can mean never set. For example,
     * a builder that never called setId still has id == null when build() runs.
     */
    private Long id;
    private String title;
    private String excerpt;
    private Long timestamp;
    private Image thumbnail;
    private SourceEntity source;
    private Boolean favorited;
    private Label label;
    private Integer layout;
    private Integer topStoriesId;
    private String url;
    private List<ContentEntity> content;
    private String shortUrl;
    private TopicGroupList topics;
    private Boolean read;
    Builder() {
    }
    @Override
    public ItemStreamArticle.Builder setId(long id) {
      this.id = id;
      return this;
    }
    @Override
    public ItemStreamArticle.Builder setTitle(String title) {
      // A null passed here is accepted now and reported later by build() as a missing title. The
      // same applies to excerpt and source.
      this.title = title;
      return this;
    }
    @Override
    public ItemStreamArticle.Builder setExcerpt(String excerpt) {
      this.excerpt = excerpt;
      return this;
    }
    @Override
    public ItemStreamArticle.Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public ItemStreamArticle.Builder setThumbnail(Image thumbnail) {
      this.thumbnail = thumbnail;
      return this;
    }
    @Override
    public ItemStreamArticle.Builder setSource(SourceEntity source) {
      this.source = source;
      return this;
    }
    @Override
    public ItemStreamArticle.Builder setFavorited(boolean favorited) {
      // The value is autoboxed, so once favorited is set, even to false, it counts as present.
      this.favorited = favorited;
      return this;
    }
    @Override
    public ItemStreamArticle.Builder setLabel(Label label) {
      this.label = label;
      return this;
    }
    @Override
    public ItemStreamArticle.Builder setLayout(int layout) {
      this.layout = layout;
      return this;
    }
    @Override
    public ItemStreamArticle.Builder setTopStoriesId(int topStoriesId) {
      this.topStoriesId = topStoriesId;
      return this;
    }
    @Override
    public ItemStreamArticle.Builder setUrl(String url) {
      this.url = url;
      return this;
    }
    @Override
    public ItemStreamArticle.Builder setContent(List<ContentEntity> content) {
      this.content = content;
      return this;
    }
    @Override
    public ItemStreamArticle.Builder setShortUrl(String shortUrl) {
      this.shortUrl = shortUrl;
      return this;
    }
    @Override
    public ItemStreamArticle.Builder setTopics(TopicGroupList topics) {
      this.topics = topics;
      return this;
    }
    @Override
    public ItemStreamArticle.Builder setRead(Boolean read) {
      this.read = read;
      return this;
    }
    @Override
    public ItemStreamArticle build() {
      // The name of each unset required property is appended with a leading space, so missing
      // stays empty only when all eight were supplied.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.excerpt == null) {
        missing += " excerpt";
      }
      if (this.timestamp == null) {
        missing += " timestamp";
      }
      if (this.source == null) {
        missing += " source";
      }
      if (this.favorited == null) {
        missing += " favorited";
      }
      if (this.layout == null) {
        missing += " layout";
      }
      if (this.topStoriesId == null) {
        missing += " topStoriesId";
      }
      // For example, a builder given everything except id and source fails with "Missing required
      // properties: id source". Every gap is listed in one message, not just the first.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The checks above guarantee the unboxing of id, timestamp, favorited, layout and
      // topStoriesId will succeed. Optional properties that were never set pass through as null.
      return new AutoValue_ItemStreamArticle(
          this.id,
          this.title,
          this.excerpt,
          this.timestamp,
          this.thumbnail,
          this.source,
          this.favorited,
          this.label,
          this.layout,
          this.topStoriesId,
          this.url,
          this.content,
          this.shortUrl,
          this.topics,
          this.read);
    }
  }

}
