package id.co.privelor.android.ui.trending.model;

import id.co.privelor.android.data.kurioapi.trending.RespTrendingDetail.TrendingItemTwitter;

/**
 * A link attached to a tweet; only its thumbnail is shown, in the one-image layout.
 */
public final class AttachmentUrl extends Attachment {

  private final String thumbnail;

  private AttachmentUrl(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  /**
   * Url of the link's preview image, or null when the link has none.
   */
  public String thumbnail() {
    return thumbnail;
  }

  public static AttachmentUrl from(TrendingItemTwitter.AttachmentUrl from) {
    return new AttachmentUrl(urlOf(from.thumbnail));
  }

  @Override public String toString() {
    return "AttachmentUrl{thumbnail=" + thumbnail + "}";
  }
}
