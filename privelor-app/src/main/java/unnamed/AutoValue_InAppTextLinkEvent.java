/*
 * Immutable value class behind InAppTextLinkEvent. It rejects null strings when built and compares
 * and hashes on all four fields, so equal events always share a hash code.
 */
package unnamed;

final class AutoValue_InAppTextLinkEvent extends InAppTextLinkEvent {

  private final String name;
  private final String target;
  private final String type;
  private final int position;

  AutoValue_InAppTextLinkEvent(
      String name,
      String target,
      String type,
      int position) {
    // The checks run in field order, and the first null throws with that field's name. An object
    // with a null string is never built.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (target == null) {
      throw new NullPointerException("Null target");
    }
    this.target = target;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.position = position;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String target() {
    return target;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public String toString() {
    return "InAppLinkEvent{"
        + "name=" + name + ", "
        + "target=" + target + ", "
        + "type=" + type + ", "
        + "position=" + position
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the abstract type and reads through accessors, so any
    // InAppTextLinkEvent with the same four values counts as equal.
    if (o instanceof InAppTextLinkEvent) {
      InAppTextLinkEvent that = (InAppTextLinkEvent) o;
      return (this.name.equals(that.name()))
           && (this.target.equals(that.target()))
           && (this.type.equals(that.type()))
           && (this.position == that.position());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in turn: multiply by 1000003, then XOR the field's hash. Position, a
    // plain int, is XORed as is. Fields that affect equals are exactly the ones hashed.
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.target.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.position;
    return h;
  }

}
