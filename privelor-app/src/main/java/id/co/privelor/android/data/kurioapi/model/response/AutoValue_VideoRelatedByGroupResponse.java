/*
 * Immutable group of related videos paired with the category that groups them. Both parts must be
 * non-null at construction. equals accepts any VideoRelatedByGroupResponse whose list and category
 * are equal.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

final class AutoValue_VideoRelatedByGroupResponse extends VideoRelatedByGroupResponse {

  private final List<VideoResponse> data;
  private final VideoCategoryEntity info;

  /**
   * A null list or category throws NullPointerException before the object exists. The list
   * reference is stored as given.
   */
  AutoValue_VideoRelatedByGroupResponse(
      List<VideoResponse> data,
      VideoCategoryEntity info) {
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
    if (info == null) {
      throw new NullPointerException("Null info");
    }
    this.info = info;
  }

  @Override
  public List<VideoResponse> data() {
    return data;
  }

  @Override
  public VideoCategoryEntity info() {
    return info;
  }

  @Override
  public String toString() {
    return "VideoRelatedByGroupResponse{"
        + "data=" + data
        + ", info=" + info
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoRelatedByGroupResponse) {
      VideoRelatedByGroupResponse that = (VideoRelatedByGroupResponse) o;
      return (this.data.equals(that.data()))
           && (this.info.equals(that.info()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash of data is folded in before info, each after a multiply by 1000003.
    int h = 1;
    h *= 1000003;
    h ^= this.data.hashCode();
    h *= 1000003;
    h ^= this.info.hashCode();
    return h;
  }

}
