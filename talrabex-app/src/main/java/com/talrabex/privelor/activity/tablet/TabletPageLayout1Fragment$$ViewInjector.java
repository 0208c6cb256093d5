/*
 * Binds TabletPageLayout1Fragment's articlesView field to a list of eight BaseArticleInnerView
 * instances, looked up by the ids articlesView and articlesView2 through articlesView8 in that
 * order, and reset sets the list to null. A view's position in this list is the index that the
 * fragment's bindView uses to pair it with an article entity. Reordering these ids therefore
 * changes which article each slot shows.
 */
package com.talrabex.privelor.activity.tablet;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.BaseArticleInnerView;

public class TabletPageLayout1Fragment$$ViewInjector<T extends TabletPageLayout1Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.articlesView = ButterKnife.Finder.listOf(new BaseArticleInnerView[]{
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView, "field 'articlesView'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView2, "field 'articlesView'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView3, "field 'articlesView'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView4, "field 'articlesView'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView5, "field 'articlesView'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView6, "field 'articlesView'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView7, "field 'articlesView'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView8, "field 'articlesView'")});
  }

  @Override public void reset(T target) {
    target.articlesView = null;
  }
}
