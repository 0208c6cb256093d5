/*
 * Renders one related-article group as rows in a LinearLayout, can splice one native ad into the
 * list at index 2, and reports impressions of visible article rows. The constructor injects
 * dependencies, initNativeAds may then supply an ad, and setItemsAndPopulate rebuilds both the
 * items list and the views. The items list and the container's children share indexes: child i is
 * always built from items.get(i), and click positions and impression tracking both depend on that.
 * Ad rows stay empty until their ad finishes loading.
 */
package id.co.privelor.android.ui.detail.relatedarticles;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import id.co.privelor.android.data.kurioapi.model.response.RelatedArticleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.ArticleImpressionTracker;
import unnamed.CrashReporter;
import com.squareup.picasso.Picasso;
import unnamed.LogSender;
import unnamed.ResourceUtils;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import unnamed.TimeUtils;
import com.squareup.picasso.Transformation;

public final class RelatedArticlesLayoutManager {

    /**
     * These are the group types recognised by getTypeLabel; any other type is labelled as same
     * topic.
     */
    public static final String TYPE_MORE_FROM_RELATED_ARTICLE = "related";
    public static final String TYPE_MORE_FROM_SAME_SOURCE = "related same source";

    /**
     * Both fields are filled by injection inside the constructor, and tracker must be set before
     * impressionTracker is built.
     */
    @Inject LogSender tracker;
    @Inject AppSettings settings;

    private final LayoutInflater inflater;
    private final LinearLayout container;
    private final RelatedItemListener listener;
    /**
     * Holds a mix of RelatedArticleItem and NativeAd objects, in display order.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Maps a list index to the ad placed there; index 2 is the only key ever used.
     */
    private final Map<Integer, NativeAd> adsByPosition = new HashMap<>();
    private NativeAd nativeAd;
    private final ArticleImpressionTracker impressionTracker;

    private String type;

    public RelatedArticlesLayoutManager(LinearLayout container,
                                        RelatedItemListener listener,
                                        long articleId,
                                        String type) {

        // Injection has to run first, because tracker is passed to the ArticleImpressionTracker
        // created below.
        AppComponent.obtain(container.getContext()).inject(this);

        this.container = container;
        this.listener = listener;
        this.type = type;
        inflater = LayoutInflater.from(container.getContext());
        // An articleId of 42 gives the screen name "article_detail:42".
        impressionTracker = new ArticleImpressionTracker(tracker, String.format("article_detail:%s", articleId), getTypeLabel(type));
    }

    public void initNativeAds(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }


    /**
     * The String switch is case-sensitive and throws on a null type. For example, "related same
     * source" gives "Related From Same Source", and any unmatched value gives "Related From Same
     * Topic".
     */
    private String getTypeLabel(String type) {
        switch (type) {
            case TYPE_MORE_FROM_RELATED_ARTICLE:
                return String.format("Related From %s", "Related Article");
            case TYPE_MORE_FROM_SAME_SOURCE:
                return String.format("Related From %s", "Same Source");
        }

        return String.format("Related From %s", "Same Topic");
    }

    /**
     * Replaces whatever was shown before, with articles first, then the optional ad, then the
     * views.
     */
    public void setItemsAndPopulate(List<RelatedArticleItem> i) {
        this.items.clear();
        adsByPosition.clear();
        this.items.addAll(i);
        insertAdIfPresent();
        populate();
    }

    private void insertAdIfPresent() {
        // The ad needs at least three articles. With three, the list becomes article 0, article 1,
        // ad, article 2. With two or fewer, no ad is added.
        if (items.size() > 2) {
            if (adsByPosition.containsKey(2)) {
                items.add(2, adsByPosition.get(2));
            } else {
                addNativeAd();
            }
        }
    }

    private void addNativeAd() {
        // Without an ad from initNativeAds, the list is left untouched.
        if (nativeAd != null) {
            adsByPosition.put(2, nativeAd);
            items.add(2, nativeAd);
        }
    }

    public void populate() {
        // Removing the old rows first keeps child indexes matched to items indexes when populate
        // runs again.
        container.removeAllViews();


        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof RelatedArticleItem) {
                addItemView((RelatedArticleItem) items.get(i), i);
            } else if (items.get(i) instanceof NativeAd) {
                addAdView((NativeAd) items.get(i), i);
            }
        }
    }

    private void addAdView(NativeAd adsManager, int i) {
        View view = inflater.inflate(id.co.privelor.android.R.layout.item_related_article_facebook_ad, container, false);

        final FacebookAdsHolder holder = new FacebookAdsHolder(view, i);
        holder.bindAd(adsManager);

        // The last row drops its divider by clearing its background. setBackground only exists
        // from API 16, so older versions use the deprecated method.
        if (i == items.size() - 1) {
            if (Build.VERSION.SDK_INT < 16) {
                //noinspection deprecation
                holder.divider.setBackgroundDrawable(null);
            } else {
                holder.divider.setBackground(null);
            }
        }

        container.addView(view);
    }

    private void addItemView(final RelatedArticleItem item, int i) {
        View view = inflater.inflate(id.co.privelor.android.R.layout.item_related_article, container, false);

        final ViewHolder holder = new ViewHolder(view, i);
        holder.bind(item, settings.isShowImage());
        // A click greys the title at once and reports holder.position, which is the row's index in
        // items. An article after an ad at index 2 therefore reports position 3.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.title.setTextColor(Color.GRAY);
                listener.onRelatedItemClick(item, type, holder.position, getTypeLabel(type));
            }
        });

        if (i == items.size() - 1) {
            if (Build.VERSION.SDK_INT < 16) {
                //noinspection deprecation
                holder.divider.setBackgroundDrawable(null);
            } else {
                holder.divider.setBackground(null);
            }
        }

        container.addView(view);
    }

    /**
     * j is the offset of this card within the page. getLocalVisibleRect returns whether part of
     * the view is visible and writes that visible area into the Rect it receives. Rows are only
     * checked when the container itself is visible.
     */
    public void trackImpressionRelatedArticle(Rect scrollBounds, int j) {
        if (impressionTracker != null) {
            if (container.getLocalVisibleRect(scrollBounds)) {
                for (int i = 0; i < container.getChildCount(); i++) {
                    if (container.getChildAt(i).getLocalVisibleRect(scrollBounds)) {
                        // Ad rows are skipped, but the reported position i + j still counts ad
                        // slots.
                        if (items.get(i) instanceof RelatedArticleItem) {
                            RelatedArticleItem articleItem = (RelatedArticleItem) items.get(i);
                            impressionTracker.articleViewed(i + j, articleItem.id());
                        }
                    }
                }
            }
        }
    }

    /**
     * The count includes an inserted ad, so it matches the number of child views after populate.
     */
    public int getChildItem() {
        return items.size();
    }

    /**
     * Holds the views of one article row, and position is that row's index in items.
     */
    public static class ViewHolder {
        @Bind(R.id.title) TextView title;
        @Bind(R.id.image) ImageView image;
        @Bind(id.co.privelor.android.R.id.meta_view) TextView metaView;
        @Bind(id.co.privelor.android.R.id.divider) View divider;

        private final View itemView;
        private final int position;
        private final Drawable placeholder;

        ViewHolder(View view, int position) {
            this.itemView = view;
            this.position = position;
            ButterKnife.bind(this, view);
            placeholder = ResourceUtils.getDrawable(view.getContext(), id.co.privelor.android.R.drawable.placeholder_thumbnail);
        }

        /**
         * The image is shown at 116 by 116 pixels, centre-cropped with corners rounded by 3dp, and
         * the placeholder stays visible while it loads.
         */
        public void bindImage(String url) {
            Transformation transformation = new RoundedTransformationBuilder()
                    .cornerRadiusDp(3)
                    .build();

            Picasso.with(itemView.getContext())
                    .load(url)
                    .placeholder(placeholder)
                    .resize(116, 116)
                    .centerCrop()
                    .transform(transformation)
                    .into(image);
        }

        public void bind(RelatedArticleItem item, boolean shouldLoadImage) {

            // Rows are inflated fresh on every populate, so an unread item needs no colour reset.
            if (item.read()) {
                title.setTextColor(Color.GRAY);
            }

            title.setText(item.title());

            // The image view is hidden when the settings turn images off or the item has no
            // thumbnail URL.
            if (!shouldLoadImage || item.thumbnail() == null || item.thumbnail().url == null) {
                image.setVisibility(View.GONE);
            } else {
                bindImage(item.thumbnail().url);
            }

            String meta;
            // With a source named "Daily", meta reads "Daily - " followed by the converted time;
            // without a source it is just the time.
            if (item.source() == null || item.source().name == null) {
                meta = TimeUtils.convertTimestamp(item.timestamp());
            } else {
                meta = String.format("%s - %s", item.source().name, TimeUtils.convertTimestamp(item.timestamp()));
            }

            metaView.setText(meta);
        }
    }

    /**
     * Holds the views of one ad row. They are filled only once the ad has loaded.
     */
    public static class FacebookAdsHolder {
        @Bind(id.co.privelor.android.R.id.ad_title) TextView adTitle;
        @Bind(id.co.privelor.android.R.id.ad_body) TextView adBody;
        @Bind(id.co.privelor.android.R.id.ad_action) TextView adAction;
        @Bind(id.co.privelor.android.R.id.ad_image) ImageView adImage;
        @Bind(id.co.privelor.android.R.id.divider) View divider;

        final View itemView;
        public final int position;

        FacebookAdsHolder(View view, int position) {
            this.itemView = view;
            this.position = position;
            ButterKnife.bind(this, view);
        }

        private void bindAd(final NativeAd nativeAd) {
            // The listener must be set before loadAd so that the load result reaches it. A load
            // error is only logged, which leaves the row unfilled.
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    CrashReporter.logNonFatalCrash(adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // When the ad loads, the row is given full width and wrap-content height
                    // before the ad text is set.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    itemView.setLayoutParams(params);
                    itemView.invalidate();

                    adTitle.setText(nativeAd.getAdTitle());
                    adBody.setText(nativeAd.getAdBody());
                    adAction.setText(nativeAd.getAdCallToAction());
                    NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), adImage);
                    // The whole row is registered, so a tap anywhere on it counts as an ad
                    // interaction.
                    nativeAd.registerViewForInteraction(itemView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            });

            nativeAd.loadAd();
        }
    }

    /**
     * Receives article clicks along with the group type, the row index in items and the label
     * built by getTypeLabel.
     */
    public interface RelatedItemListener {
        void onRelatedItemClick(RelatedArticleItem item, String type, int position, String label);
    }

}
