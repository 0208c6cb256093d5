/*
 * Concrete AdsResponse holding a non-null list of AdsEntity. Equality and hashing defer to the
 * list.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

final class AutoValue_AdsResponse extends AdsResponse {
  private final List<AdsEntity> data;

  AutoValue_AdsResponse(
      List<AdsEntity> data) {
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Override
  public List<AdsEntity> data() {
    return data;
  }

  @Override
  public String toString() {
    return "AdsResponse{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdsResponse) {
      AdsResponse that = (AdsResponse) o;
      // List equality is element-wise and ordered, so two responses with the same ads in a
      // different order are not equal.
      return (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= data.hashCode();
    return h;
  }
}
