/*
 * Immutable page of a video feed: the videos, a pagination record, the category they come from and
 * a newStories flag. The constructor requires the three reference parts to be non-null, while the
 * boolean needs no check. equals and hashCode cover all four parts, so two pages that differ only
 * in the flag are unequal.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

final class AutoValue_VideoFeedsResponse extends VideoFeedsResponse {

  private final List<VideoResponse> data;
  private final UrlFormatPagination pagination;
  private final VideoCategoryEntity info;
  private final boolean newStories;

  /**
   * Nulls are checked in argument order, so when both data and info are null the message reports
   * data.
   */
  AutoValue_VideoFeedsResponse(
      List<VideoResponse> data,
      UrlFormatPagination pagination,
      VideoCategoryEntity info,
      boolean newStories) {
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
    if (pagination == null) {
      throw new NullPointerException("Null pagination");
    }
    this.pagination = pagination;
    if (info == null) {
      throw new NullPointerException("Null info");
    }
    this.info = info;
    this.newStories = newStories;
  }

  @Override
  public List<VideoResponse> data() {
    return data;
  }

  @Override
  public UrlFormatPagination pagination() {
    return pagination;
  }

  @Override
  public VideoCategoryEntity info() {
    return info;
  }

  @Override
  public boolean newStories() {
    return newStories;
  }

  @Override
  public String toString() {
    return "VideoFeedsResponse{"
        + "data=" + data
        + ", pagination=" + pagination
        + ", info=" + info
        + ", newStories=" + newStories
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any VideoFeedsResponse can compare equal, not just this class, as long as its accessors
    // return equal values.
    if (o instanceof VideoFeedsResponse) {
      VideoFeedsResponse that = (VideoFeedsResponse) o;
      return (this.data.equals(that.data()))
           && (this.pagination.equals(that.pagination()))
           && (this.info.equals(that.info()))
           && (this.newStories == that.newStories());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.data.hashCode();
    h *= 1000003;
    h ^= this.pagination.hashCode();
    h *= 1000003;
    h ^= this.info.hashCode();
    h *= 1000003;
    // The flag contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
    // uses.
    h ^= this.newStories ? 1231 : 1237;
    return h;
  }

}
