/*
 * Fills the view fields of a related-video row holder from an inflated row and clears them again.
 * bind looks up each view by its numeric id, casts it to the field's declared type and stores it;
 * findRequiredView fails with a message naming the field when a view is absent. The divider needs
 * no cast because its field is a plain View. unbind sets every field back to null, after which the
 * holder must not touch them.
 */
package id.co.privelor.android.ui.videorelated;

import android.view.View;

import butterknife.ButterKnife;

public class VideoRelatedGroupLayoutManager$ViewHolder$$ViewBinder<T extends VideoRelatedGroupLayoutManager.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820995, "field 'videoTitleView'");
    target.videoTitleView = finder.castView(view, 2131820995, "field 'videoTitleView'");
    view = finder.findRequiredView(source, 2131821008, "field 'articleSourceView'");
    target.articleSourceView = finder.castView(view, 2131821008, "field 'articleSourceView'");
    view = finder.findRequiredView(source, 2131821009, "field 'infoView'");
    target.infoView = finder.castView(view, 2131821009, "field 'infoView'");
    view = finder.findRequiredView(source, 2131820740, "field 'roundedImageView'");
    target.roundedImageView = finder.castView(view, 2131820740, "field 'roundedImageView'");
    view = finder.findRequiredView(source, 2131820998, "field 'durationView'");
    target.durationView = finder.castView(view, 2131820998, "field 'durationView'");
    view = finder.findRequiredView(source, 2131820905, "field 'divider'");
    target.divider = view;
  }

  @Override
  public void unbind(T target) {
    target.videoTitleView = null;
    target.articleSourceView = null;
    target.infoView = null;
    target.roundedImageView = null;
    target.durationView = null;
    target.divider = null;
  }
}
