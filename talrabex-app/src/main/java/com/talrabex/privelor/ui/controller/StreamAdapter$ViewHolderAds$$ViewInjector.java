/*
 * Binds the ad row's banner image and divider to the ad holder's fields, both as required views,
 * and nulls them on reset.
 */
package com.talrabex.privelor.ui.controller;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class StreamAdapter$ViewHolderAds$$ViewInjector<T extends StreamAdapter.ViewHolderAds> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.adImage = finder.castView(finder.findRequiredView(source, R.id.ads, "field 'ads'"), R.id.ads, "field 'ads'");
        // The divider is kept as a plain View, so no cast is needed.
        target.divider = finder.findRequiredView(source, R.id.row_article_divider, "field 'divider'");
    }

    @Override
    public void reset(T target) {
        target.adImage = null;
        target.divider = null;
    }
}
