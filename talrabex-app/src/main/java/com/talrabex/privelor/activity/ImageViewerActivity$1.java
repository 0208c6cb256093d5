package com.talrabex.privelor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class ImageViewerActivity$1 implements Target {
    final com.talrabex.privelor.activity.ImageViewerActivity activity;
    final Context context;

    // Image loaded
    @Override
    public void onBitmapLoaded(Bitmap loadedBitmap, Picasso.LoadedFrom loadedFrom) {
        activity.hideLoadingDialog();
        activity.imageView.setImageBitmap(loadedBitmap);
        activity.bitmap = loadedBitmap;
        activity.photoViewAttacher.update();
    }

    // Loading started
    @Override
    public void onPrepareLoad(Drawable drawable) {
        // The loading dialog appears when the request starts and hides only on success.
        activity.showLoadingDialog();
    }

    // Loading failed
    @Override
    public void onBitmapFailed(Drawable drawable) {
        Toast.makeText(context, "Failed to load image.", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    ImageViewerActivity$1(com.talrabex.privelor.activity.ImageViewerActivity imageViewerActivity, Context context) {
        activity = imageViewerActivity;
        this.context = context;
    }
}
