/*
 * Fills the videos screen's view fields from its inflated layout and clears them again. bind looks
 * up each view by its numeric id, casts it to the field's declared type and stores it, and
 * findRequiredView fails with a message naming the field when a view is absent. unbind sets every
 * field to null, after which the fragment's code must not use them; this is why the delayed task
 * in VideosFragment checks tabLayout for null.
 */
package id.co.privelor.android.ui.videos;

import android.view.View;

import butterknife.ButterKnife;

public class VideosFragment$$ViewBinder<T extends VideosFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820686, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820686, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820738, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, 2131820738, "field 'appBarLayout'");
    view = finder.findRequiredView(source, 2131820849, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, 2131820849, "field 'tabLayout'");
    view = finder.findRequiredView(source, 2131820850, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131820850, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131820848, "field 'exploreBtn'");
    target.exploreBtn = finder.castView(view, 2131820848, "field 'exploreBtn'");
    view = finder.findRequiredView(source, 2131820846, "field 'navIcon'");
    target.navIcon = finder.castView(view, 2131820846, "field 'navIcon'");
    view = finder.findRequiredView(source, 2131820847, "field 'badgeView'");
    target.badgeView = finder.castView(view, 2131820847, "field 'badgeView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.exploreBtn = null;
    target.navIcon = null;
    target.badgeView = null;
  }
}
