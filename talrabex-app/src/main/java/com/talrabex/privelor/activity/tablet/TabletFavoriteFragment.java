/*
 * Hands the base page fragment the six injected article views and shows each slot's container when
 * that slot is bound.
 */
package com.talrabex.privelor.activity.tablet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.BaseArticleInnerView;

import java.util.List;

public class TabletFavoriteFragment extends TabletBasePageFragment {

    List<BaseArticleInnerView> articleViews;

    List<ViewGroup> articleViewContainers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_tablet_favorite, container, false);
        ButterKnife.inject(this, layout);
        return layout;
    }

    @Override
    protected List<BaseArticleInnerView> createArticleViews() {
        // Returns the injected list, so it only holds views after onCreateView has run
        // ButterKnife.inject; before that it returns null.
        return articleViews;
    }

    @Override
    protected boolean bindView(int i) throws StarvedViewException {
        // The container for slot i is made visible after super.bindView returns, whatever
        // hasArticle is; if super throws StarvedViewException, the container is left unchanged.
        boolean hasArticle = super.bindView(i);
        articleViewContainers.get(i).setVisibility(View.VISIBLE);

        return hasArticle;
    }
}
