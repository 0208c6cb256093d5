/*
 * Finds the TabLayout with id tab_layout in the source view, casts it into
 * BottomTabLayout.tabLayout and fails if it is missing; unbind sets the field back to null.
 */
package id.co.privelor.android.ui.widget;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class BottomTabLayout$$ViewBinder<T extends BottomTabLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
  }
}
