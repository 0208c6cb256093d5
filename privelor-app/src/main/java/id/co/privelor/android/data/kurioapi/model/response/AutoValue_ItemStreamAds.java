/*
 * Pairs an ad slot's type and provider with value semantics. The constructor does no null checks,
 * so either field may be null, and equals and hashCode treat null as a legitimate value.
 */
package id.co.privelor.android.data.kurioapi.model.response;

final class AutoValue_ItemStreamAds extends ItemStreamAds {

  private final String type;
  private final String provider;

  AutoValue_ItemStreamAds(
      String type,
      String provider) {
    this.type = type;
    this.provider = provider;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String provider() {
    return provider;
  }

  @Override
  public String toString() {
    return "ItemStreamAds{"
        + "type=" + type + ", "
        + "provider=" + provider
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ItemStreamAds) {
      ItemStreamAds that = (ItemStreamAds) o;
      // Two nulls compare as equal, while a null on only one side makes the result false.
      return ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.provider == null) ? (that.provider() == null) : this.provider.equals(that.provider()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null field contributes 0, so an instance with both fields null hashes to 1000003 * 1000003
    // after int wraparound, which is -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    h$ *= 1000003;
    h$ ^= (provider == null) ? 0 : provider.hashCode();
    return h$;
  }

}
