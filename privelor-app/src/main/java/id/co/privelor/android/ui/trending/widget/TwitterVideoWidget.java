/*
 * Twitter card for a video. After the shared fields are filled, the first attachment's thumbnail
 * is loaded into a plain ImageView with Picasso.
 */
package id.co.privelor.android.ui.trending.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import id.co.privelor.android.ui.trending.model.Attachment;
import id.co.privelor.android.ui.trending.model.AttachmentVideo;
import id.co.privelor.android.ui.trending.model.ItemTwitter;

import java.util.List;

import com.squareup.picasso.Picasso;

public class TwitterVideoWidget extends TwitterWidget {

  @Bind(R.id.image)
  ImageView image;

  public TwitterVideoWidget(Context context) {
    this(context, null);
  }

  public TwitterVideoWidget(Context context, AttributeSet attrs) {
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

    // Requires attachment() to be non-null and its first entry to be an AttachmentVideo. Any later
    // entries are ignored.
    AttachmentVideo video = (AttachmentVideo) attachments.get(0);
    Picasso.with(getContext())
        .load(video.thumbnailUrl())
        .into(image);
  }
}
