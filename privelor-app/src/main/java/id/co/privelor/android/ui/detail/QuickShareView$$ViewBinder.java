/*
 * Binds the four share-button fields of a QuickShareView to their views by resource id and clears
 * them on unbind. Each lookup uses findRequiredView, so a layout that lacks any of the four ids
 * fails binding with an exception naming the field. castView then converts the found View to the
 * field's declared type.
 */
package id.co.privelor.android.ui.detail;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.facebook.R;

public class QuickShareView$$ViewBinder<T extends QuickShareView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.whatsapp_share_button, "field 'whatsappShareButton'");
    target.whatsappShareButton = finder.castView(view, R.id.whatsapp_share_button, "field 'whatsappShareButton'");
    view = finder.findRequiredView(source, R.id.line_share_button, "field 'lineShareButton'");
    target.lineShareButton = finder.castView(view, R.id.line_share_button, "field 'lineShareButton'");
    view = finder.findRequiredView(source, R.id.facebook_share_button, "field 'facebookShareButton'");
    target.facebookShareButton = finder.castView(view, R.id.facebook_share_button, "field 'facebookShareButton'");
    view = finder.findRequiredView(source, R.id.twitter_share_button, "field 'twitterShareButton'");
    target.twitterShareButton = finder.castView(view, R.id.twitter_share_button, "field 'twitterShareButton'");
  }

  /**
   * After the fields are nulled they hold no view references, and they must be bound again before
   * the listener setters can be used.
   */
  @Override public void unbind(T target) {
    target.whatsappShareButton = null;
    target.lineShareButton = null;
    target.facebookShareButton = null;
    target.twitterShareButton = null;
  }
}
