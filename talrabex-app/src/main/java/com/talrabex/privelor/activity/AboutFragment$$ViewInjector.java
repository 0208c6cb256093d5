/*
 * Binds the four views of AboutFragment for ButterKnife. inject does a required lookup of each
 * view by resource id in the given source, with a description naming the field. It casts the three
 * typed ones and stores each in the fragment's package-private field. reset sets all four back to
 * null. The fragment calls inject in onViewCreated, once its layout exists.
 */
package com.talrabex.privelor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.ui.PrivelorToolbar;

public class AboutFragment$$ViewInjector<T extends com.talrabex.privelor.activity.AboutFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.castView((View) finder.findRequiredView(source, 2131755272, "field 'toolbar'"), 2131755272, "field 'toolbar'");
        target.toolbar = (PrivelorToolbar) view;
        view = finder.castView((View) finder.findRequiredView(source, 2131755127, "field 'buildConfigLabel'"), 2131755127, "field 'buildConfigLabel'");
        target.buildConfigLabel = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, 2131755125, "field 'versionLabel'"), 2131755125, "field 'versionLabel'");
        target.versionLabel = (TextView) view;
        view = (View) finder.findRequiredView(source, 2131755126, "field 'moreInfoView'");
        target.moreInfoView = view;
    }

    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.buildConfigLabel = null;
        target.versionLabel = null;
        target.moreInfoView = null;
    }
}
