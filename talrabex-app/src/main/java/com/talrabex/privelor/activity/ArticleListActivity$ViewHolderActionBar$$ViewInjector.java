/*
 * Fills the three view fields of an action-bar view holder from the views under source, and clears
 * them again in reset; inject must run before the holder's fields are read.
 */
package com.talrabex.privelor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

/**
 * Binds the action bar's category views, as its @InjectView fields name them.
 */
public class ArticleListActivity$ViewHolderActionBar$$ViewInjector<T extends ArticleListActivity.ViewHolderActionBar>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each quoted field name is the description ButterKnife reports if the view is missing.
        target.categoryContainer = finder.findRequiredView(source, R.id.category_container, "field 'categoryContainer'");
        // castView converts the found view to the field's type, TextView here.
        target.categoryTitle = finder.castView(finder.findRequiredView(source, R.id.category_title, "field 'categoryTitle'"), R.id.category_title, "field 'categoryTitle'");
        target.relatedCategoryIcon = finder.findRequiredView(source, R.id.category_related_icon, "field 'relatedCategoryIcon'");
    }

    @Override
    public void reset(T target) {
        // Nulls every field that inject set.
        target.categoryContainer = null;
        target.categoryTitle = null;
        target.relatedCategoryIcon = null;
    }
}
