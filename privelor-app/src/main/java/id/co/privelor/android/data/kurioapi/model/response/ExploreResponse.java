/*
 * Top-level explore payload pairing a featured topic list with a list of topic groups, both stored
 * as given.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public class ExploreResponse {

  public final FeaturedTopicList featured;
  public final TopicGroupList topicGroups;

  public ExploreResponse(FeaturedTopicList featured, TopicGroupList topicGroups) {
    this.featured = featured;
    this.topicGroups = topicGroups;
  }
}
