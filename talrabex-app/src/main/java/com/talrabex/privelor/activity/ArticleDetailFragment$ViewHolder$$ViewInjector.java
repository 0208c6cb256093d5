/*
 * Binds the fields of ArticleDetailFragment.ViewHolder to views inside a source object, which
 * ViewHolder's constructor passes as its inflated root through ButterKnife.inject. inject looks up
 * each view by numeric id, then casts it to the field's type; reset sets the same ten fields back
 * to null. ViewHolder reads metaContainer right after injection to build its header, so that field
 * must be filled here first.
 */
package com.talrabex.privelor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talrabex.privelor.ui.ObservableScrollView;
import com.talrabex.privelor.ui.ShareView;

public class ArticleDetailFragment$ViewHolder$$ViewInjector<T extends ArticleDetailFragment.ViewHolder>
        implements ButterKnife.Injector<T>
{

    /**
     * Each lookup is required, so a view absent from the source fails at once rather than leaving
     * a null field; the quoted field name is the text the library reports in that case or on a bad
     * cast.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T viewholder, Object obj)
    {
        viewholder.scrollView = (ObservableScrollView)finder.castView((View)finder.findRequiredView(obj, 2131755261, "field 'scrollView'"), 2131755261, "field 'scrollView'");
        viewholder.contentContainer = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, 2131755187, "field 'contentContainer'"), 2131755187, "field 'contentContainer'");
        viewholder.headerImageContainer = (FrameLayout)finder.castView((View)finder.findRequiredView(obj, 2131755263, "field 'headerImageContainer'"), 2131755263, "field 'headerImageContainer'");
        viewholder.headerImage = (ImageView)finder.castView((View)finder.findRequiredView(obj, 2131755264, "field 'headerImage'"), 2131755264, "field 'headerImage'");
        // Fields declared as plain View need no castView step, because findRequiredView already
        // yields a View.
        viewholder.metaContainer = (View)finder.findRequiredView(obj, 2131755265, "field 'metaContainer'");
        viewholder.shareView = (ShareView)finder.castView((View)finder.findRequiredView(obj, 2131755267, "field 'shareView'"), 2131755267, "field 'shareView'");
        viewholder.loadingView = (View)finder.findRequiredView(obj, 2131755268, "field 'loadingView'");
        viewholder.openSourceButton = (View)finder.findRequiredView(obj, 2131755204, "field 'openSourceButton'");
        viewholder.coachMarkSwipe = (ImageView)finder.castView((View)finder.findRequiredView(obj, 2131755269, "field 'coachMarkSwipe'"), 2131755269, "field 'coachMarkSwipe'");
        viewholder.swipeEmptySpace = (View)finder.findRequiredView(obj, 2131755266, "field 'swipeEmptySpace'");
    }

    /**
     * Clears every field bound in inject, so views from a destroyed layout are no longer reachable
     * through the holder.
     */
    @Override
    public void reset(T viewholder)
    {
        viewholder.scrollView = null;
        viewholder.contentContainer = null;
        viewholder.headerImageContainer = null;
        viewholder.headerImage = null;
        viewholder.metaContainer = null;
        viewholder.shareView = null;
        viewholder.loadingView = null;
        viewholder.openSourceButton = null;
        viewholder.coachMarkSwipe = null;
        viewholder.swipeEmptySpace = null;
    }
}
