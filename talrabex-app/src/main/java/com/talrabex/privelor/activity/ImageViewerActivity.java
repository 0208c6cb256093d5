/*
 * Shows one image from a URL full screen with pinch zoom and lets the user save it as a PNG.
 * onCreate reads the URL extra, inflates and binds the views, attaches PhotoViewAttacher and
 * starts a Picasso load into ImageLoadTarget. That target drives the loading dialog and stores the
 * decoded bitmap in the bitmap field. Tapping the save button runs SaveImageTask2, which writes
 * that bitmap off the main thread, registers it with MediaStore and swaps the button icon for a
 * spinner and back.
 */
package com.talrabex.privelor.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.util.LogUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The Image Viewer Activity. This activity will show a full image with pinch to zoom level of image.
 *
 */
public final class ImageViewerActivity extends ActivityWithLoadingDialog implements View.OnClickListener {

    /**
     * Set by ImageLoadTarget when the load succeeds and read by SaveImageTask2 on its worker
     * thread; it stays null until then.
     */
    Bitmap bitmap;
    private String imageUrl;

    // Set by ImageViewerActivity$$ViewInjector
    ImageView imageView;
    View fabSave;
    ImageView fabSaveImage;
    ProgressBar fabProgress;

    PhotoViewAttacher photoViewAttacher;

    /**
     * Picasso keeps only a weak reference to a Target, so this field keeps the target reachable
     * until the load reports back.
     */
    private ImageLoadTarget imageTarget;

    @Override
    protected String getScreenName() {
        return "ImageViewerActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        imageUrl = getIntent().getStringExtra("extra_image_url");
        if (imageUrl == null) {
            LogUtils.logError("ImageViewerActivity", "ImageViewerActivity requires image url");
            this.finish();
        }

        this.setContentView(R.layout.activity_image_viewer);
        ButterKnife.inject(this);

        // Created after injection because imageView is null before it; the attacher adds pinch
        // zoom to that view.
        photoViewAttacher = new PhotoViewAttacher(imageView);

        loadImage();
    }

    private void loadImage() {
        imageTarget = new ImageLoadTarget(this, this);
        // Tagging with the activity groups this request under it in Picasso, and HIGH priority
        // places it ahead of normal-priority loads.
        Picasso.with(this).load(imageUrl).priority(Picasso.Priority.HIGH).tag(this).into(imageTarget);
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.hide();
    }

    @Override
    protected void onDestroy() {
        // Releases the attacher's hold on the image view as the activity goes away.
        photoViewAttacher.cleanup();
        super.onDestroy();
    }

    /**
     * Each click starts a new task. The button is disabled in onPreExecute and enabled again only
     * when the closing animation ends, so a second save cannot start meanwhile.
     */
    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        SaveImageTask2 saveImageTask = new SaveImageTask2(context);
        saveImageTask.execute();
    }

    @Override
    public void showLoading() {
        this.finish();
    }

    class SaveImageTask2 extends AsyncTask<Void, Void, Boolean> {

        private final Context context;

        public SaveImageTask2(Context context) {
            this.context = context;
        }

        /**
         * Runs on the worker thread through doInBackground. The current time names the file and
         * dates it: a time of 1234567 ms gives the file 1234567.png and DATE_ADDED 1234, since
         * that column is in seconds.
         */
        protected Boolean saveImage(Void... params) {
            // Images go into a "Privelor" folder at the root of external storage, created if missing.
            String filelocation = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Privelor/";
            File dest = new File(filelocation);
            dest.mkdirs();

            Date now = new Date();
            long dateAdded = now.getTime();
            String title = String.valueOf(dateAdded);
            String path = filelocation + "/" + title + ".png";
            Boolean result = false;

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(path);
                // PNG is lossless, so the quality value 100 is ignored. The file is registered
                // with MediaStore, and result becomes true, only when compress reports success.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    result = true;
                    LogUtils.logError("ImageViewerActivity", "Successfuly save image to "+path);
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, title);
                    values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded / 1000);
                    values.put(MediaStore.MediaColumns.DATA, path);
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                out.close();
            } catch (IOException e) {
                LogUtils.logErrorException("ImageViewerActivity", "Failed to save image.", e);
            }
            return result;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return saveImage(params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The button is locked and the spinner made visible before the work starts. The icon
            // then fades out, and only after that does the spinner fade in.
            fabSave.setEnabled(false);
            fabProgress.setVisibility(View.VISIBLE);

            ObjectAnimator fadeFrom = ObjectAnimator.ofFloat(fabSaveImage, "alpha", 1f, 0f);
            ObjectAnimator fadeTo = ObjectAnimator.ofFloat(fabProgress, "alpha", 0f, 1f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(fadeFrom, fadeTo);
            animatorSet.start();
        }

        @Override
        protected void onPostExecute(Boolean result) {

            super.onPostExecute(result);

            // The saved icon is shown whatever the result, then the end listener restores the save
            // icon and re-enables the button. Only the toast text depends on result.
            fabSaveImage.setImageResource(R.drawable.ic_image_saved);

            ObjectAnimator fadeFrom = ObjectAnimator.ofFloat(fabProgress, "alpha", 1f, 0f);
            ObjectAnimator fadeTo = ObjectAnimator.ofFloat(fabSaveImage, "alpha", 0f, 1f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(fadeFrom, fadeTo);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    fabProgress.setVisibility(View.INVISIBLE);
                    fabSaveImage.setImageResource(R.drawable.ic_save_image);
                    fabSave.setEnabled(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.start();
            if (result) {
                Toast.makeText(context, "Image saved to gallery.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Unable to save image.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Picasso calls onPrepareLoad first, then either onBitmapLoaded or onBitmapFailed. Together
     * these show and hide the loading dialog, display and store the bitmap, or report the failure
     * and close the activity.
     */
    static class ImageLoadTarget implements Target {
        final com.talrabex.privelor.activity.ImageViewerActivity activity;
        final Context context;

        // Image loaded
        @Override
        public void onBitmapLoaded(Bitmap loadedBitmap, Picasso.LoadedFrom loadedFrom) {
            activity.hideLoadingDialog();
            activity.imageView.setImageBitmap(loadedBitmap);
            activity.bitmap = loadedBitmap;
            // The attacher was built before the image arrived, so update makes it recalculate zoom
            // and bounds for the new bitmap.
            activity.photoViewAttacher.update();
        }

        // Loading started
        @Override
        public void onPrepareLoad(Drawable drawable) {
            activity.showLoadingDialog();
        }

        // Loading failed
        @Override
        public void onBitmapFailed(Drawable drawable) {
            Toast.makeText(context, "Failed to load image.", Toast.LENGTH_SHORT).show();
            activity.finish();
        }

        ImageLoadTarget(com.talrabex.privelor.activity.ImageViewerActivity imageViewerActivity, Context context) {
            activity = imageViewerActivity;
            this.context = context;
        }
    }
}
