/*
 * Carries one video app-link item: the link fields (id, position, target, text, type) plus the
 * video's details, such as provider, description, thumbnail, categories, channel, timing, stats
 * and short URL. The constructor throws NullPointerException for a null in any of its thirteen
 * reference arguments, so every object accessor returns a non-null value. The int and the two
 * longs accept any value. equals, hashCode and toString all walk the same sixteen fields in the
 * same order, which keeps equal objects hashing alike.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.model.Image;

import java.util.List;

final class AutoValue_ItemAppLinkVideo extends ItemAppLinkVideo {

  private final String id;
  private final int position;
  private final String target;
  private final String text;
  private final String type;
  private final String videoId;
  private final String provider;
  private final String description;
  private final OriginalVideoEntity originalVideo;
  private final Image thumbnail;
  /**
   * The list is kept as the same reference the caller passed, so later changes to that list show
   * up through category(), equals and hashCode. An empty list passes the null check.
   */
  private final List<VideoCategoryEntity> category;
  private final ChannelEntity channel;
  /**
   * publishTime and duration have no range check, so zero or negative values are stored as given.
   */
  private final long publishTime;
  private final long duration;
  private final VideoStatsEntity stats;
  private final String shortUrl;

  AutoValue_ItemAppLinkVideo(
      String id,
      int position,
      String target,
      String text,
      String type,
      String videoId,
      String provider,
      String description,
      OriginalVideoEntity originalVideo,
      Image thumbnail,
      List<VideoCategoryEntity> category,
      ChannelEntity channel,
      long publishTime,
      long duration,
      VideoStatsEntity stats,
      String shortUrl) {
    // Checks run in parameter order and throw at the first null, so the message names only that
    // one field even when several are missing.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.position = position;
    if (target == null) {
      throw new NullPointerException("Null target");
    }
    this.target = target;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (videoId == null) {
      throw new NullPointerException("Null videoId");
    }
    this.videoId = videoId;
    if (provider == null) {
      throw new NullPointerException("Null provider");
    }
    this.provider = provider;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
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
    if (shortUrl == null) {
      throw new NullPointerException("Null shortUrl");
    }
    this.shortUrl = shortUrl;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public String target() {
    return target;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String videoId() {
    return videoId;
  }

  @Override
  public String provider() {
    return provider;
  }

  @Override
  public String description() {
    return description;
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
    return "ItemAppLinkVideo{"
        + "id=" + id + ", "
        + "position=" + position + ", "
        + "target=" + target + ", "
        + "text=" + text + ", "
        + "type=" + type + ", "
        + "videoId=" + videoId + ", "
        + "provider=" + provider + ", "
        + "description=" + description + ", "
        + "originalVideo=" + originalVideo + ", "
        + "thumbnail=" + thumbnail + ", "
        + "category=" + category + ", "
        + "channel=" + channel + ", "
        + "publishTime=" + publishTime + ", "
        + "duration=" + duration + ", "
        + "stats=" + stats + ", "
        + "shortUrl=" + shortUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ItemAppLinkVideo through its accessors. Reference fields are compared with
    // equals without null guards, because this object's constructor refused nulls. category is
    // compared with List equality, which is order-sensitive: the same categories in a different
    // order make two items unequal.
    if (o instanceof ItemAppLinkVideo) {
      ItemAppLinkVideo that = (ItemAppLinkVideo) o;
      return (this.id.equals(that.id()))
           && (this.position == that.position())
           && (this.target.equals(that.target()))
           && (this.text.equals(that.text()))
           && (this.type.equals(that.type()))
           && (this.videoId.equals(that.videoId()))
           && (this.provider.equals(that.provider()))
           && (this.description.equals(that.description()))
           && (this.originalVideo.equals(that.originalVideo()))
           && (this.thumbnail.equals(that.thumbnail()))
           && (this.category.equals(that.category()))
           && (this.channel.equals(that.channel()))
           && (this.publishTime == that.publishTime())
           && (this.duration == that.duration())
           && (this.stats.equals(that.stats()))
           && (this.shortUrl.equals(that.shortUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // The multiply-by-1000003-then-XOR chain feeds in every field that equals compares, in the
    // same order, so equal objects always produce equal hashes.
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= position;
    h$ *= 1000003;
    h$ ^= target.hashCode();
    h$ *= 1000003;
    h$ ^= text.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= videoId.hashCode();
    h$ *= 1000003;
    h$ ^= provider.hashCode();
    h$ *= 1000003;
    h$ ^= description.hashCode();
    h$ *= 1000003;
    h$ ^= originalVideo.hashCode();
    h$ *= 1000003;
    h$ ^= thumbnail.hashCode();
    h$ *= 1000003;
    h$ ^= category.hashCode();
    h$ *= 1000003;
    h$ ^= channel.hashCode();
    h$ *= 1000003;
    // Each long is folded to 32 bits by XORing its top half into its bottom half, the same result
    // as Long.hashCode. For example, duration = 90 has a zero top half and contributes 90.
    h$ ^= (publishTime >>> 32) ^ publishTime;
    h$ *= 1000003;
    h$ ^= (duration >>> 32) ^ duration;
    h$ *= 1000003;
    h$ ^= stats.hashCode();
    h$ *= 1000003;
    h$ ^= shortUrl.hashCode();
    return h$;
  }

}
