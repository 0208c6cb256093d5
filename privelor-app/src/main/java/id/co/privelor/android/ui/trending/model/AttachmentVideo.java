package id.co.privelor.android.ui.trending.model;

import id.co.privelor.android.data.kurioapi.trending.RespTrendingDetail.TrendingItemTwitter;

/**
 * A video attached to a tweet; the list shows its thumbnail and a tap opens the tweet itself.
 */
public final class AttachmentVideo extends Attachment {

  private final String thumbnailUrl;

  private AttachmentVideo(String thumbnailUrl) {
    this.thumbnailUrl = thumbnailUrl;
  }

  /**
   * Url of the video's still image, or null when the video has none.
   */
  public String thumbnailUrl() {
    return thumbnailUrl;
  }

  public static AttachmentVideo from(TrendingItemTwitter.AttachmentVideo from) {
    return new AttachmentVideo(urlOf(from.thumbnail));
  }

  @Override public String toString() {
    return "AttachmentVideo{thumbnailUrl=" + thumbnailUrl + "}";
  }
}
