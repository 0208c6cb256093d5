/*
 * Concrete AdsInfo returned by AdsInfo.create. It refuses a null stream name in the constructor
 * and bases toString, equals and hashCode on that single value.
 */
package id.co.privelor.android.data.kurioapi.model.response;

final class AutoValue_AdsInfo extends AdsInfo {
  private final String streamName;

  AutoValue_AdsInfo(
      String streamName) {
    if (streamName == null) {
      throw new NullPointerException("Null streamName");
    }
    this.streamName = streamName;
  }

  @Override
  public String streamName() {
    return streamName;
  }

  @Override
  public String toString() {
    return "AdsInfo{"
        + "streamName=" + streamName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdsInfo) {
      AdsInfo that = (AdsInfo) o;
      return (this.streamName.equals(that.streamName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // 1 times 1000003 is 1000003, so the result is 1000003 XOR streamName.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= streamName.hashCode();
    return h;
  }
}
