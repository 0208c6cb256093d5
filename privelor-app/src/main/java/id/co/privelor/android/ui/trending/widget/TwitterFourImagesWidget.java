/*
 * Twitter card with four image slots. populate fills the shared fields through TwitterWidget, then
 * assigns one image attachment to each slot by index.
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

import com.squareup.picasso.Picasso;

public class TwitterFourImagesWidget extends TwitterWidget {

  @Bind({R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4})
  ConditionalImageView[] images;

  public TwitterFourImagesWidget(Context context) {
    this(context, null);
  }

  public TwitterFourImagesWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Binds after inflation, once child views exist, so that images is set before populate runs.
    ButterKnife.bind(this);
  }

  @Override
  public void populate(ItemTwitter item) {
    super.populate(item);

    List<Attachment> attachments = item.attachment();
    if (attachments != null) {
      // Expects at least four attachments, each an AttachmentImage, and slot i shows attachment i.
      // With a null list the slots are left as they were, so a reused view keeps its earlier
      // images.
      for (int i = 0; i < images.length; ++i) {
        ConditionalImageView image = images[i];
        AttachmentImage attachmentImage = (AttachmentImage) attachments.get(i);
        // Each slot gets the URL twice: once as a Picasso load into the view, and once through the
        // view's own populate.
        Picasso.with(getContext())
            .load(attachmentImage.url())
            .into(image);
        image.populate(attachmentImage.url());
      }
    }
  }
}
