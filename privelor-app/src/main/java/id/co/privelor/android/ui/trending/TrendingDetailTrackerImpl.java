package id.co.privelor.android.ui.trending;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import id.co.privelor.android.ui.trending.model.ItemArticle;

import unnamed.AnalyticsEventBuilder;
import unnamed.AnalyticsTracker;
import unnamed.AppComponent;
import unnamed.ArticleImpressionTracker;
import unnamed.GoogleAnalyticsLogger;
import unnamed.LogSender;

/**
 * Sends the trending detail screen's analytics: screen views and clicks to Google Analytics and
 * the app event logger, article opens and article impressions to the log server. Built per
 * trending topic; the stream name of its logs is "trending_detail:&lt;id&gt;".
 */
public class TrendingDetailTrackerImpl implements TrendingDetailTracker {

  private static final String CATEGORY = "Trending";

  /**
   * Filled by TrendingDetailTrackerImpl_MembersInjector from the constructor.
   */
  GoogleAnalyticsLogger analytics;
  AnalyticsTracker appEventLogger;
  LogSender logSender;

  private final String trendingId;
  private final String streamName;
  private final ArticleImpressionTracker impressionTracker;

  public TrendingDetailTrackerImpl(Context context, String trendingId, String title) {
    // Injection must come before the impression tracker, which takes the injected log sender.
    AppComponent.obtain(context).inject(this);
    this.trendingId = trendingId;
    this.streamName = String.format("trending_detail:%s", trendingId);
    impressionTracker = new ArticleImpressionTracker(logSender, streamName,
        String.format("Trending %s", title));
  }

  @Override public void trackTrendingScreen(String trendingName) {
    analytics.sendScreenGoogleAnalytic(String.format("Trending %s", trendingName));
  }

  @Override
  public void trackArticleClick(String trendingName, String sourceName, String articleTitle) {
    String label = String.format("%s/%s/%s", trendingName, sourceName, articleTitle);
    analytics.sendEventGoogleAnalytic(new AnalyticsEventBuilder()
        .put("category", CATEGORY)
        .put("action", "Tapped to Detail")
        .put("label", label)
        .build());
    appEventLogger.logAppEvent("Tapped to Detail", CATEGORY, label);
  }

  @Override public void trackTwitterClick(String trendingName, String twitterName, String tweetUrl,
      long trendingId) {
    String label = String.format("%s/%s", trendingName, twitterName);
    analytics.sendEventGoogleAnalytic(new AnalyticsEventBuilder()
        .put("category", CATEGORY)
        .put("action", "Tapped Twitter")
        .put("label", label)
        .build());
    appEventLogger.logAppEvent("Tapped Twitter", CATEGORY, label);
  }

  /**
   * Logs the opening of an article from this trending topic, with the article id as the value
   * (log code 4, as the article list does).
   */
  public void trackReadTrendingArticle(long articleId) {
    logSender.sendLog(4, LogSender.setMsgFormat("trending_detail", trendingId),
        Long.toString(articleId));
  }

  /**
   * Reports an impression for every article row that is completely on screen. Each (position,
   * article) pair is reported once per tracker.
   */
  public void trackTrendingArticleImpression(RecyclerView list) {
    if (!(list.getLayoutManager() instanceof LinearLayoutManager)
        || !(list.getAdapter() instanceof TrendingDetailAdapter)) {
      return;
    }
    LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
    TrendingDetailAdapter adapter = (TrendingDetailAdapter) list.getAdapter();
    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
    int last = layoutManager.findLastCompletelyVisibleItemPosition();
    if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
      return;
    }
    for (int position = first; position <= last; position++) {
      Object item = adapter.getItem(position);
      if (item instanceof ItemArticle) {
        impressionTracker.articleViewed(position, ((ItemArticle) item).id());
      }
    }
  }
}
