/*
 * Binds the favorites fragment's six article views and six subheader containers into two lists,
 * ordered by the numeric suffix of their ids from 0 to 5. Each lookup is required, so a layout
 * missing any of the twelve ids fails at injection. reset sets both lists to null.
 */
package com.talrabex.privelor.activity.tablet;

import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.BaseArticleInnerView;

/**
 * Knife binder for {@link TabletFavoriteFragment}
 */
public class TabletFavoriteFragment$$ViewInjector<T extends TabletFavoriteFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // List position i holds the view with suffix i, so articleViews.get(i) and
    // articleViewContainers.get(i) refer to the same slot; TabletFavoriteFragment.bindView depends
    // on that pairing.
    target.articleViews = ButterKnife.Finder.listOf(
        finder.<BaseArticleInnerView>findRequiredView(source, R.id.featured_article_view_0, "field 'articleViews'"),
        finder.<BaseArticleInnerView>findRequiredView(source, R.id.featured_article_view_1, "field 'articleViews'"),
        finder.<BaseArticleInnerView>findRequiredView(source, R.id.featured_article_view_2, "field 'articleViews'"),
        finder.<BaseArticleInnerView>findRequiredView(source, R.id.featured_article_view_3, "field 'articleViews'"),
        finder.<BaseArticleInnerView>findRequiredView(source, R.id.featured_article_view_4, "field 'articleViews'"),
        finder.<BaseArticleInnerView>findRequiredView(source, R.id.featured_article_view_5, "field 'articleViews'"));
    // Containers are typed as ViewGroup, so any container layout fits; the quoted field name
    // labels the failure when an id is missing.
    target.articleViewContainers = ButterKnife.Finder.listOf(
        finder.<ViewGroup>findRequiredView(source, R.id.featured_subheader_container_0, "field 'articleViewContainers'"),
        finder.<ViewGroup>findRequiredView(source, R.id.featured_subheader_container_1, "field 'articleViewContainers'"),
        finder.<ViewGroup>findRequiredView(source, R.id.featured_subheader_container_2, "field 'articleViewContainers'"),
        finder.<ViewGroup>findRequiredView(source, R.id.featured_subheader_container_3, "field 'articleViewContainers'"),
        finder.<ViewGroup>findRequiredView(source, R.id.featured_subheader_container_4, "field 'articleViewContainers'"),
        finder.<ViewGroup>findRequiredView(source, R.id.featured_subheader_container_5, "field 'articleViewContainers'"));
  }

  @Override public void reset(T target) {
    target.articleViews = null;
    target.articleViewContainers = null;
  }
}
