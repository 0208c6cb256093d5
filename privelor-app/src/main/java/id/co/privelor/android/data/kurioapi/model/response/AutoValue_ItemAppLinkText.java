/*
 * Concrete ItemAppLinkText with id, position, target, text, type and color. The constructor
 * requires each of the five strings to be non-null, checking in parameter order, while position
 * may be any int. equals matches any ItemAppLinkText with the same six values, and hashCode mixes
 * those same values so equal items hash alike.
 */
package id.co.privelor.android.data.kurioapi.model.response;

final class AutoValue_ItemAppLinkText extends ItemAppLinkText {
  private final String id;

  private final int position;

  private final String target;

  private final String text;

  private final String type;

  private final String color;

  AutoValue_ItemAppLinkText(
      String id,
      int position,
      String target,
      String text,
      String type,
      String color) {
    // A null throws NullPointerException whose message names the field, for example "Null id".
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    // position is stored before target is checked, but a later null still aborts construction, so
    // no partly built object is returned.
    this.position = position;
    if (target == null) {
      throw new NullPointerException("Null target");
    }
    this.target = target;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (color == null) {
      throw new NullPointerException("Null color");
    }
    this.color = color;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public String target() {
    return target;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String color() {
    return color;
  }

  @Override
  public String toString() {
    return "ItemAppLinkText{"
        + "id=" + id + ", "
        + "position=" + position + ", "
        + "target=" + target + ", "
        + "text=" + text + ", "
        + "type=" + type + ", "
        + "color=" + color
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ItemAppLinkText) {
      ItemAppLinkText that = (ItemAppLinkText) o;
      // The int position is compared with ==, and the strings with equals.
      return (this.id.equals(that.id()))
           && (this.position == that.position())
           && (this.target.equals(that.target()))
           && (this.text.equals(that.text()))
           && (this.type.equals(that.type()))
           && (this.color.equals(that.color()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked start: h is 1, times 1000003 gives 1000003, then XOR id.hashCode(). Five more
    // multiply-and-XOR rounds follow, wrapping within int range.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    // position enters the hash as its raw int value.
    h ^= position;
    h *= 1000003;
    h ^= target.hashCode();
    h *= 1000003;
    h ^= text.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= color.hashCode();
    return h;
  }
}
