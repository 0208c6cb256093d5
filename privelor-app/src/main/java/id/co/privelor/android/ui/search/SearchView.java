/*
 * Contract that lets search logic drive a screen through its states: errors, a topic-minimum
 * alert, keyword suggestions, loading, the first result page, further pages, and favorite changes
 * on a shown article.
 */
package id.co.privelor.android.ui.search;

import id.co.privelor.android.data.kurioapi.model.response.SearchFeedResponse;

import java.util.List;

public interface SearchView {
  void showErrorView(Exception e);

  void showTopicMinimumAlert();

  void showRecommendedKeywords(List<String> recentKeywords);

  void showRecentKeywords(List<String> recentKeywords);

  void showLoadingSearch();

  void showSearchResultView(List<Object> searchFeedResponses);

  void showMoreResult(SearchFeedResponse searchFeedResponse);

  void updateFavoriteStateOfArticle(long articleId, boolean isFavorite);
}
