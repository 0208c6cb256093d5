/*
 * Holds one trending app-link item as a fixed set of values. The package-private constructor
 * rejects a null for any of the five reference fields, and the accessors return the stored values
 * unchanged. equals and hashCode both cover all seven fields in the same order, so two instances
 * built from equal values behave as one key in a map or set. toString lists every field for
 * logging.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.model.Image;

final class AutoValue_ItemAppLinkTrending extends ItemAppLinkTrending {

  private final String id;
  private final int position;
  private final String target;
  private final String text;
  private final String type;
  private final long trendingId;
  private final Image image;

  AutoValue_ItemAppLinkTrending(
      String id,
      int position,
      String target,
      String text,
      String type,
      long trendingId,
      Image image) {
    // Null checks run in declaration order and stop at the first null, so a call with both a null
    // id and a null image reports only "Null id".
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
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
    this.trendingId = trendingId;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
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
  public long trendingId() {
    return trendingId;
  }

  @Override
  public Image image() {
    return image;
  }

  @Override
  public String toString() {
    return "ItemAppLinkTrending{"
        + "id=" + id + ", "
        + "position=" + position + ", "
        + "target=" + target + ", "
        + "text=" + text + ", "
        + "type=" + type + ", "
        + "trendingId=" + trendingId + ", "
        + "image=" + image
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The test is against the abstract parent type and reads the other object through its
    // accessors, so any ItemAppLinkTrending holding the same values counts as equal, not just
    // instances of this class.
    if (o instanceof ItemAppLinkTrending) {
      ItemAppLinkTrending that = (ItemAppLinkTrending) o;
      return (this.id.equals(that.id()))
           && (this.position == that.position())
           && (this.target.equals(that.target()))
           && (this.text.equals(that.text()))
           && (this.type.equals(that.type()))
           && (this.trendingId == that.trendingId())
           && (this.image.equals(that.image()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Each step multiplies the running value by 1000003 and XORs in the next field, with int
    // overflow simply wrapping; because the order matters, swapping the values of two fields
    // usually changes the result.
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= position;
    h$ *= 1000003;
    h$ ^= target.hashCode();
    h$ *= 1000003;
    h$ ^= text.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    // The long is folded to 32 bits by XORing its high word into its low word, and the compound
    // assignment keeps the low 32 bits. For trendingId = 4294967301 (high word 1, low word 5) the
    // term contributes 1 ^ 5 = 4.
    h$ ^= (trendingId >>> 32) ^ trendingId;
    h$ *= 1000003;
    h$ ^= image.hashCode();
    return h$;
  }

}
