/*
 * Immutable value class behind InAppPlayVideoPropertyLog.create. The constructor rejects null
 * strings, the accessors return the stored fields, and equals, hashCode and toString all use the
 * same five properties. Because every string field is non-null after construction, equals and
 * hashCode call methods on those fields without null checks.
 */
package id.co.privelor.android.data.logging;

final class AutoValue_InAppPlayVideoPropertyLog extends InAppPlayVideoPropertyLog {

  private final String linkId;
  private final String serviceFrom;
  private final String placementFrom;
  private final int position;
  private final String videoId;

  /**
   * The constructor is package-private, so code outside the package builds instances through
   * create(). Strings are checked in parameter order, so the exception message names the first
   * null argument. position is a primitive and needs no check.
   */
  AutoValue_InAppPlayVideoPropertyLog(
      String linkId,
      String serviceFrom,
      String placementFrom,
      int position,
      String videoId) {
    if (linkId == null) {
      throw new NullPointerException("Null linkId");
    }
    this.linkId = linkId;
    if (serviceFrom == null) {
      throw new NullPointerException("Null serviceFrom");
    }
    this.serviceFrom = serviceFrom;
    if (placementFrom == null) {
      throw new NullPointerException("Null placementFrom");
    }
    this.placementFrom = placementFrom;
    this.position = position;
    if (videoId == null) {
      throw new NullPointerException("Null videoId");
    }
    this.videoId = videoId;
  }

  @Override
  public String linkId() {
    return linkId;
  }

  @Override
  public String serviceFrom() {
    return serviceFrom;
  }

  @Override
  public String placementFrom() {
    return placementFrom;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public String videoId() {
    return videoId;
  }

  @Override
  public String toString() {
    return "InAppPlayVideoPropertyLog{"
        + "linkId=" + linkId + ", "
        + "serviceFrom=" + serviceFrom + ", "
        + "placementFrom=" + placementFrom + ", "
        + "position=" + position + ", "
        + "videoId=" + videoId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // This matches any InAppPlayVideoPropertyLog through its accessors, not only this class. An
    // InAppVideoDetailPropertyLog with the same five values is still unequal, because it fails
    // this instanceof test.
    if (o instanceof InAppPlayVideoPropertyLog) {
      InAppPlayVideoPropertyLog that = (InAppPlayVideoPropertyLog) o;
      return (this.linkId.equals(that.linkId()))
           && (this.serviceFrom.equals(that.serviceFrom()))
           && (this.placementFrom.equals(that.placementFrom()))
           && (this.position == that.position())
           && (this.videoId.equals(that.videoId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field, in declaration order. For
    // example, with linkId "a" (hashCode 97) the first step gives 1000003 ^ 97 = 999970. Equal
    // objects hash alike because both methods use the same fields.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= linkId.hashCode();
    h$ *= 1000003;
    h$ ^= serviceFrom.hashCode();
    h$ *= 1000003;
    h$ ^= placementFrom.hashCode();
    h$ *= 1000003;
    h$ ^= position;
    h$ *= 1000003;
    h$ ^= videoId.hashCode();
    return h$;
  }

}
