/*
 * Mutable holder for the list of featured topics, stored as given.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

public class FeaturedTopicList {
  public List<FeaturedTopicEntity> data;

  public FeaturedTopicList(List<FeaturedTopicEntity> data) {
    this.data = data;
  }
}
