/*
 * Immutable value class behind InAppTrendingLinkEvent. Equality and hash use id, title and
 * position.
 */
package unnamed;

final class AutoValue_InAppTrendingLinkEvent extends InAppTrendingLinkEvent {

  private final long id;
  private final String title;
  private final int position;

  AutoValue_InAppTrendingLinkEvent(
      long id,
      String title,
      int position) {
    this.id = id;
    // Only title can be null. The id and position are primitives and need no check.
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    this.position = position;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public String toString() {
    return "InAppTrendingLinkEvent{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "position=" + position
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InAppTrendingLinkEvent) {
      InAppTrendingLinkEvent that = (InAppTrendingLinkEvent) o;
      return (this.id == that.id())
           && (this.title.equals(that.title()))
           && (this.position == that.position());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // This folds the 64-bit id into the int hash, and the compound assignment narrows the result.
    // For id = 1L<<32, the high half is 1 and the low half is 0, so it contributes 1 instead of
    // vanishing.
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.position;
    return h;
  }

}
