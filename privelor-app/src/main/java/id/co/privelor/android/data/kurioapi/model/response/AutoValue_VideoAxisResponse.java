/*
 * Immutable wrapper around a non-null list of video categories, with equality and hashing based on
 * that list alone.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

final class AutoValue_VideoAxisResponse extends VideoAxisResponse {

  private final List<VideoCategoryEntity> data;

  AutoValue_VideoAxisResponse(
      List<VideoCategoryEntity> data) {
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Override
  public List<VideoCategoryEntity> data() {
    return data;
  }

  @Override
  public String toString() {
    return "VideoAxisResponse{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoAxisResponse) {
      VideoAxisResponse that = (VideoAxisResponse) o;
      return (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, h becomes 1000003 XOR data.hashCode(), so wrappers of equal lists hash
    // alike, as equals requires.
    int h = 1;
    h *= 1000003;
    h ^= this.data.hashCode();
    return h;
  }

}
