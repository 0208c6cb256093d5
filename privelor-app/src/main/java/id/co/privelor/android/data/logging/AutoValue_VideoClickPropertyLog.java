/*
 * Immutable value class for VideoClickPropertyLog, holding a video id, a placement, a placement
 * name and a position. The three strings must be non-null, and equals, hashCode and toString are
 * derived from all four properties.
 */
package id.co.privelor.android.data.logging;

final class AutoValue_VideoClickPropertyLog extends VideoClickPropertyLog {

  private final String videoId;
  private final String placement;
  private final String placementName;
  private final int position;

  /**
   * videoId, placement and placementName are checked in that order. position is stored without a
   * check, so zero and negative values pass through.
   */
  AutoValue_VideoClickPropertyLog(
      String videoId,
      String placement,
      String placementName,
      int position) {
    if (videoId == null) {
      throw new NullPointerException("Null videoId");
    }
    this.videoId = videoId;
    if (placement == null) {
      throw new NullPointerException("Null placement");
    }
    this.placement = placement;
    if (placementName == null) {
      throw new NullPointerException("Null placementName");
    }
    this.placementName = placementName;
    this.position = position;
  }

  @Override
  public String videoId() {
    return videoId;
  }

  @Override
  public String placement() {
    return placement;
  }

  @Override
  public String placementName() {
    return placementName;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public String toString() {
    return "VideoClickPropertyLog{"
        + "videoId=" + videoId + ", "
        + "placement=" + placement + ", "
        + "placementName=" + placementName + ", "
        + "position=" + position
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any VideoClickPropertyLog whose four accessors return equal values.
    if (o instanceof VideoClickPropertyLog) {
      VideoClickPropertyLog that = (VideoClickPropertyLog) o;
      return (this.videoId.equals(that.videoId()))
           && (this.placement.equals(that.placement()))
           && (this.placementName.equals(that.placementName()))
           && (this.position == that.position());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The chain ends with position, XORed in after a final multiply. For example, if the running
    // value before that step is 0 and position is 3, the step yields 0 * 1000003 ^ 3 = 3.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= videoId.hashCode();
    h$ *= 1000003;
    h$ ^= placement.hashCode();
    h$ *= 1000003;
    h$ ^= placementName.hashCode();
    h$ *= 1000003;
    h$ ^= position;
    return h$;
  }

}
