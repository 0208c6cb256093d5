/*
 * Concrete InAppResponse holding a non-null list of AppLinkItem. A null list throws at
 * construction, and equality and hashing defer to the list itself.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

final class AutoValue_InAppResponse extends InAppResponse {
  private final List<AppLinkItem> data;

  AutoValue_InAppResponse(
      List<AppLinkItem> data) {
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    // The list is stored by reference, so changes made through the caller's list show through
    // data().
    this.data = data;
  }

  @Override
  public List<AppLinkItem> data() {
    return data;
  }

  @Override
  public String toString() {
    return "InAppResponse{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InAppResponse) {
      InAppResponse that = (InAppResponse) o;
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
