/*
 * Immutable value class for InAppVideoMorePropertyLog. It records a source link and placement, a
 * position, a destination service and placement, and a video id. All six strings must be non-null.
 * equals, hashCode and toString cover all seven properties in declaration order.
 */
package id.co.privelor.android.data.logging;

final class AutoValue_InAppVideoMorePropertyLog extends InAppVideoMorePropertyLog {

  private final String linkId;
  private final String serviceFrom;
  private final String placementFrom;
  private final int position;
  private final String serviceTo;
  private final String placementTo;
  private final String videoId;

  /**
   * The constructor is package-private. Strings are checked in parameter order, and the first null
   * found names itself in the NullPointerException message. Several adjacent String parameters
   * share one type, so callers that swap serviceTo and placementTo still compile.
   */
  AutoValue_InAppVideoMorePropertyLog(
      String linkId,
      String serviceFrom,
      String placementFrom,
      int position,
      String serviceTo,
      String placementTo,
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
    if (serviceTo == null) {
      throw new NullPointerException("Null serviceTo");
    }
    this.serviceTo = serviceTo;
    if (placementTo == null) {
      throw new NullPointerException("Null placementTo");
    }
    this.placementTo = placementTo;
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
  public String serviceTo() {
    return serviceTo;
  }

  @Override
  public String placementTo() {
    return placementTo;
  }

  @Override
  public String videoId() {
    return videoId;
  }

  @Override
  public String toString() {
    // The string lists every property as name=value in declaration order, with values printed
    // without quotes.
    return "InAppVideoMorePropertyLog{"
        + "linkId=" + linkId + ", "
        + "serviceFrom=" + serviceFrom + ", "
        + "placementFrom=" + placementFrom + ", "
        + "position=" + position + ", "
        + "serviceTo=" + serviceTo + ", "
        + "placementTo=" + placementTo + ", "
        + "videoId=" + videoId
        + "}";
  }

  /**
   * Because the constructor guarantees non-null fields, equals can call equals on them directly.
   * Any InAppVideoMorePropertyLog with matching accessor values counts as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InAppVideoMorePropertyLog) {
      InAppVideoMorePropertyLog that = (InAppVideoMorePropertyLog) o;
      return (this.linkId.equals(that.linkId()))
           && (this.serviceFrom.equals(that.serviceFrom()))
           && (this.placementFrom.equals(that.placementFrom()))
           && (this.position == that.position())
           && (this.serviceTo.equals(that.serviceTo()))
           && (this.placementTo.equals(that.placementTo()))
           && (this.videoId.equals(that.videoId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Seven rounds of multiplying by 1000003 and XORing in a property. Int overflow during the
    // multiplications is expected and simply wraps.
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
    h$ ^= serviceTo.hashCode();
    h$ *= 1000003;
    h$ ^= placementTo.hashCode();
    h$ *= 1000003;
    h$ ^= videoId.hashCode();
    return h$;
  }

}
