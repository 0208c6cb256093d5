/*
 * Builds one card per non-empty related-article group inside a vertical container and hands each
 * card's articles to its own RelatedArticlesLayoutManager. The managers are kept in the same order
 * as their cards. setRelatedArticles must run before setCurrentScrollBounds, because impression
 * tracking only walks the managers that setRelatedArticles created. Each card's ad is picked by
 * group type from the three ads given at construction, and it is attached only when the account
 * data allows ads.
 */
package id.co.privelor.android.ui.detail.relatedarticles;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.R;
import com.facebook.ads.NativeAd;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.model.response.RelatedArticleGroup;
import id.co.privelor.android.data.kurioapi.model.response.RelatedArticleResponse;

import java.util.ArrayList;
import java.util.List;

public final class RelatedArticlesFacade {

    /**
     * The list follows the order in which cards are added, and setCurrentScrollBounds relies on
     * that order for position offsets. It is never cleared, so a second call to setRelatedArticles
     * appends more managers.
     */
    private List<RelatedArticlesLayoutManager> managers = new ArrayList<>();
    private RelatedArticlesLayoutManager.RelatedItemListener listener;
    private LayoutInflater inflater;
    private LinearLayout container;
    private NativeAd relatedAd;
    private NativeAd sameTopicAd;
    private NativeAd sameSourceAd;
    private AccountHelper accountHelper;

    public RelatedArticlesFacade(LinearLayout container,
                                 RelatedArticlesLayoutManager.RelatedItemListener listener,
                                 NativeAd relatedAd,
                                 NativeAd sameTopicAd,
                                 NativeAd sameSourceAd,
                                 AccountHelper accountHelper) {
        this.listener = listener;
        inflater = LayoutInflater.from(container.getContext());
        this.container = container;
        this.relatedAd = relatedAd;
        this.sameTopicAd = sameTopicAd;
        this.sameSourceAd = sameSourceAd;
        this.accountHelper = accountHelper;
    }

    public void setRelatedArticles(RelatedArticleResponse response, long articleId) {
        // One pixel size is used for every card margin, so the gaps between cards match the side
        // margins.
        final int space = container.getResources().getDimensionPixelSize(id.co.privelor.android.R.dimen.list_item_margin);
        for (int i = 0; i < response.data().size(); i++) {
            RelatedArticleGroup groupedItem = response.data().get(i);
            // Null or empty groups get no view and no manager, so managers can end up shorter than
            // response.data().
            if (groupedItem != null && groupedItem.data().size() > 0) {
                View view = inflater.inflate(id.co.privelor.android.R.layout.item_related_group, container, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the group at the last response index gets a bottom margin. The others get a
                // bottom margin of 0 because the next card's top margin already gives the gap. If
                // that last group is skipped, no card gets the bottom margin.
                if (i == response.data().size() - 1) {
                    params.setMargins(space, space, space, space);
                } else {
                    params.setMargins(space, space, space, 0);
                }

                view.setLayoutParams(params);

                String titleString = container.getResources().getString(id.co.privelor.android.R.string.related_articles_group_title, groupedItem.info().name());
                TextView title = ButterKnife.findById(view, R.id.title);
                title.setText(titleString);

                LinearLayout relatedItemView = ButterKnife.findById(view, id.co.privelor.android.R.id.relatedVideoContainers);
                RelatedArticlesLayoutManager manager = new RelatedArticlesLayoutManager(relatedItemView, listener, articleId, groupedItem.info().type());
                // The ad flag is read again for each group. Without ads, initNativeAds is never
                // called and the manager's ad stays null.
                if (accountHelper.getAccountData().showAds) {
                    manager.initNativeAds(adForType(groupedItem.info().type()));
                }
                // initNativeAds has to come before this call, because the ad is only spliced into
                // the list while items are set and populated.
                manager.setItemsAndPopulate(groupedItem.data());

                container.addView(view);
                managers.add(manager);
            }
        }
    }

    /**
     * The match ignores case: "related" gives relatedAd, "related same source" gives sameSourceAd,
     * and any other type, unknown ones included, gives sameTopicAd. The ad returned may be null,
     * and then the manager inserts nothing.
     */
    private NativeAd adForType(String type) {
        return type.equalsIgnoreCase(RelatedArticlesLayoutManager.TYPE_MORE_FROM_RELATED_ARTICLE) ? relatedAd
                : type.equalsIgnoreCase(RelatedArticlesLayoutManager.TYPE_MORE_FROM_SAME_SOURCE) ? sameSourceAd
                : sameTopicAd;
    }


    /**
     * The offset passed is the running total of the item counts of the earlier managers, so
     * reported positions continue across cards even when the groups differ in size.
     */
    public void setCurrentScrollBounds(Rect scrollBounds) {
        // For example, if the first card holds four articles plus an inserted ad, getChildItem
        // returns 5, so the second card's positions start at 5.
        int offset = 0;
        for (int j = 0; j < managers.size(); j++) {
            RelatedArticlesLayoutManager manager = managers.get(j);
            //Tracking impression
            manager.trackImpressionRelatedArticle(scrollBounds, offset);
            offset += manager.getChildItem();
        }
    }

}
