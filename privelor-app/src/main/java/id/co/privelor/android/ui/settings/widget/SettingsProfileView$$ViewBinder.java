/*
 * Binds SettingsProfileView's five child fields: the user name label, the circular profile
 * picture, the guest picture, the picture background and the login row. Each is found as a
 * required view by its numeric id in source and cast to the field's declared type. A layout
 * missing one of them, or holding a different view type, fails at bind time. unbind sets every
 * field back to null.
 */
package id.co.privelor.android.ui.settings.widget;

import android.view.View;

import butterknife.ButterKnife;

public class SettingsProfileView$$ViewBinder<T extends SettingsProfileView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821021, "field 'profileUserNameView'");
    target.profileUserNameView = finder.castView(view, 2131821021, "field 'profileUserNameView'");
    view = finder.findRequiredView(source, 2131820908, "field 'profilePictureView'");
    target.profilePictureView = finder.castView(view, 2131820908, "field 'profilePictureView'");
    view = finder.findRequiredView(source, 2131821020, "field 'guestProfilePictureView'");
    target.guestProfilePictureView = finder.castView(view, 2131821020, "field 'guestProfilePictureView'");
    view = finder.findRequiredView(source, 2131821019, "field 'profilePictureViewBckgrnd'");
    target.profilePictureViewBckgrnd = finder.castView(view, 2131821019, "field 'profilePictureViewBckgrnd'");
    view = finder.findRequiredView(source, 2131821022, "field 'itemLoginView'");
    target.itemLoginView = finder.castView(view, 2131821022, "field 'itemLoginView'");
  }

  @Override public void unbind(T target) {
    target.profileUserNameView = null;
    target.profilePictureView = null;
    target.guestProfilePictureView = null;
    target.profilePictureViewBckgrnd = null;
    target.itemLoginView = null;
  }
}
