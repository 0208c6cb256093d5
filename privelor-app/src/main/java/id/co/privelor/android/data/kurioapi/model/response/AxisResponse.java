/*
 * List of axes, compared by value: two responses are equal when their lists hold equal AxisEntity
 * items in the same order.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

public class AxisResponse {

  public final List<AxisEntity> data;

  public AxisResponse(List<AxisEntity> data) {
    this.data = data;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AxisResponse) {
      AxisResponse that = (AxisResponse) o;
      return (this.data.equals(that.data));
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
