/*
 * Concrete ChannelEntity with four string fields: id, name, icon and url. The constructor throws
 * NullPointerException for the first null one in that order, so every accessor returns a non-null
 * string. toString, equals and hashCode use all four.
 */
package id.co.privelor.android.data.kurioapi.model.response;

final class AutoValue_ChannelEntity extends ChannelEntity {
  private final String id;

  private final String name;

  private final String icon;

  private final String url;

  AutoValue_ChannelEntity(
      String id,
      String name,
      String icon,
      String url) {
    // Only null is refused; an empty string passes the check.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (icon == null) {
      throw new NullPointerException("Null icon");
    }
    this.icon = icon;
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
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
  public String icon() {
    return icon;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String toString() {
    return "ChannelEntity{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "icon=" + icon + ", "
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ChannelEntity instance can be equal; its values are read through its accessors.
    if (o instanceof ChannelEntity) {
      ChannelEntity that = (ChannelEntity) o;
      return (this.id.equals(that.id()))
           && (this.name.equals(that.name()))
           && (this.icon.equals(that.icon()))
           && (this.url.equals(that.url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XORing its hash. Because field
    // position matters, swapping the name and icon values generally changes the result.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= icon.hashCode();
    h *= 1000003;
    h ^= url.hashCode();
    return h;
  }
}
