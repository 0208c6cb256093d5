/*
 * Binds the four views of PromoCodeFragment for ButterKnife. inject does a required lookup by
 * resource id in the given source for each field, with a description that names the field. It
 * casts the result where needed and stores it in the fragment's package-private field. reset sets
 * all four fields back to null. The fragment calls inject right after inflating its layout and
 * reset in onDestroyView.
 */
package com.talrabex.privelor;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.ui.ErrorView;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.ui.PromoCodeView;

public class PromoCodeFragment$$ViewInjector<T extends com.talrabex.privelor.PromoCodeFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.castView((View) finder.findRequiredView(source, 2131755272, "field 'toolbarView'"), 2131755272, "field 'toolbarView'");
        target.toolbarView = (PrivelorToolbar) view;
        view = finder.castView((View) finder.findRequiredView(source, 2131755273, "field 'promoCodeView'"), 2131755273, "field 'promoCodeView'");
        target.promoCodeView = (PromoCodeView) view;
        view = finder.castView((View) finder.findRequiredView(source, 2131755274, "field 'errorView'"), 2131755274, "field 'errorView'");
        target.errorView = (ErrorView) view;
        view = (View) finder.findRequiredView(source, 2131755268, "field 'loadingView'");
        target.loadingView = view;
    }

    @Override
    public void reset(T target) {
        target.toolbarView = null;
        target.promoCodeView = null;
        target.errorView = null;
        target.loadingView = null;
    }
}
