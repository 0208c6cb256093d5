/*
 * Shows one image full screen with pinch zoom, given by its URL in the EXTRA_IMAGE_URL extra. A
 * PhotoViewAttacher wraps the ImageView, and Picasso loads the bitmap into a Target held by this
 * activity. On success the bitmap is set and the attacher updated. A failed load shows a toast and
 * closes the screen, as does a blank or non-web URL at start.
 */
package id.co.privelor.android.ui.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import id.co.privelor.android.ui.BaseActivity;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import uk.co.senab.photoview.PhotoViewAttacher;
import unnamed.ResourceUtils;
import unnamed.StringUtils;

public class ImageViewerActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_URL = "image_url";

    private String imageUrl;

    @Bind(R.id.image)
    ImageView image;
    /**
     * Stays null when onCreate finishes early for a bad URL.
     */
    PhotoViewAttacher imageUpdater;
    private Drawable placeholder;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(id.co.privelor.android.R.layout.activity_image_viewer);
        ButterKnife.bind(this);

        imageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);

        // Both a blank string and text that Android's web URL pattern rejects end the screen.
        if (StringUtils.isBlank(imageUrl) || !Patterns.WEB_URL.matcher(imageUrl).matches()) {
            Toast.makeText(this, "ImageViewerActivity needs Image URL", Toast.LENGTH_LONG).show();

            // finish() does not return from onCreate, so return here to skip setup and the image
            // load below.
            finish();
            return;
        }

        imageUpdater = new PhotoViewAttacher(image);

        placeholder = ResourceUtils.getDrawable(this, id.co.privelor.android.R.drawable.placeholder_detail_image);
        loadImage();
    }

    private void loadImage() {
        Picasso.with(this)
                .load(imageUrl)
                .placeholder(placeholder)
                .priority(Picasso.Priority.HIGH)
                .noFade()
                .into(imageLoadCallback);
    }

    /**
     * Kept in a field because Picasso holds a Target only weakly, so a local one could be
     * collected before the load ends.
     */
    private Target imageLoadCallback = new Target() {
        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            image.post(new Runnable() {
                @Override public void run() {
                    image.setImageBitmap(bitmap);
                    // Makes the attacher recompute its zoom for the new bitmap's size.
                    imageUpdater.update();
                }
            });
        }

        @Override public void onBitmapFailed(Drawable errorDrawable) {
            Toast.makeText(ImageViewerActivity.this, "Failed to load image.", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override public void onPrepareLoad(Drawable placeHolderDrawable) {}
    };
}
