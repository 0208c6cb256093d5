/*
 * Binds the article row's child views to the holder's fields by resource id, and clears them again
 * in reset. Image and excerpt are looked up as optional, so a layout lacking them leaves those
 * fields null, while every other view is required and its absence makes inject fail.
 */
package com.talrabex.privelor.ui.controller;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class StreamAdapter$ViewHolder$$ViewInjector<T extends StreamAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findOptionalView yields null for a missing view instead of failing, which the adapter
        // relies on when it checks image and excerpt for null.
        target.image = finder.castView(finder.findOptionalView(source, R.id.row_article_image, null), R.id.row_article_image, "field 'image'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.row_article_title, "field 'title'"), R.id.row_article_title, "field 'title'");
        target.meta = finder.castView(finder.findRequiredView(source, R.id.row_article_meta, "field 'meta'"), R.id.row_article_meta, "field 'meta'");
        target.iconContainer = finder.castView(finder.findRequiredView(source, R.id.favorite_icon_container, "field 'iconContainer'"), R.id.favorite_icon_container, "field 'iconContainer'");
        target.icon = finder.castView(finder.findRequiredView(source, R.id.favorite_icon, "field 'icon'"), R.id.favorite_icon, "field 'icon'");
        target.pin = finder.castView(finder.findRequiredView(source, R.id.row_article_pin, "field 'pin'"), R.id.row_article_pin, "field 'pin'");
        target.excerpt = finder.castView(finder.findOptionalView(source, R.id.row_article_excerpt, null), R.id.row_article_excerpt, "field 'excerpt'");
    }

    @Override
    public void reset(T target) {
        // Clearing each field drops the holder's references to the row's views.
        target.image = null;
        target.title = null;
        target.meta = null;
        target.iconContainer = null;
        target.icon = null;
        target.pin = null;
        target.excerpt = null;
    }
}
