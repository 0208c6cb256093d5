package id.co.privelor.android.ui.trending;

/**
 * Row kinds of the trending detail list. TrendingDetailAdapter uses the ordinal as the
 * RecyclerView view type, so reordering the constants changes the view type ids.
 */
enum ViewType {
  LOADING_PROGRESS,
  ARTICLE,
  ARTICLE_WITH_EXCERPT,
  TWITTER_NO_ATTACHMENT,
  TWITTER_URL,
  TWITTER_ONE_IMAGE,
  TWITTER_TWO_IMAGES,
  TWITTER_THREE_IMAGES,
  TWITTER_FOUR_IMAGES,
  TWITTER_VIDEO
}
