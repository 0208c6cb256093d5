/*
 * Looks up each view of the ad card by resource id in the inflated source and stores it in the
 * matching FacebookAdsHolder field. findRequiredView fails when a view is absent, and castView
 * converts it to the field's type.
 */
package id.co.privelor.android.ui.detail.relatedarticles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RelatedArticlesLayoutManager$FacebookAdsHolder$$ViewBinder<T extends RelatedArticlesLayoutManager.FacebookAdsHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131820981, "field 'adTitle'");
        target.adTitle = finder.castView(view, 2131820981, "field 'adTitle'");
        view = finder.findRequiredView(source, 2131820979, "field 'adBody'");
        target.adBody = finder.castView(view, 2131820979, "field 'adBody'");
        view = finder.findRequiredView(source, 2131820980, "field 'adAction'");
        target.adAction = finder.castView(view, 2131820980, "field 'adAction'");
        view = finder.findRequiredView(source, 2131820976, "field 'adImage'");
        target.adImage = finder.castView(view, 2131820976, "field 'adImage'");
        view = finder.findRequiredView(source, 2131820905, "field 'divider'");
        // The divider keeps the plain View type, so it needs no cast.
        target.divider = view;
    }

    /**
     * Clears every bound field so the holder no longer keeps the views.
     */
    @Override public void unbind(T target) {
        target.adTitle = null;
        target.adBody = null;
        target.adAction = null;
        target.adImage = null;
        target.divider = null;
    }
}
