/*
 * Holds the url of one tweet image; from copies the response's url string as is, null included,
 * without the urlOf step that the link and video attachments use.
 */
package id.co.privelor.android.ui.trending.model;

import id.co.privelor.android.data.kurioapi.trending.RespTrendingDetail.TrendingItemTwitter;

/**
 * An image attached to a tweet.
 */
public final class AttachmentImage extends Attachment {

  private final String url;

  private AttachmentImage(String url) {
    this.url = url;
  }

  public String url() {
    return url;
  }

  public static AttachmentImage from(TrendingItemTwitter.AttachmentImage from) {
    return new AttachmentImage(from.url);
  }

  @Override public String toString() {
    return "AttachmentImage{url=" + url + "}";
  }
}
