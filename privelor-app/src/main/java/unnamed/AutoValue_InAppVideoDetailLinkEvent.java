/*
 * Immutable value class behind InAppVideoDetailLinkEvent. It requires a non-null videoId and
 * compares and hashes on videoId and position.
 */
package unnamed;

final class AutoValue_InAppVideoDetailLinkEvent extends InAppVideoDetailLinkEvent {

  private final String videoId;
  private final int position;

  AutoValue_InAppVideoDetailLinkEvent(
      String videoId,
      int position) {
    if (videoId == null) {
      throw new NullPointerException("Null videoId");
    }
    this.videoId = videoId;
    this.position = position;
  }

  @Override
  public String videoId() {
    return videoId;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public String toString() {
    return "InAppVideoDetailLinkEvent{"
        + "videoId=" + videoId + ", "
        + "position=" + position
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InAppVideoDetailLinkEvent) {
      InAppVideoDetailLinkEvent that = (InAppVideoDetailLinkEvent) o;
      // Any InAppVideoDetailLinkEvent implementation with the same videoId and position is equal.
      return (this.videoId.equals(that.videoId()))
           && (this.position == that.position());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.videoId.hashCode();
    h *= 1000003;
    h ^= this.position;
    return h;
  }

}
