/*
 * Wires three views into a MainActivity's fields. bind looks each one up in the source through the
 * finder and casts it to the field's type. unbind clears the same three fields, so the activity no
 * longer holds the views. bind must run before any of these fields is read.
 */
package id.co.privelor.android.ui.main;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import id.co.privelor.android.ui.widget.BottomTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the required lookup, and the string names the field in its failure
    // message.
    view = finder.findRequiredView(source, 2131820713, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) finder.castView(view, 2131820713, "field 'drawerLayout'");
    view = finder.findRequiredView(source, 2131820716, "field 'leftDrawer'");
    target.leftDrawer = (FrameLayout) finder.castView(view, 2131820716, "field 'leftDrawer'");
    view = finder.findRequiredView(source, 2131820715, "field 'bottomNavigation'");
    target.bottomNavigation = (BottomTabLayout) finder.castView(view, 2131820715, "field 'bottomNavigation'");
  }

  @Override public void unbind(T target) {
    target.drawerLayout = null;
    target.leftDrawer = null;
    target.bottomNavigation = null;
  }
}
