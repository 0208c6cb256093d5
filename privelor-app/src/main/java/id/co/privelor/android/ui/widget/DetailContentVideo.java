/*
 * Shows a video entry as a clickable thumbnail image. The constructor inflates the layout and
 * binds the ImageView. setContent loads the thumbnail with Picasso and tags the ImageView with the
 * type "video" and the video source. A listener given to setVideoClickListener can read those tags
 * from the clicked view. When there is no thumbnail, the whole entry is hidden instead.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.Image;
import id.co.privelor.android.data.kurioapi.model.response.ContentEntity;

import com.squareup.picasso.Picasso;

public class DetailContentVideo extends FrameLayout {

    @Bind (R.id.image)
    ImageView image;

    public DetailContentVideo(Context context) {
        this(context, null);
    }

    public DetailContentVideo(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(getLayoutInflater(), this);
        setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    public int getLayoutInflater() {
        return R.layout.view_detail_content_video;
    }

    public void setContent(ContentEntity contentEntity) {
        // Passes on the entry's thumbnail and its src field as the source.
        setContent(contentEntity.thumbnail, contentEntity.src);
    }

    public void setContent(Image thumbnail, String source) {
        // A null thumbnail hides this frame with GONE, so it takes no space in the layout, and the
        // source is not tagged.
        if (thumbnail != null) {
            // fit and centerCrop scale the picture to the measured ImageView size and crop the
            // overflow. noFade shows it without a fade-in.
            Picasso.with(getContext())
                    .load(thumbnail.url)
                    .placeholder(R.drawable.placeholder_thumbnail)
                    .fit()
                    .centerCrop()
                    .noFade()
                    .into(image);

            image.setTag(R.id.tag_type, "video");
            image.setTag(R.id.tag_url, source);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Font size has no effect on a video entry.
     */
    public void setFontSize(int fontSize) {
        // do nothing
    }

    public void setVideoClickListener(OnClickListener onVideoClickListener) {
        image.setOnClickListener(onVideoClickListener);
    }
}
