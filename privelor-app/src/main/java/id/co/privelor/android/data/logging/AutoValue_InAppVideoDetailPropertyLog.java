/*
 * Immutable value class for InAppVideoDetailPropertyLog, with the same five properties as the
 * play-video log. The constructor rejects null strings, and equals, hashCode and toString use all
 * five properties.
 */
package id.co.privelor.android.data.logging;

final class AutoValue_InAppVideoDetailPropertyLog extends InAppVideoDetailPropertyLog {

  private final String linkId;
  private final String serviceFrom;
  private final String placementFrom;
  private final int position;
  private final String videoId;

  /**
   * The constructor is package-private. linkId, serviceFrom, placementFrom and videoId must be
   * non-null, checked in that order, while position is stored as given.
   */
  AutoValue_InAppVideoDetailPropertyLog(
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
    return "InAppVideoDetailPropertyLog{"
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
    // The instanceof test is on InAppVideoDetailPropertyLog. An InAppPlayVideoPropertyLog with
    // identical values is therefore never equal to an instance of this class, even though the
    // fields line up exactly.
    if (o instanceof InAppVideoDetailPropertyLog) {
      InAppVideoDetailPropertyLog that = (InAppVideoDetailPropertyLog) o;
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
    // The hash comes from the same multiply-by-1000003-then-XOR chain over the five properties.
    // Two logs that differ only in position differ in the hash at that step.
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
