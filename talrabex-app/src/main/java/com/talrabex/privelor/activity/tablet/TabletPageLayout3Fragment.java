/*
 * Shows a stream page in the third tablet layout. The first four article views are returned to the
 * base page fragment through createArticleViews, while five extra views beneath a label are filled
 * here from the page's extra article list. onActivityCreated calls super first, sets the label,
 * then fills the extra slots in order until either the articles or the slots run out. Tapping a
 * filled slot opens TabletDetailActivity with that article's id.
 */
package com.talrabex.privelor.activity.tablet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.ArticleInnerView3;
import com.talrabex.privelor.ui.BaseArticleInnerView;
import com.talrabex.privelor.util.Util;

import id.co.privelor.api.model.entity.ArticleEntity;

import java.util.List;

public final class TabletPageLayout3Fragment extends TabletBasePageFragment {

    List<BaseArticleInnerView> articlesView;

    TextView extraArticleLabel;

    List<BaseArticleInnerView> extraArticleViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_page_layout_3, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        extraArticleLabel.setText(this.getPage().getExtra().getLabel());

        int index = 0;
        for (final ArticleEntity entity : this.getPage().getExtra().getArticles().getData()) {
            // Stops at the slot count. With seven extra articles only the first five are shown,
            // and with three articles the last two slots stay as the layout left them.
            if (index >= extraArticleViews.size()) {
                break;
            }

            BaseArticleInnerView articleView = extraArticleViews.get(index);

            articleView.setVisibility(View.VISIBLE);

            // make the title weight = 2
            if (articleView instanceof ArticleInnerView3) {
                ArticleInnerView3 dudeArticleView = (ArticleInnerView3) articleView;
                // Only slots of type ArticleInnerView3 get a title weight of 2; other view types
                // keep their own weight.
                dudeArticleView.setTitleWeight(2);
            }

            articleView.setVisibility(View.VISIBLE);
            articleView.setArticleTitle(entity.getTitle());
            articleView.setArticleDescription(entity.getExcerpt());
            articleView.setSourceIcon(entity.getSource().getIcon());
            // The source line joins the source name and the relative time of the article's
            // timestamp, with " - " between them.
            articleView.setSourceName(entity.getSource().getName() + " - " + Util.getRelativeTime(entity.getTimestamp()));
            articleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), TabletDetailActivity.class);
                    // entity is final in the loop, so each listener keeps the id of its own
                    // article rather than the last one.
                    intent.putExtra("article_id", entity.getId());
                    v.getContext().startActivity(intent);
                }
            });

            // extra articles are shown without image and favorite button
            articleView.hideImage();
            articleView.hideFavorite();

            index++;
        }
    }

    @Override
    protected List<BaseArticleInnerView> createArticleViews() {
        return articlesView;
    }

}
