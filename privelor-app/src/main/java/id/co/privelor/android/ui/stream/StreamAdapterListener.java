/*
 * Callbacks the stream list raises on user actions: taps on articles, ads and in-app links,
 * favorite and unfavorite toggles, and a case where favoriting needs sign-in. Most of them pass
 * the adapter position of the row.
 */
package id.co.privelor.android.ui.stream;

import android.view.ViewGroup;

import id.co.privelor.android.data.kurioapi.model.response.AdsEntity;
import id.co.privelor.android.data.kurioapi.model.response.AppLinkItem;
import id.co.privelor.android.data.kurioapi.model.response.ItemAppLinkTrending;
import id.co.privelor.android.data.kurioapi.model.response.ItemAppLinkVideo;

public interface StreamAdapterListener {
  /**
   * Article taps pass id, title and URL as plain values rather than the item object.
   */
  void onItemClickListener(long articleId, String articleTitle, String articleUrl, int position);

  void onAdsClick(AdsEntity adsEntity, int position);

  void onFavoriteClick(long articleId, String articlePage);

  void onUnfavoriteClick(long articleId, String articlePage);

  void onFavoriteNeedLogin();

  void onInAppLinkTextClick(AppLinkItem appLinkItem, int position);

  void onInAppLinkVideoClick(ItemAppLinkVideo item, int position);

  void onInAppLinkVideoPlayerClick(ItemAppLinkVideo item, ViewGroup viewGroup, int position);

  void onInAppLinkTrendingClick(ItemAppLinkTrending item, int position);

  void onInAppLinkMoreVideoClick(AppLinkItem item, int position);

  void onPlayedVideoDetachedFromWindow(int position);
}
