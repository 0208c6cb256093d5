/*
 * Binds the activity's WebView field to the view with id webview on bind and clears the field on
 * unbind.
 */
package id.co.privelor.android.ui.videopreview;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

/**
 * To bind VideoPlayerActivity view
 */
public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the layout has no such view, so the layout must contain it.
    target.webview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
  }
}
