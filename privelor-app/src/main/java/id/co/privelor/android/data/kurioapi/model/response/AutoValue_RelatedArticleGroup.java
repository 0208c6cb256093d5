/*
 * Groups a list of related-article items with its accompanying info object. Both are required: the
 * constructor throws NullPointerException if either is null, though an empty list is accepted.
 * equals and hashCode combine data and then info.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

final class AutoValue_RelatedArticleGroup extends RelatedArticleGroup {

  private final List<RelatedArticleItem> data;
  private final RelatedInfo info;

  AutoValue_RelatedArticleGroup(
      List<RelatedArticleItem> data,
      RelatedInfo info) {
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    // The caller's list is kept by reference, so equality and the hash follow whatever that list
    // contains at the time they are called.
    this.data = data;
    if (info == null) {
      throw new NullPointerException("Null info");
    }
    this.info = info;
  }

  @Override
  public List<RelatedArticleItem> data() {
    return data;
  }

  @Override
  public RelatedInfo info() {
    return info;
  }

  @Override
  public String toString() {
    return "RelatedArticleGroup{"
        + "data=" + data + ", "
        + "info=" + info
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RelatedArticleGroup) {
      RelatedArticleGroup that = (RelatedArticleGroup) o;
      return (this.data.equals(that.data()))
           && (this.info.equals(that.info()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= data.hashCode();
    h$ *= 1000003;
    h$ ^= info.hashCode();
    return h$;
  }

}
