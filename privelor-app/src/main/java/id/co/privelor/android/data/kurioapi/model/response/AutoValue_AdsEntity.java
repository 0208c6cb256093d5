/*
 * Concrete AdsEntity returned by AdsEntity.create. The constructor rejects null for each reference
 * field, checking in parameter order, so accessors never return null. toString, equals and
 * hashCode all use the six fields, including the primitive position.
 */
package id.co.privelor.android.data.kurioapi.model.response;

final class AutoValue_AdsEntity extends AdsEntity {
  private final String type;

  private final String name;

  private final ThumbnailEntity image;

  private final String target;

  private final int position;

  private final AdsInfo info;

  AutoValue_AdsEntity(
      String type,
      String name,
      ThumbnailEntity image,
      String target,
      int position,
      AdsInfo info) {
    // Checks run in parameter order, so if both type and name are null the message is "Null type".
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
    if (target == null) {
      throw new NullPointerException("Null target");
    }
    this.target = target;
    // position is a primitive int and needs no null check; any value, negative included, is
    // accepted.
    this.position = position;
    if (info == null) {
      throw new NullPointerException("Null info");
    }
    this.info = info;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public ThumbnailEntity image() {
    return image;
  }

  @Override
  public String target() {
    return target;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public AdsInfo info() {
    return info;
  }

  @Override
  public String toString() {
    return "AdsEntity{"
        + "type=" + type + ", "
        + "name=" + name + ", "
        + "image=" + image + ", "
        + "target=" + target + ", "
        + "position=" + position + ", "
        + "info=" + info
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AdsEntity, not only this class, and reads the other object's values through its
    // accessors.
    if (o instanceof AdsEntity) {
      AdsEntity that = (AdsEntity) o;
      // Fields are dereferenced without null checks because the constructor refused nulls.
      return (this.type.equals(that.type()))
           && (this.name.equals(that.name()))
           && (this.image.equals(that.image()))
           && (this.target.equals(that.target()))
           && (this.position == that.position())
           && (this.info.equals(that.info()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash, so the
    // first step gives 1000003 XOR type.hashCode(). Int overflow simply wraps. Equal objects hash
    // alike because the same fields feed equals.
    int h = 1;
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= image.hashCode();
    h *= 1000003;
    h ^= target.hashCode();
    h *= 1000003;
    // position is XORed in as its raw int value.
    h ^= position;
    h *= 1000003;
    h ^= info.hashCode();
    return h;
  }
}
