/*
 * Immutable value holding one stream page: its items, its pagination and the axis it belongs to.
 * The constructor rejects a null for any of the three parts, so equals and hashCode call them with
 * no null checks. Equality is by value and accepts any StreamResponse, not only this class.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

final class AutoValue_StreamResponse extends StreamResponse {

  private final List<StreamItem> data;
  private final Pagination pagination;
  private final AxisEntity info;

  /**
   * Each argument is checked before it is stored, and a null throws NullPointerException naming
   * that field.
   */
  AutoValue_StreamResponse(
      List<StreamItem> data,
      Pagination pagination,
      AxisEntity info) {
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
  }

  @Override
  public List<StreamItem> data() {
    return data;
  }

  @Override
  public Pagination pagination() {
    return pagination;
  }

  @Override
  public AxisEntity info() {
    return info;
  }

  @Override
  public String toString() {
    return "StreamResponse{"
        + "data=" + data
        + ", pagination=" + pagination
        + ", info=" + info
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StreamResponse) {
      StreamResponse that = (StreamResponse) o;
      return (this.data.equals(that.data()))
           && (this.pagination.equals(that.pagination()))
           && (this.info.equals(that.info()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded into h by multiplying by 1000003 and then XOR-ing its hash, so field
    // order matters: swapping two field hashes changes the result.
    int h = 1;
    h *= 1000003;
    h ^= this.data.hashCode();
    h *= 1000003;
    h ^= this.pagination.hashCode();
    h *= 1000003;
    h ^= this.info.hashCode();
    return h;
  }

}
