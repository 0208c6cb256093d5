/*
 * Shows one stream page in the first tablet layout. Eight article slots are taken from the
 * inflated layout, handed to the base page fragment by createArticleViews, and filled one index at
 * a time through bindView. Slots with ids articlesView3 to articlesView5 get a card that shows
 * either an image or an excerpt, plus the source and a pinned badge. Slots articlesView6 and
 * articlesView7 get a card with its image hidden. Every other slot, and any index past the
 * available entities, is handled by the base implementation.
 */
package com.talrabex.privelor.activity.tablet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.BaseArticleInnerView;

import id.co.privelor.api.model.response.TabletStreamResponse;

import java.util.List;

public final class TabletPageLayout1Fragment extends TabletBasePageFragment {

    List<BaseArticleInnerView> articlesView;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_page_layout_1, container, false);
        // Injection must happen before the base class asks createArticleViews for the slots,
        // because articlesView stays null until then.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override protected List<BaseArticleInnerView> createArticleViews() {
        return articlesView;
    }

    @Override protected boolean bindView(int index) throws StarvedViewException {
        // If the view ids are changed, then change this code also.
        final BaseArticleInnerView articleView = articlesView.get(index);
        // A slot with no matching entity falls back to the base class. For example, index 6 does
        // so when only 6 entities arrived, covering indexes 0 to 5.
        if (index >= getArticleEntities().size()) return super.bindView(index);
        TabletStreamResponse.Page.Articles.TabletArticleStreamEntity articleEntity =
                getArticleEntities().get(index);
        boolean result;

        // Branches are chosen by view id rather than by index, so the ids in the layout decide how
        // each slot is filled.
        switch (articleView.getId()) {
            case R.id.articlesView3:
            case R.id.articlesView4:
            case R.id.articlesView5:
                articleView.setArticleTitle(articleEntity.getTitle());

                // A thumbnail with a non-empty URL shows the image. A missing thumbnail, a null
                // URL or an empty URL shows the excerpt text instead.
                if (articleEntity.getThumbnail() != null
                        && articleEntity.getThumbnail().getUrl() != null
                        && !articleEntity.getThumbnail().getUrl().isEmpty()) {
                    articleView.setArticleImage(articleEntity.getThumbnail().getUrl());
                } else {
                    articleView.setArticleDescription(articleEntity.getExcerpt());
                }

                articleView.setSourceName(articleEntity.getSource().getName());
                articleView.setSourceIcon(articleEntity.getSource().getIcon());

                // show a badge on pinned articles
                if (articleEntity.isPinned()) {
                    articleView.showBadge();
                }

                setupListeners(articleView, articleEntity, index);
                // The custom-bound branches return false, and the default branch returns whatever
                // the base class returns.
                result = false;
                break;
            case R.id.articlesView6:
            case R.id.articlesView7:
                bindArticle(articleView, articleEntity);
                articleView.hideImage();
                setupListeners(articleView, articleEntity, index);
                result = false;
                break;
            default:
                result = super.bindView(index);
                break;
        }
        return result;
    }
}
