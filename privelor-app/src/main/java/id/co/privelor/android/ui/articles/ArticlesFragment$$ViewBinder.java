/*
 * Binds each view the articles screen uses by its numeric id into the fragment's fields, and wires
 * the explore button's click to onExploreBtnClick. unbind clears those fields again.
 */
package id.co.privelor.android.ui.articles;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import id.co.privelor.android.ui.widget.BadgeView;
import id.co.privelor.android.ui.widget.MainTabLayout;

public class ArticlesFragment$$ViewBinder<T extends id.co.privelor.android.ui.articles.ArticlesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required: a missing id makes binding fail with a message naming the
    // field, not leave the field null.
    view = finder.findRequiredView(source, 2131820686, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820686, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820738, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, 2131820738, "field 'appBarLayout'");
    view = finder.findRequiredView(source, 2131820849, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, 2131820849, "field 'tabLayout'");
    view = finder.findRequiredView(source, 2131820850, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131820850, "field 'viewPager'");
    // This view serves as a field and as a click target, which is why the description names both.
    view = finder.findRequiredView(source, 2131820848, "field 'exploreBtn' and method 'onExploreBtnClick'");
    target.exploreBtn = finder.castView(view, 2131820848, "field 'exploreBtn'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous click has
    // been handled, so a double tap does not open Topics twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onExploreBtnClick();
      }
    });
    view = finder.findRequiredView(source, 2131820846, "field 'navIcon'");
    target.navIcon = finder.castView(view, 2131820846, "field 'navIcon'");
    view = finder.findRequiredView(source, 2131820847, "field 'badgeView'");
    target.badgeView = finder.castView(view, 2131820847, "field 'badgeView'");
  }

  /**
   * Only the field references are cleared. The explore button keeps its click listener, which
   * holds the target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.exploreBtn = null;
    target.navIcon = null;
    target.badgeView = null;
  }
}
