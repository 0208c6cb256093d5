package id.co.privelor.android.ui.trending;

/**
 * Analytics of the trending detail screen, as TrendingDetailPresenter reports it.
 */
public interface TrendingDetailTracker {

  void trackTrendingScreen(String trendingName);

  void trackArticleClick(String trendingName, String sourceName, String articleTitle);

  void trackTwitterClick(String trendingName, String twitterName, String tweetUrl, long trendingId);
}
