/*
 * Builds a Twitter item view model from the detail response. Each attachment is converted by
 * runtime type into AttachmentUrl, AttachmentImage or AttachmentVideo, and the other fields pass
 * straight through. The media widgets later read attachment() and cast its entries back to these
 * types.
 */
package id.co.privelor.android.ui.trending.model;

import id.co.privelor.android.data.kurioapi.trending.RespTrendingDetail.TrendingItemTwitter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemTwitter extends Item {

  public abstract String type();

  public abstract String name();

  public abstract String screenName();

  public abstract String text();

  public abstract List<Attachment> attachment();

  public abstract long timestamp();

  public abstract String tweetUrl();

  public abstract String profilePicture();

  public static ItemTwitter from(TrendingItemTwitter from) {
    // Stays null when the response has no attachment list, so readers must tell null apart from an
    // empty list.
    List<Attachment> attachments = null;
    if (from.attachment != null) {
      attachments = new ArrayList<>(from.attachment.size());
      for (TrendingItemTwitter.Attachment attachment : from.attachment) {
        // Attachments of any other type are skipped, so the list can be shorter than the
        // response's list.
        if (attachment instanceof TrendingItemTwitter.AttachmentUrl) {
          AttachmentUrl attachmentUrl = AttachmentUrl.from((TrendingItemTwitter.AttachmentUrl) attachment);
          attachments.add(attachmentUrl);
        } else if (attachment instanceof TrendingItemTwitter.AttachmentImage) {
          AttachmentImage attachmentImage = AttachmentImage.from((TrendingItemTwitter.AttachmentImage) attachment);
          attachments.add(attachmentImage);
        } else if (attachment instanceof TrendingItemTwitter.AttachmentVideo) {
          AttachmentVideo attachmentVideo = AttachmentVideo.from((TrendingItemTwitter.AttachmentVideo) attachment);
          attachments.add(attachmentVideo);
        }
      }
    }
    // Arguments are positional, in accessor order. tweetUrl receives originalUrl, and
    // profilePicture takes the nested url, which requires from.profilePicture to be non-null.
    return new AutoValue_ItemTwitter(
        from.type,
        from.name,
        from.screenName,
        from.text,
        attachments,
        from.timestamp,
        from.originalUrl,
        from.profilePicture.url
    );
  }
}
