/*
 * Twitter card with one image slot showing a preview of the first attachment, whatever its kind. A
 * link supplies its thumbnail, a video its thumbnailUrl, and an image its url.
 */
package id.co.privelor.android.ui.trending.widget;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import id.co.privelor.android.ui.trending.model.Attachment;
import id.co.privelor.android.ui.trending.model.AttachmentImage;
import id.co.privelor.android.ui.trending.model.AttachmentUrl;
import id.co.privelor.android.ui.trending.model.AttachmentVideo;
import id.co.privelor.android.ui.trending.model.ItemTwitter;
import id.co.privelor.android.ui.widget.ConditionalImageView;

import java.util.List;

public class TwitterOneImageWidget extends TwitterWidget {

  @Bind(R.id.image)
  ConditionalImageView image;

  public TwitterOneImageWidget(Context context) {
    this(context, null);
  }

  public TwitterOneImageWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    ButterKnife.bind(this);
  }

  @Override
  public void populate(ItemTwitter item) {
    super.populate(item);

    List<Attachment> attachments = item.attachment();
    // With a null or empty list the image view keeps whatever it showed before.
    if (attachments != null && attachments.size() != 0) {
      String imageUrl;

      // Only the first attachment is read, and anything that is neither a link nor a video is cast
      // to AttachmentImage. For example, [video, image] shows the video's thumbnailUrl.
      if (attachments.get(0) instanceof AttachmentUrl) {
        imageUrl = ((AttachmentUrl) attachments.get(0)).thumbnail();
      } else if (attachments.get(0) instanceof AttachmentVideo) {
        imageUrl = ((AttachmentVideo) attachments.get(0)).thumbnailUrl();
      } else {
        imageUrl = ((AttachmentImage) attachments.get(0)).url();
      }

      image.populate(imageUrl);
    }
  }
}
