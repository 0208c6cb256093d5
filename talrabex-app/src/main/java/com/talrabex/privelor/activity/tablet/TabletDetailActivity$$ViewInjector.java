/*
 * Binds the five views of TabletDetailActivity's layout to its package-private fields by resource
 * id, and clears those fields again on reset.
 */
package com.talrabex.privelor.activity.tablet;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.ui.ShareView;
import com.talrabex.privelor.ui.TabletFloatingShareView;
import com.talrabex.privelor.ui.TabletWebview;

public class TabletDetailActivity$$ViewInjector<T extends TabletDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup uses findRequiredView and then castView, and both carry the quoted field
     * description for error reporting if the id is absent from source or the view has another
     * type. Two ids differ from their field names: layoutLoading fills loadingView and
     * tabletFloatingShareView fills floatingShareView.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbar = (PrivelorToolbar) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.layoutLoading, "field 'loadingView'"), R.id.layoutLoading, "field 'loadingView'");
        target.loadingView = (FrameLayout) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'webView'"), R.id.webview, "field 'webView'");
        target.webView = (TabletWebview) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.shareView, "field 'shareView'"), R.id.shareView, "field 'shareView'");
        target.shareView = (ShareView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tabletFloatingShareView, "field 'tabletFloatingShareView'"), R.id.tabletFloatingShareView, "field 'tabletFloatingShareView'");
        target.floatingShareView = (TabletFloatingShareView) view;
    }

    /**
     * Nulls every bound field, so the activity keeps no view references after reset.
     */
    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.loadingView = null;
        target.webView = null;
        target.shareView = null;
        target.floatingShareView = null;
    }
}
