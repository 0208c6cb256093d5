/*
 * Shows one image entry of article content. The constructor inflates a layout into this frame,
 * binds the ImageView and loads the placeholder drawable once. setContent then tags the ImageView
 * with the type "image" and the entry's URL, and has Picasso load that URL into it. The tags stay
 * on the ImageView, so a listener given through setImageClickListener can read the type and URL
 * from the view it is handed.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.response.ContentEntity;

import android.support.v4.content.ContextCompat;
import com.squareup.picasso.Picasso;

public class DetailContentImage extends FrameLayout {

    @Bind (R.id.image)
    ImageView image;

    private Drawable placeholderDrawable;

    public DetailContentImage(Context context) {
        this(context, null);
    }

    public DetailContentImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come before ButterKnife.bind, because binding looks up the image view
        // among the children just inflated.
        LayoutInflater.from(context).inflate(getLayoutInflater(), this);
        // The width fills the parent and the height wraps the loaded image.
        setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);

        // Loaded once here and reused by every setContent call as the image shown until Picasso
        // finishes loading.
        placeholderDrawable = ContextCompat.getDrawable(getContext(), R.drawable.placeholder_detail_image);
    }

    public int getLayoutInflater() {
        return R.layout.view_detail_content_image;
    }

    public void setContent(ContentEntity contentEntity) {
        // Tags are set before the load starts, so a click during loading already sees the type and
        // URL.
        image.setTag(R.id.tag_type, "image");
        image.setTag(R.id.tag_url, contentEntity.url);
        Picasso.with(getContext())
                .load(contentEntity.url)
                .placeholder(placeholderDrawable)
                .into(image);
    }

    /**
     * Font size has no effect on an image entry.
     */
    public void setFontSize(int fontSize) {
        // do nothing
    }

    public void setImageClickListener(View.OnClickListener listener) {
        image.setOnClickListener(listener);
    }
}
