/*
 * Shows the lead image of an article. populate decides visibility from the thumbnail and the
 * show-image setting. When the image is shown, it tags the ImageView with the type "image" and the
 * URL before Picasso loads it, using the same tag keys that DetailContentImage uses.
 * getImageVisibility reports the result of that decision to callers.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import id.co.privelor.android.data.kurioapi.model.response.ArticleDetailResponse;

import android.support.v4.content.ContextCompat;
import com.squareup.picasso.Picasso;
import unnamed.StringUtils;

public class DetailThumbnailView extends FrameLayout {

    @Bind (R.id.image) ImageView image;

    private Drawable placeholderDrawable;

    public DetailThumbnailView(Context context) {
        this(context, null);
    }

    public DetailThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(id.co.privelor.android.R.layout.view_detail_thumbnail, this);
        ButterKnife.bind(this);
        // Loaded once and reused as the placeholder on every populate.
        placeholderDrawable = ContextCompat.getDrawable(context, id.co.privelor.android.R.drawable.placeholder_detail_image);
    }

    public void populate(ArticleDetailResponse articleDetail, boolean isShowImage) {
        // Three conditions must all hold: a thumbnail, a non-blank URL, and images enabled. If any
        // fails, only the ImageView is hidden with GONE; the frame itself stays visible.
        if (articleDetail.thumbnail != null
                && !StringUtils.isBlank(articleDetail.thumbnail.url) && isShowImage) {
            // Visibility is set back to VISIBLE explicitly because an earlier populate may have
            // hidden the ImageView.
            image.setVisibility(VISIBLE);
            image.setTag(id.co.privelor.android.R.id.tag_type, "image");
            image.setTag(id.co.privelor.android.R.id.tag_url, articleDetail.thumbnail.url);
            // fit waits for the ImageView to be measured, and centerCrop then fills it, cropping
            // the overflow.
            Picasso.with(getContext())
                    .load(articleDetail.thumbnail.url)
                    .fit()
                    .placeholder(placeholderDrawable)
                    .centerCrop()
                    .noFade()
                    .into(image);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    public void setImageClickListener(OnClickListener onImageClick) {
        image.setOnClickListener(onImageClick);
    }

    public int getImageVisibility() {
        // After populate this is VISIBLE or GONE. Before populate it is whatever the layout
        // declares.
        return image.getVisibility();
    }
}
