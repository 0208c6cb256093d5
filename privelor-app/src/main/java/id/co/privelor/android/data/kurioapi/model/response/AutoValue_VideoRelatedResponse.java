/*
 * Immutable wrapper for a non-null list of related-video groups, each a
 * VideoRelatedByGroupResponse, with equality and hashing delegated to that list.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

final class AutoValue_VideoRelatedResponse extends VideoRelatedResponse {

  private final List<VideoRelatedByGroupResponse> data;

  AutoValue_VideoRelatedResponse(
      List<VideoRelatedByGroupResponse> data) {
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Override
  public List<VideoRelatedByGroupResponse> data() {
    return data;
  }

  @Override
  public String toString() {
    return "VideoRelatedResponse{"
        + "data=" + data
        + "}";
  }

  /**
   * Two wrappers are equal when their lists hold equal groups in the same order, as List.equals
   * defines.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoRelatedResponse) {
      VideoRelatedResponse that = (VideoRelatedResponse) o;
      return (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.data.hashCode();
    return h;
  }

}
