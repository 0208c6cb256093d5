/*
 * Twitter card with two image slots. It fills the shared fields through TwitterWidget, then passes
 * each slot the URL of the attachment at the same index.
 */
package id.co.privelor.android.ui.trending.widget;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import id.co.privelor.android.ui.trending.model.Attachment;
import id.co.privelor.android.ui.trending.model.AttachmentImage;
import id.co.privelor.android.ui.trending.model.ItemTwitter;
import id.co.privelor.android.ui.widget.ConditionalImageView;

import java.util.List;

public class TwitterTwoImagesWidget extends TwitterWidget {

  @Bind({R.id.image_1, R.id.image_2})
  ConditionalImageView[] images;

  public TwitterTwoImagesWidget(Context context) {
    this(context, null);
  }

  public TwitterTwoImagesWidget(Context context, AttributeSet attrs) {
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
    if (attachments != null) {
      // Slot i shows attachment i, so the list must hold at least two AttachmentImage entries, and
      // a third or later attachment is ignored. With a null list the slots keep their earlier
      // URLs.
      for (int i = 0; i < images.length; ++i) {
        ConditionalImageView image = images[i];
        AttachmentImage attachmentImage = (AttachmentImage) attachments.get(i);
        image.populate(attachmentImage.url());
      }
    }
  }
}
