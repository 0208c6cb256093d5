/*
 * Immutable record of one video: identifiers, title, source video, thumbnail, categories, channel,
 * timing, stats and an optional short URL. Instances are made through the nested Builder, whose
 * setters fill nullable slots; its build() first lists every required property still unset and
 * then calls the private constructor. The constructor repeats the null checks on the reference
 * fields. shortUrl is the only field allowed to be null, so equals and hashCode give it explicit
 * null handling.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.model.Image;

import java.util.List;

final class AutoValue_VideoResponse extends VideoResponse {

  private final String id;
  private final String provider;
  private final String title;
  private final OriginalVideoEntity originalVideo;
  private final Image thumbnail;
  private final List<VideoCategoryEntity> category;
  private final ChannelEntity channel;
  /**
   * publishTime and duration are primitives and cannot be null here; the Builder uses boxed Long
   * fields to track whether they were set.
   */
  private final long publishTime;
  private final long duration;
  private final VideoStatsEntity stats;
  /**
   * Optional: checked neither in the constructor nor in build(), so it may be null.
   */
  private final String shortUrl;

  /**
   * Private, so only code inside this class can call it, here Builder.build(). Each reference
   * check throws NullPointerException with the field name, while the two longs are stored
   * unchecked.
   */
  private AutoValue_VideoResponse(
      String id,
      String provider,
      String title,
      OriginalVideoEntity originalVideo,
      Image thumbnail,
      List<VideoCategoryEntity> category,
      ChannelEntity channel,
      long publishTime,
      long duration,
      VideoStatsEntity stats,
      String shortUrl) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (provider == null) {
      throw new NullPointerException("Null provider");
    }
    this.provider = provider;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (originalVideo == null) {
      throw new NullPointerException("Null originalVideo");
    }
    this.originalVideo = originalVideo;
    if (thumbnail == null) {
      throw new NullPointerException("Null thumbnail");
    }
    this.thumbnail = thumbnail;
    if (category == null) {
      throw new NullPointerException("Null category");
    }
    this.category = category;
    if (channel == null) {
      throw new NullPointerException("Null channel");
    }
    this.channel = channel;
    this.publishTime = publishTime;
    this.duration = duration;
    if (stats == null) {
      throw new NullPointerException("Null stats");
    }
    this.stats = stats;
    this.shortUrl = shortUrl;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String provider() {
    return provider;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public OriginalVideoEntity originalVideo() {
    return originalVideo;
  }

  @Override
  public Image thumbnail() {
    return thumbnail;
  }

  @Override
  public List<VideoCategoryEntity> category() {
    return category;
  }

  @Override
  public ChannelEntity channel() {
    return channel;
  }

  @Override
  public long publishTime() {
    return publishTime;
  }

  @Override
  public long duration() {
    return duration;
  }

  @Override
  public VideoStatsEntity stats() {
    return stats;
  }

  @Override
  public String shortUrl() {
    return shortUrl;
  }

  @Override
  public String toString() {
    return "VideoResponse{"
        + "id=" + id
        + ", provider=" + provider
        + ", title=" + title
        + ", originalVideo=" + originalVideo
        + ", thumbnail=" + thumbnail
        + ", category=" + category
        + ", channel=" + channel
        + ", publishTime=" + publishTime
        + ", duration=" + duration
        + ", stats=" + stats
        + ", shortUrl=" + shortUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any VideoResponse can compare equal; all eleven fields must match, with the longs compared
    // by value.
    if (o instanceof VideoResponse) {
      VideoResponse that = (VideoResponse) o;
      return (this.id.equals(that.id()))
           && (this.provider.equals(that.provider()))
           && (this.title.equals(that.title()))
           && (this.originalVideo.equals(that.originalVideo()))
           && (this.thumbnail.equals(that.thumbnail()))
           && (this.category.equals(that.category()))
           && (this.channel.equals(that.channel()))
           && (this.publishTime == that.publishTime())
           && (this.duration == that.duration())
           && (this.stats.equals(that.stats()))
           && ((this.shortUrl == null) ? (that.shortUrl() == null) : this.shortUrl.equals(that.shortUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.provider.hashCode();
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.originalVideo.hashCode();
    h *= 1000003;
    h ^= this.thumbnail.hashCode();
    h *= 1000003;
    h ^= this.category.hashCode();
    h *= 1000003;
    h ^= this.channel.hashCode();
    h *= 1000003;
    // A long is folded to an int by XOR-ing its high 32 bits into its low 32 bits, as
    // Long.hashCode does. For example, publishTime 0x1_00000002 gives 1 ^ 2 = 3.
    h ^= (int) ((this.publishTime >>> 32) ^ this.publishTime);
    h *= 1000003;
    h ^= (int) ((this.duration >>> 32) ^ this.duration);
    h *= 1000003;
    h ^= this.stats.hashCode();
    h *= 1000003;
    // A null shortUrl contributes 0, so the hash stays defined for the optional field.
    h ^= (this.shortUrl == null) ? 0 : this.shortUrl.hashCode();
    return h;
  }

  /**
   * Mutable builder in which every field starts null. Each setter stores its argument and returns
   * this for chaining, and calling a setter again overwrites the earlier value. Nothing is
   * validated until build().
   */
  static final class Builder extends VideoResponse.Builder {
    private String id;
    private String provider;
    private String title;
    private OriginalVideoEntity originalVideo;
    private Image thumbnail;
    private List<VideoCategoryEntity> category;
    private ChannelEntity channel;
    /**
     * Boxed so that null means never set; setPublishTime and setDuration autobox their primitive
     * arguments.
     */
    private Long publishTime;
    private Long duration;
    private VideoStatsEntity stats;
    private String shortUrl;
    Builder() {
    }
    @Override
    public VideoResponse.Builder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public VideoResponse.Builder setProvider(String provider) {
      this.provider = provider;
      return this;
    }
    @Override
    public VideoResponse.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public VideoResponse.Builder setOriginalVideo(OriginalVideoEntity originalVideo) {
      this.originalVideo = originalVideo;
      return this;
    }
    @Override
    public VideoResponse.Builder setThumbnail(Image thumbnail) {
      this.thumbnail = thumbnail;
      return this;
    }
    @Override
    public VideoResponse.Builder setCategory(List<VideoCategoryEntity> category) {
      this.category = category;
      return this;
    }
    @Override
    public VideoResponse.Builder setChannel(ChannelEntity channel) {
      this.channel = channel;
      return this;
    }
    @Override
    public VideoResponse.Builder setPublishTime(long publishTime) {
      this.publishTime = publishTime;
      return this;
    }
    @Override
    public VideoResponse.Builder setDuration(long duration) {
      this.duration = duration;
      return this;
    }
    @Override
    public VideoResponse.Builder setStats(VideoStatsEntity stats) {
      this.stats = stats;
      return this;
    }
    @Override
    public VideoResponse.Builder setShortUrl(String shortUrl) {
      this.shortUrl = shortUrl;
      return this;
    }
    /**
     * Collects the name of every required property still null into one message instead of failing
     * on the first, then builds. For example, with only id and title set, the exception reads
     * "Missing required properties: provider originalVideo thumbnail category channel publishTime
     * duration stats". shortUrl is never checked.
     */
    @Override
    public VideoResponse build() {
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (provider == null) {
        missing += " provider";
      }
      if (title == null) {
        missing += " title";
      }
      if (originalVideo == null) {
        missing += " originalVideo";
      }
      if (thumbnail == null) {
        missing += " thumbnail";
      }
      if (category == null) {
        missing += " category";
      }
      if (channel == null) {
        missing += " channel";
      }
      if (publishTime == null) {
        missing += " publishTime";
      }
      if (duration == null) {
        missing += " duration";
      }
      if (stats == null) {
        missing += " stats";
      }
      // An empty missing means every required property was set, so none of the constructor's null
      // checks can fire.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // publishTime and duration are unboxed here; the checks above ensure both are non-null, so
      // unboxing cannot throw.
      return new AutoValue_VideoResponse(
          this.id,
          this.provider,
          this.title,
          this.originalVideo,
          this.thumbnail,
          this.category,
          this.channel,
          this.publishTime,
          this.duration,
          this.stats,
          this.shortUrl);
    }
  }

}
