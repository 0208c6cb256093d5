/*
 * Binds the image view, the save button, its icon and its progress bar of ImageViewerActivity by
 * id. Clicks on the save button go to the activity's onClick through a debouncing listener. reset
 * clears the four fields but leaves the listener set on the view.
 */
package com.talrabex.privelor.activity;

import android.support.v7.appcompat.R;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ImageViewerActivity$$ViewInjector<T extends com.talrabex.privelor.activity.ImageViewerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // This R is the appcompat library's, so R.id.image is taken from it; the other ids name the
    // app's own R class in full.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, com.talrabex.privelor.R.id.fab_save, "field 'fabSave' and method 'onClick'");
    target.fabSave = view;
    view.setOnClickListener(new FabSaveClickListener(this, target));
    view = finder.findRequiredView(source, com.talrabex.privelor.R.id.fab_save_image, "field 'fabSaveImage'");
    target.fabSaveImage = finder.castView(view, com.talrabex.privelor.R.id.fab_save_image, "field 'fabSaveImage'");
    view = finder.findRequiredView(source, com.talrabex.privelor.R.id.fab_progress, "field 'fabProgress'");
    target.fabProgress = finder.castView(view, com.talrabex.privelor.R.id.fab_progress, "field 'fabProgress'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
    target.fabSave = null;
    target.fabSaveImage = null;
    target.fabProgress = null;
  }

  /**
   * DebouncingOnClickListener drops clicks that come in before the main thread is done with the
   * previous one, then calls doClick. doClick hands the clicked view to the activity's onClick.
   */
  static class FabSaveClickListener extends DebouncingOnClickListener {
    final com.talrabex.privelor.activity.ImageViewerActivity$$ViewInjector injector;
    final com.talrabex.privelor.activity.ImageViewerActivity target;

    FabSaveClickListener(com.talrabex.privelor.activity.ImageViewerActivity$$ViewInjector viewInjector, com.talrabex.privelor.activity.ImageViewerActivity imageViewerActivity) {
      super();
      injector = viewInjector;
      target = imageViewerActivity;
    }

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }
}
