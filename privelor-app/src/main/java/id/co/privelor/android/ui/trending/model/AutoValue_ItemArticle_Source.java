/*
 * Unlike the article holder, this one checks its required values in its own package-private
 * constructor. equals accepts any ItemArticle.Source, and hashCode mixes id, name, url and iconUrl
 * with the same multiply-and-XOR scheme as ItemArticle.
 */
package id.co.privelor.android.ui.trending.model;

/**
 * Immutable value holder for an article's source; name and url are required, iconUrl may be null.
 */
final class AutoValue_ItemArticle_Source extends ItemArticle.Source {

  private final long id;
  private final String name;
  private final String url;
  private final String iconUrl;

  AutoValue_ItemArticle_Source(
      long id,
      String name,
      String url,
      String iconUrl) {
    // id is stored first, then name is checked before url, so when both are null the exception
    // names name.
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.iconUrl = iconUrl;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String iconUrl() {
    return iconUrl;
  }

  @Override
  public String toString() {
    return "Source{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "url=" + url + ", "
        + "iconUrl=" + iconUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ItemArticle.Source) {
      ItemArticle.Source that = (ItemArticle.Source) o;
      // name and url need no null test because the constructor refuses null for both; iconUrl is
      // compared null-aware.
      return (this.id == that.id())
           && (this.name.equals(that.name()))
           && (this.url.equals(that.url()))
           && ((this.iconUrl == null) ? (that.iconUrl() == null) : this.iconUrl.equals(that.iconUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (int) ((this.id >>> 32) ^ this.id);
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.url.hashCode();
    h *= 1000003;
    h ^= (iconUrl == null) ? 0 : this.iconUrl.hashCode();
    return h;
  }

}
