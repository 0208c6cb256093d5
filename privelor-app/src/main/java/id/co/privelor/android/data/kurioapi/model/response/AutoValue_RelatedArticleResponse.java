/*
 * Wraps the list of related-article groups for one response. The constructor rejects a null list
 * but accepts an empty one. Equality, hashing and toString all depend on that list alone.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

final class AutoValue_RelatedArticleResponse extends RelatedArticleResponse {

  private final List<RelatedArticleGroup> data;

  AutoValue_RelatedArticleResponse(
      List<RelatedArticleGroup> data) {
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Override
  public List<RelatedArticleGroup> data() {
    return data;
  }

  @Override
  public String toString() {
    return "RelatedArticleResponse{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RelatedArticleResponse) {
      RelatedArticleResponse that = (RelatedArticleResponse) o;
      return (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // An empty data list has a List hash of 1, so the result is 1000003 ^ 1 = 1000002.
    h$ ^= data.hashCode();
    return h$;
  }

}
