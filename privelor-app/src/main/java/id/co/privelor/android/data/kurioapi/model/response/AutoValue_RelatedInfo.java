/*
 * Value object holding a related item's id, name and type, with equality and hashing over all
 * three strings.
 */
package id.co.privelor.android.data.kurioapi.model.response;

/**
 * Immutable value class behind RelatedInfo.create; all three strings are required.
 */
final class AutoValue_RelatedInfo extends RelatedInfo {
  private final String id;

  private final String name;

  private final String type;

  /**
   * Fields are checked in the order id, name, type, so the first null one names the
   * NullPointerException.
   */
  AutoValue_RelatedInfo(
      String id,
      String name,
      String type) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String toString() {
    return "RelatedInfo{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "type=" + type
        + "}";
  }

  /**
   * Equal to any RelatedInfo, not only this class, when all three accessors return equal strings.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RelatedInfo) {
      RelatedInfo that = (RelatedInfo) o;
      return (this.id.equals(that.id()))
           && (this.name.equals(that.name()))
           && (this.type.equals(that.type()));
    }
    return false;
  }

  /**
   * Starts at 1, then for id, name and type in turn multiplies by 1000003 and XORs in that field's
   * hash, so the order of the fields affects the result.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    return h;
  }
}
