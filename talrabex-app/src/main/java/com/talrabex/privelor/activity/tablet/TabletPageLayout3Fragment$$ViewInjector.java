/*
 * Binds TabletPageLayout3Fragment's fields from the given source: the label text view, a list of
 * four main article views with ids articlesView through articlesView4, and a separate list of five
 * extra article views with ids articlesView5 through articlesView9, each list in id order. reset
 * sets all three fields to null. Every lookup is required, so the layout must contain all ten ids.
 */
package com.talrabex.privelor.activity.tablet;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.BaseArticleInnerView;

public class TabletPageLayout3Fragment$$ViewInjector<T extends TabletPageLayout3Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.extraArticleLabel, "field 'extraArticleLabel'");
    target.extraArticleLabel = finder.castView(view, R.id.extraArticleLabel, "field 'extraArticleLabel'");
    target.articlesView = ButterKnife.Finder.listOf(new BaseArticleInnerView[]{
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView, "field 'articlesView'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView2, "field 'articlesView'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView3, "field 'articlesView'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView4, "field 'articlesView'")});
    // The extra list is kept apart from articlesView. Only the first four views go to the base
    // page fragment, and the fragment fills the five extra slots itself from the page's extra
    // articles.
    target.extraArticleViews = ButterKnife.Finder.listOf(new BaseArticleInnerView[]{
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView5, "field 'extraArticleViews'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView6, "field 'extraArticleViews'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView7, "field 'extraArticleViews'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView8, "field 'extraArticleViews'"),
        (BaseArticleInnerView) finder.findRequiredView(source, R.id.articlesView9, "field 'extraArticleViews'")});
  }

  @Override public void reset(T target) {
    target.extraArticleLabel = null;
    target.articlesView = null;
    target.extraArticleViews = null;
  }
}
