/*
 * Binds TabletPageLayout2Fragment's topic-to-follow layout, plus a list of four article views with
 * ids articlesView through articlesView4 in that order, from the given source. reset sets both
 * fields to null. The list order decides which index each view has when the fragment's base class
 * binds articles, and a missing id makes inject fail.
 */
package com.talrabex.privelor.activity.tablet;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.BaseArticleInnerView;

public class TabletPageLayout2Fragment$$ViewInjector<T extends TabletPageLayout2Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topicToFollowLayout, "field 'topicToFollowLayout'");
    target.topicToFollowLayout = finder.castView(view, R.id.topicToFollowLayout, "field 'topicToFollowLayout'");
    target.articlesView = ButterKnife.Finder.listOf(new BaseArticleInnerView[]{
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView, "field 'articlesView'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView2, "field 'articlesView'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView3, "field 'articlesView'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView4, "field 'articlesView'")});
  }

  @Override public void reset(T target) {
    target.topicToFollowLayout = null;
    target.articlesView = null;
  }
}
