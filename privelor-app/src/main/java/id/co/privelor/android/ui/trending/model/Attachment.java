package id.co.privelor.android.ui.trending.model;

import id.co.privelor.android.data.kurioapi.model.Image;

/**
 * View model for one attachment of a tweet: an image, a video or a link. The concrete type decides
 * which tweet layout is used, see TrendingDetailAdapter.
 */
public abstract class Attachment {

  Attachment() {
  }

  /**
   * A missing image gives null.
   */
  static String urlOf(Image image) {
    return image != null ? image.url : null;
  }
}
