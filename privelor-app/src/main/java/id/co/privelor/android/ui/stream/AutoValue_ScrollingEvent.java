/*
 * Value implementation of ScrollingEvent holding a single dy; equality, hashing and the text form
 * all depend on that number alone.
 */
package id.co.privelor.android.ui.stream;

final class AutoValue_ScrollingEvent extends ScrollingEvent {
  private final int dy;

  AutoValue_ScrollingEvent(
      final int dy) {
    this.dy = dy;
  }

  @Override public int dy() {
    return dy;
  }

  @Override public String toString() {
    return "ScrollingEvent{"
        + "dy=" + dy
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ScrollingEvent) {
      ScrollingEvent that = (ScrollingEvent) o;
      return (this.dy == that.dy());
    }
    return false;
  }

  /**
   * The hash is 1000003 XOR dy: for dy = 2 it gives 1000001. Equal dy values always produce the
   * same hash.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.dy;
    return h;
  }
}
