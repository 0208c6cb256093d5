/*
 * Backs the stream list with article rows in several layouts, inserted banner ads, Facebook native
 * ads, in-app link rows (text, video and trending) and a loading footer. The lists it reads are
 * inherited from RecyclerViewLoader: dataList is what is shown, the cacheData list is filled
 * through cacheDataList with stream pages, and additionalContent collects inserted ads and app
 * links. getItemViewType picks an integer type, onCreateViewHolder turns it into a holder, and
 * onBindViewHolders fills the holder, applying local favourite and read overrides. Article rows
 * are registered with the VisibilityTracker, whose callback reports views to the
 * ArticleImpressionTracker, while app link rows are reported as they are bound. Every user action
 * leaves through StreamAdapterListener.
 */
package id.co.privelor.android.ui.stream;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.response.AdsEntity;
import id.co.privelor.android.data.kurioapi.model.response.AppLinkItem;
import id.co.privelor.android.data.kurioapi.model.response.ItemAppLinkText;
import id.co.privelor.android.data.kurioapi.model.response.ItemAppLinkTrending;
import id.co.privelor.android.data.kurioapi.model.response.ItemAppLinkVideo;
import id.co.privelor.android.data.kurioapi.model.response.ItemStreamAds;
import id.co.privelor.android.data.kurioapi.model.response.ItemStreamArticle;
import id.co.privelor.android.data.kurioapi.model.response.StreamItem;
import id.co.privelor.android.ui.widget.ArticleItem;
import id.co.privelor.android.ui.widget.ArticleItemWithoutImage;
import id.co.privelor.android.ui.widget.ArticleTitleView;
import id.co.privelor.android.ui.widget.DetailContentVideo;

import java.util.List;
import java.util.WeakHashMap;

import unnamed.AppLinkHelper;
import unnamed.AppSettings;
import unnamed.ArticleImpressionTracker;
import unnamed.AxisColors;
import unnamed.CrashReporter;
import com.squareup.picasso.Picasso;
import unnamed.InAppLinkImpressionTracker;
import android.support.v4.util.LongSparseArray;
import timber.log.Timber;
import android.support.v4.util.SparseArrayCompat;
import unnamed.StringUtils;

public class StreamAdapter extends RecyclerViewLoader<RecyclerView.ViewHolder> implements
        VisibilityTracker.VisibilityTrackerListener {
    private final StreamAdapterListener listener;
    /**
     * Maps a bound article row to its index in cacheData for impression reports; being weak-keyed,
     * an entry goes away once its view is garbage-collected.
     */
    private final WeakHashMap<View,Integer> positionByView = new WeakHashMap<>();
    /**
     * Local favourite overrides keyed by article id, set through updateFavoriteCache; either value
     * replaces the server's favorited flag on the next bind.
     */
    private final LongSparseArray<Boolean> favoriteStates = new LongSparseArray<>();
    /**
     * Local read marks keyed by article id, set through updateArticleReadCache.
     */
    private final LongSparseArray<Boolean> readStates = new LongSparseArray<>();
    /**
     * Native ad already shown at each adapter position, so scrolling back shows the same ad rather
     * than taking a new one from the manager.
     */
    private final SparseArrayCompat<NativeAd> nativeAdsByPosition = new SparseArrayCompat<>();
    /**
     * Adapter positions whose in-app video is playing, maintained by updatePlayingVideoIndex and
     * checked when a video row leaves the window.
     */
    private final SparseBooleanArray playingVideos = new SparseBooleanArray();
    private final VisibilityTracker visibilityTracker;
    private InAppLinkImpressionTracker appLinkTracker;
    private boolean impressionEnabled = true;
    /**
     * When true, a tap on the favourite box is undone and turned into a login request instead of a
     * favourite call.
     */
    private boolean loggedOut;
    private NativeAdsManager nativeAdsManager;

    private final ArticleImpressionTracker articleTracker;
    private AppSettings adsHelper;

    public StreamAdapter(StreamAdapterListener listener, VisibilityTracker visibilityTracker,
                         ArticleImpressionTracker articleTracker, InAppLinkImpressionTracker
                                 appLinkTracker, NativeAdsManager nativeAdsManager,
                         AppSettings adsHelper, boolean loggedOut) {
        this.listener = listener;
        this.visibilityTracker = visibilityTracker;
        this.articleTracker = articleTracker;
        this.appLinkTracker = appLinkTracker;
        this.nativeAdsManager = nativeAdsManager;
        this.adsHelper = adsHelper;
        this.loggedOut = loggedOut;
    }

    @Override public void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews) {
        trackViewedArticles(visibleViews);
    }

    /**
     * Each visible view is looked up in positionByView and the article at that cacheData index is
     * reported with its index and id. A view whose data was not found in cacheData was stored with
     * index -1, so the lookup throws IndexOutOfBoundsException, which is logged as a non-fatal
     * crash and the loop goes on with the next view.
     */
    private void trackViewedArticles(List<View> visibleViews) {
        if(impressionEnabled) {
            for (View visibleView : visibleViews) {
                Integer position = positionByView.get(visibleView);
                try {
                    ItemStreamArticle itemStreamArticle = (ItemStreamArticle) cacheData.get
                            (position);
                    articleTracker.articleViewed(position, itemStreamArticle.id());
                } catch (IndexOutOfBoundsException e) {
                    CrashReporter.logNonFatalCrash(e);
                }
            }
        }
    }

    @Override public int getItemViewType(final int position) {
        // One row past the data is the loading footer, type 4, which maps to ProgressViewHolder.
        if (position == dataList.size()) {
            return 4;
        }

        final Object o = dataList.get(position);

        // Type codes used by onCreateViewHolder: articles get 0, 1 or 7 (or another value derived
        // from their layout), banner ads 2, app links 8, 9 or 10, and Facebook native ad slots 11;
        // anything else in the list is a hard error.
        if (o instanceof ItemStreamArticle) {
            return getArticleViewType(o, position);
        } else if (o instanceof AdsEntity) {
            return 2;
        } else if (o instanceof AppLinkItem) {
            return getAppLinkViewType((AppLinkItem) o);
        } else if (o instanceof ItemStreamAds) {
            return 11;
        } else {
            throw new IllegalStateException("invalid view type");
        }
    }

    /**
     * Text links become type 8 and video links type 10; every other AppLinkItem, such as a
     * trending item, becomes type 9 and is drawn by TrendingAdsHolder.
     */
    private int getAppLinkViewType(AppLinkItem appLinkItem) {
        int viewType;
        if (appLinkItem instanceof ItemAppLinkText) {
            viewType = 8;
        } else if (appLinkItem instanceof ItemAppLinkVideo) {
            viewType = 10;
        } else {
            viewType = 9;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int
            viewType) {
        final RecyclerViewLoader.Holder viewHolder;
        // Types 3 and 5 have no holder and, like any other unknown type, fall through to the small
        // article layout after a non-fatal crash log.
        if (viewType == 0) {
            viewHolder = new ArticleLargeHolder(viewGroup);
        } else if (viewType == 1) {
            viewHolder = new ArticleSmallHolder(viewGroup);
        } else if (viewType == 2) {
            viewHolder = new NormalAdsHolder(viewGroup);
        } else if (viewType == 4) {
            viewHolder = new RecyclerViewLoader.ProgressViewHolder(viewGroup);
        } else if (viewType == 6) {
            viewHolder = new FilmStripViewHolder(viewGroup);
        } else if(viewType == 7){
            viewHolder = new ArticleSmallHolderWithExcerpt(viewGroup);
        } else if(viewType == 8){
            viewHolder = new AppLinkTextHolder(viewGroup);
        } else if(viewType == 10){
            viewHolder = new AppLinkVideoHolder(viewGroup);
        } else if(viewType == 9){
            viewHolder = new TrendingAdsHolder(viewGroup);
        } else if (viewType == 11) {
            viewHolder = new FacebookAdsHolder(viewGroup);
        }
        else {
            CrashReporter.logNonFatalCrash("Invalid view type, default return article small " +
                    "layout");
            viewHolder = new ArticleSmallHolder(viewGroup);
        }
        return viewHolder;
    }

    @Override public void onBindViewHolders(RecyclerView.ViewHolder viewHolder, Object data, int position) {
        if (viewHolder instanceof ArticleHolder) {
            final ItemStreamArticle itemStreamArticle = (ItemStreamArticle) data;
            ArticleHolder holder = (ArticleHolder) viewHolder;

            // Favourite state shown is the server flag unless favoriteStates holds an entry for
            // this id; the holder gets the position the item had in the original stream, not the
            // adapter position.
            boolean isFavorited = itemStreamArticle.favorited();
            // A stored override, true or false, takes the place of the server's favorited value.
            if (favoriteStates.get(itemStreamArticle.id()) != null) {
                isFavorited = favoriteStates.get(itemStreamArticle.id());
            }
            holder.bind(getOriginalPosition(itemStreamArticle), itemStreamArticle, isFavorited,
                    loggedOut, listener);

            // The divider under an article is hidden when the next row is an app link text (8) or
            // trending (9) row, which draw their own separation. For example an article at 3
            // followed by a text link at 4 loses its divider. The footer position (one past the
            // data) resolves to type 4 and keeps the divider.
            int nextPosition = position +1;
            if(nextPosition <= getItemCount()){
                int type = getItemViewType(nextPosition);
                switch (type) {
                    case 8:
                    case 9:
                        holder.hideDivider();
                        break;
                    default:
                        holder.showDivider();
                        break;
                }
            }

            // Registers the row with the visibility tracker so trackViewedArticles can later map
            // it back to its cacheData index.
            positionByView.put(holder.itemView, cacheData.indexOf(data));
            visibilityTracker.addView(holder.itemView, 0);

            // Unlike favourites, a stored read mark can only turn a row read: a stored false
            // leaves a server-read article read because the lookup defaults to false.
            boolean isRead = itemStreamArticle.read();
            if(readStates.get(itemStreamArticle.id(), false)){
                isRead = true;
            }

            // Only the small article layout changes title colour for read articles; the large and
            // excerpt layouts keep their default.
            if(viewHolder instanceof ArticleSmallHolder) {
                holder.setTitleColor(isRead);
            }

        } else if (viewHolder instanceof NormalAdsHolder) {
            ((NormalAdsHolder)viewHolder).bindAd((AdsEntity) data, listener, position);
        } else if (viewHolder instanceof FacebookAdsHolder) {
            bindFacebookAd(position, (FacebookAdsHolder) viewHolder);
        } else if(viewHolder instanceof RecyclerViewLoader.ProgressViewHolder){
            RecyclerViewLoader.ProgressViewHolder progressViewHolder = (RecyclerViewLoader.ProgressViewHolder)viewHolder;
            // Bar type 0 when no rows are loaded yet, type 1 when more pages are being appended
            // below existing rows; the footer is hidden once endOfStream is set.
            if(dataList.size() == 0){
                progressViewHolder.setProgressBarType(0);
            }
            else{
                progressViewHolder.setProgressBarType(1);
            }
            if(endOfStream) progressViewHolder.hide();
            else progressViewHolder.show();
        } else if(viewHolder instanceof AppLinkTextHolder){
            final AppLinkTextHolder appLinkTextHolder = (AppLinkTextHolder) viewHolder;
            final ItemAppLinkText appLinkText = (ItemAppLinkText)  data;
            appLinkTextHolder.bind(appLinkText, listener, position);
            // App link impressions are reported at bind time, so each rebind of the same row, for
            // example after scrolling back, reports it again.
            trackAppLinkViewed(appLinkText);
        } else if(viewHolder instanceof AppLinkVideoHolder) {
            final AppLinkVideoHolder appLinkVideoHolder = (AppLinkVideoHolder) viewHolder;
            final ItemAppLinkVideo appLinkVideo = (ItemAppLinkVideo) data;
            appLinkVideoHolder.bind(appLinkVideo, listener, position);

            // Same rule as for articles: the video row's divider is hidden before a text (8) or
            // trending (9) link row.
            int nextPosition = position + 1;
            if(nextPosition <= getItemCount()) {
                int type = getItemViewType(nextPosition);
                switch (type) {
                    case 8:
                    case 9:
                        appLinkVideoHolder.hideDivider();
                        break;
                    default:
                        break;
                }
            }

            trackAppLinkViewed(appLinkVideo);
        } else if(viewHolder instanceof TrendingAdsHolder) {
            final TrendingAdsHolder appLinkTrending = (TrendingAdsHolder) viewHolder;
            final ItemAppLinkTrending item = (ItemAppLinkTrending) data;
            appLinkTrending.bind(item, listener, position);
            trackAppLinkViewed(item);
        }
    }

    /**
     * Reuses the ad cached for this position; otherwise takes the next ad from the manager and
     * caches it. When the manager returns null the holder is left unbound and nothing is cached,
     * so the next bind of that position asks the manager again.
     */
    private void bindFacebookAd(int position, FacebookAdsHolder viewHolder) {
        if (nativeAdsByPosition.get(position, null) != null) {
            viewHolder.bindNativeAd(nativeAdsByPosition.get(position));
        } else {
            NativeAd ad = nativeAdsManager.nextNativeAd();
            if (ad != null) {
                viewHolder.bindNativeAd(ad);
                nativeAdsByPosition.put(position, ad);
            }
        }
    }

    /**
     * Sends position, id, type, text and target of the link, each read through AppLinkHelper, only
     * while impressionEnabled is true.
     */
    private void trackAppLinkViewed(AppLinkItem appLinkItem) {
        if (impressionEnabled) {
            appLinkTracker.inapplinkViewed(
                    AppLinkHelper.getPositionFromAppLink(appLinkItem),
                    AppLinkHelper.getIdFromAppLink(appLinkItem),
                    AppLinkHelper.getTypeFromAppLink(appLinkItem),
                    AppLinkHelper.getTextFromAppLink(appLinkItem),
                    AppLinkHelper.getTargetFromAppLink(appLinkItem)
            );
        }
    }

    /**
     * Ads are inserted one by one at their own positions, so each insert shifts the rows after it.
     * With 10 rows, an ad at position 3 lands at index 3 and the old row 3 moves to 4; an ad at
     * position 10 or beyond is dropped, as is any ad adsHelper reports as already visited.
     * Inserted ads go into additionalContent but not into cacheData.
     */
    public void addAdsData(List<AdsEntity> items) {
        if(dataList != null && items.size() > 0){
            for (AdsEntity adsEntity : items) {
                if(adsEntity.position() < dataList.size() && !adsHelper.haveVisitedAds(adsEntity)){
                    dataList.add(adsEntity.position(), adsEntity);
                    additionalContent.add(adsEntity);
                    notifyItemInserted(adsEntity.position());
                }
            }
        }
    }

    /**
     * A link is only placed when its position lies inside the current list. It is recorded in
     * additionalContent unless already there, and inserted into dataList unless already present,
     * so a repeated call neither duplicates the row nor the record.
     */
    public void addAppLinkData(List<AppLinkItem> items) {
        if (items != null && items.size() > 0) {
            for (AppLinkItem appLinkItem : items) {
                int position = getAppLinkPosition(appLinkItem);
                if (position < dataList.size()) {
                    cacheAppLink(appLinkItem);
                    addAppLinkToList(appLinkItem, position);
                }
            }
        }
    }

    private void addAppLinkToList(AppLinkItem appLinkItem, int position) {
        if (!checkExistingAdditionalContentInList(appLinkItem)) {
            dataList.add(position, appLinkItem);
            notifyItemInserted(position);
        }
    }

    private void cacheAppLink(AppLinkItem item) {
        if (!checkExistingAdditionalContentInCache(item)) {
            additionalContent.add(item);
        }
    }

    /**
     * With images turned off in settings every article uses the excerpt layout, type 7. Otherwise
     * the first row becomes the large layout, type 0, when it has a thumbnail URL, and any other
     * article uses its server layout minus one, so layout 2 gives type 1, the small holder.
     */
    private int getArticleViewType(Object data, int position) {
        int type = 0;
        if(!adsHelper.isShowImage()) {
            type = 7;
        } else {
            final ItemStreamArticle itemStreamArticle = (ItemStreamArticle) data;
            if (position == 0 && itemStreamArticle.thumbnail() != null && itemStreamArticle
                    .thumbnail().url != null) {
                type = 0;
            } else {
                type = itemStreamArticle.layout() - 1;
            }
        }
        return type;
    }

    /**
     * An empty or null page only sets endOfStream, with no redraw here; a non-empty page is
     * appended to both dataList and the cache, then the whole list is redrawn.
     */
    public void addMoreData(List<StreamItem> moreData) {
        if(moreData == null || moreData.size() == 0){
            endOfStream = true;
        }
        else{
            dataList.addAll(dataList.size(), moreData);
            cacheDataList(moreData);
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws every row so all bound copies of this article pick up the new override.
     */
    public void updateFavoriteCache(long articleId, boolean isFavorite) {
        favoriteStates.put(articleId, isFavorite);
        notifyDataSetChanged();
    }

    /**
     * Removes the row at an adapter position from dataList only; additionalContent and cacheData
     * are left unchanged.
     */
    public void removeVisitedAds(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }

    public boolean isEndOfStream(){
        return endOfStream;
    }

    /**
     * -1, the RecyclerView value for no position, is ignored; a stopped video removes its entry
     * instead of storing false.
     */
    public void updatePlayingVideoIndex(int index, boolean isPlaying) {
        if(index != -1) {
            if(isPlaying) {
                playingVideos.put(index, isPlaying);
            } else {
                playingVideos.delete(index);
            }
        }
    }

    /**
     * When a row whose video is marked playing scrolls out of the window, the listener is told so
     * it can stop or reset that player.
     */
    @Override public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if(holder instanceof AppLinkVideoHolder) {
            AppLinkVideoHolder appLinkVideoHolder = (AppLinkVideoHolder) holder;
            boolean isPlaying = playingVideos.get(appLinkVideoHolder.getAdapterPosition(), false);
            if(isPlaying) appLinkVideoHolder.resetVideoViewState(listener);
        }
    }

    /**
     * Counts only the stream items held in cacheData, leaving out ads and app links inserted into
     * dataList.
     */
    public int getItemsCountWithoutAdditionalContent() {
        return cacheData.size();
    }

    /** Enables or disables impression tracking.
     */
    public void enableImpression(boolean enabled) {
        // Read by both trackViewedArticles and trackAppLinkViewed; visibility callbacks still
        // arrive while it is false but report nothing.
        this.impressionEnabled = enabled;
    }

    /**
     * Asks the tracker for a fresh visibility pass, which calls onVisibilityChanged again and
     * reports the articles visible once a fling has stopped.
     */
    public void forceTrackImpressionAfterFlingStop() {
        if (visibilityTracker != null) {
            visibilityTracker.scheduleVisibilityCheck();
        }
    }

    public void updateArticleReadCache(long articleId, boolean read) {
        readStates.put(articleId, read);
    }

    public static class ArticleHolder extends RecyclerViewLoader.Holder {
        public ArticleHolder(int id, ViewGroup parent) {
            super(id, parent);
        }

        /**
         * Fills the row, then wires two listeners that capture this item, so a recycled holder
         * must be bound again before its clicks refer to the new article.
         */
        public void bind(final int position, final ItemStreamArticle itemStreamArticle,
                         final boolean isFavorite,
                         final boolean loggedOut,
                         final StreamAdapterListener listener) {

            final ArticleItem articleItem = (ArticleItem) itemView;
            articleItem.populate(itemStreamArticle, isFavorite, position == 0? 0:1);

            articleItem.setOnFavoritedListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out tap unchecks the box again so no favourite appears set, and
                    // asks for login. Otherwise the box's new checked state decides the call:
                    // checked means favourite, unchecked means unfavourite.
                    if (loggedOut) {
                        CheckBox checkFavorite = (CheckBox) v;
                        checkFavorite.setChecked(false);
                        listener.onFavoriteNeedLogin();
                    } else if (null != listener) {
                        boolean isFavorited = articleItem.getFavorite();
                        if (isFavorited) {
                            listener.onFavoriteClick(itemStreamArticle.id(), itemStreamArticle
                                    .title());
                        } else {
                            listener.onUnfavoriteClick(itemStreamArticle.id(), itemStreamArticle
                                    .title());
                        }
                    }
                }
            });

            articleItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClickListener(itemStreamArticle.id(), itemStreamArticle.title
                            (), itemStreamArticle.source().name, position);
                    // Any row but the first greys its title at once, without waiting for the read
                    // cache to be updated and the list redrawn.
                    if (position != 0) {
                        setTitleColor(true);
                    }
                }
            });
        }

        /**
         * The item view is either ArticleItem or ArticleItemWithoutImage; these helpers cast to
         * the second whenever it is not the first.
         */
        public void hideDivider(){
            if(itemView instanceof ArticleItem){
                ((ArticleItem)itemView).hideDivider();
            }
            else{
                ((ArticleItemWithoutImage)itemView).hideDivider();
            }
        }

        public void showDivider(){
            if(itemView instanceof ArticleItem){
                ((ArticleItem)itemView).showDivider();
            }
            else{
                ((ArticleItemWithoutImage)itemView).showDivider();
            }
        }

        /**
         * Read titles use the disabled text colour attribute, unread ones the normal title colour.
         */
        public void setTitleColor(boolean read){
            if(read){
                if(itemView instanceof ArticleItem){
                    ((ArticleItem)itemView).setTitleColor(R.attr.text_disabled);
                }
                else{
                    ((ArticleItemWithoutImage)itemView).setTitleColor(R.attr.text_disabled);
                }
            }
            else{
                if(itemView instanceof ArticleItem){
                    ((ArticleItem)itemView).setTitleColor(R.attr.text_title);
                }
                else{
                    ((ArticleItemWithoutImage)itemView).setTitleColor(R.attr.text_title);
                }
            }
        }
    }

    static class ArticleSmallHolder extends ArticleHolder {
        public ArticleSmallHolder(ViewGroup parent) {
            super(R.layout.item_stream_article_small, parent);
        }
    }

    static class ArticleLargeHolder extends ArticleHolder {
        public ArticleLargeHolder(ViewGroup parent) {
            super(R.layout.item_stream_article_large, parent);
        }
    }

    static class FilmStripViewHolder extends RecyclerViewLoader.Holder {
        public FilmStripViewHolder(ViewGroup parent) {
            super(R.layout.item_stream_film_strip, parent);
        }
    }

    static class AdsHolder extends RecyclerViewLoader.Holder {
        @Bind(R.id.ads) ImageView ads;

        public AdsHolder(ViewGroup viewGroup) {
            super(R.layout.item_stream_ads, viewGroup);
            ButterKnife.bind(this, itemView);
        }
    }

    static class NormalAdsHolder extends AdsHolder {
        public NormalAdsHolder(ViewGroup parent) {
            super(parent);
        }

        public void bindAd(final AdsEntity adsEntity, final StreamAdapterListener listener, final
                           int position) {
            if(adsEntity.image() != null) {
                Picasso.with(itemView.getContext()).load(adsEntity.image().url).into(ads);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Timber.i("Click normal ads");
                    listener.onAdsClick(adsEntity, position);
                }
            });
        }
    }

    static class FacebookAdsHolder extends RecyclerViewLoader.Holder {
        @Bind(R.id.ad_title) TextView adTitle;
        @Bind(R.id.ad_body) TextView adBody;
        @Bind(R.id.ad_action) TextView adAction;
        @Bind(R.id.ad_image) ImageView adImage;
        @Bind(R.id.ad_choices_container) LinearLayout adChoicesContainer;

        public FacebookAdsHolder(ViewGroup viewGroup) {
            super(R.layout.item_stream_facebook_ad, viewGroup);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Resets the row to full width and wrapped height, fills title, body and call to action,
         * and rebuilds the AdChoices view. The container is cleared first so rebinding a recycled
         * holder does not stack a second AdChoices view. The cover image is loaded by the ad SDK
         * and the row is registered with it for ad interaction; the click listener set afterwards
         * only logs.
         */
        private void bindNativeAd(NativeAd nativeAd) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            itemView.setLayoutParams(params);
            itemView.invalidate();

            adTitle.setText(nativeAd.getAdTitle());
            adBody.setText(nativeAd.getAdBody());
            adAction.setText(nativeAd.getAdCallToAction());

            adChoicesContainer.removeAllViews();
            AdChoicesView adChoicesView = new AdChoicesView(itemView.getContext(), nativeAd, true);
            adChoicesContainer.addView(adChoicesView);

            NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), adImage);

            nativeAd.registerViewForInteraction(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Timber.i("Click native ads");
                }
            });
        }
    }

    static class ArticleSmallHolderWithExcerpt extends ArticleHolder{

        public ArticleSmallHolderWithExcerpt(ViewGroup parent){
            super(R.layout.item_stream_article_excerpt, parent);
        }

        /**
         * Sets title, source, timestamp, excerpt and favourite state field by field instead of
         * calling populate. Its favourite tap follows the same logged-out and checked-state rules
         * as the base bind, but a row click does not grey the title.
         */
        @Override
        public void bind(final int position, final ItemStreamArticle itemStreamArticle, final
                         boolean isFavorite, final boolean loggedOut, final StreamAdapterListener
                                 listener) {
            final ArticleItemWithoutImage articleItem = (ArticleItemWithoutImage) itemView;
            articleItem.setTitle(itemStreamArticle.title());

            articleItem.setSource(itemStreamArticle.source().name, itemStreamArticle.timestamp());
            articleItem.setExcerpt(itemStreamArticle.excerpt());

            articleItem.setFavorited(isFavorite);
            articleItem.setOnFavoritedListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loggedOut) {
                        CheckBox checkFavorite = (CheckBox) v;
                        checkFavorite.setChecked(false);
                        listener.onFavoriteNeedLogin();
                    } else if (null != listener) {
                        boolean isFavorited = articleItem.getFavorite();
                        if (isFavorited) {
                            listener.onFavoriteClick(itemStreamArticle.id(), itemStreamArticle
                                    .title());
                        } else {
                            listener.onUnfavoriteClick(itemStreamArticle.id(), itemStreamArticle
                                    .title());
                        }
                    }
                }
            });

            articleItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClickListener(itemStreamArticle.id(), itemStreamArticle.title
                            (), itemStreamArticle.source().name, position);
                }
            });
        }
    }

    public static class AppLinkTextHolder extends RecyclerViewLoader.Holder {
        @Bind(R.id.title_view) TextView titleView;
        @Bind(R.id.arrow_view) ImageView arrowView;
        @Bind(R.id.divider_top) View dividerTop;
        @Bind(R.id.divider_bottom) View dividerBottom;

        public AppLinkTextHolder(ViewGroup parent) {
            super(R.layout.item_stream_app_link_text, parent);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The link's colour string is parsed for the text, both dividers and, through AxisColors,
         * the arrow tint; Color.parseColor throws IllegalArgumentException on a string it cannot
         * parse, which would stop the bind.
         */
        public void bind(final ItemAppLinkText item, final StreamAdapterListener listener, final
        int position) {
            titleView.setText(item.text());
            titleView.setTextColor(Color.parseColor(item.color()));
            arrowView.setColorFilter(AxisColors.colorFilter(item.color()));
            dividerTop.setBackgroundColor(Color.parseColor(item.color()));
            dividerBottom.setBackgroundColor(Color.parseColor(item.color()));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onInAppLinkTextClick(item, position);
                }
            });
        }
    }

    public static class AppLinkVideoHolder extends RecyclerViewLoader.Holder {
        @Bind(R.id.video_title) ArticleTitleView titleView;
        @Bind(R.id.video_player_holder) FrameLayout videoPlayerHolder;
        @Bind(R.id.content_view) DetailContentVideo contentView;
        @Bind(R.id.duration_view) TextView durationView;
        @Bind(R.id.video_source_view) TextView sourceView;
        @Bind(R.id.video_meta_view) TextView metaView;
        @Bind(R.id.checkmore_view) TextView checkmoreView;
        @Bind(R.id.divider) View divider;

        public AppLinkVideoHolder(ViewGroup parent) {
            super(R.layout.item_stream_app_link_video, parent);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The title, the player area and the more-videos label each forward to their own listener
         * call with the video and its adapter position; the player call also passes the frame that
         * will host the player.
         */
        public void bind(final ItemAppLinkVideo video, final StreamAdapterListener listener, final
                         int position) {
            titleView.setAxisVisibility(View.VISIBLE);
            // Assumes the video has at least one category.
            titleView.setArticleAxisName(video.category().get(0).name());
            titleView.setArticleTitle(video.text());

            contentView.setContent(video.thumbnail(), video.originalVideo().url);

            durationView.setText(StringUtils.videoDuration(video.duration()));

            sourceView.setText(video.channel().name());

            // The view count is kept at its full width, so values above Integer.MAX_VALUE show.
            long metadata = video.stats().views;
            if(metadata > 0){
                metaView.setText(String.format("%s views", StringUtils.rupiahFormat(metadata)));
                metaView.setVisibility(View.VISIBLE);
            }
            else{
                // The row is hidden when the count is zero and shown again above, so a recycled
                // holder reused for a video with views shows its count.
                metaView.setVisibility(View.GONE);
            }

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onInAppLinkVideoClick(video, position);
                }
            });

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onInAppLinkVideoPlayerClick(video, videoPlayerHolder, position);
                }
            });

            checkmoreView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onInAppLinkMoreVideoClick(video, position);
                }
            });

        }

        /**
         * Passes the holder's current adapter position so the listener can find the player bound
         * to this row.
         */
        public void resetVideoViewState(StreamAdapterListener listener) {
          listener.onPlayedVideoDetachedFromWindow(getAdapterPosition());
        }

        public void hideDivider() {
            divider.setVisibility(View.GONE);
        }
    }

    public static class TrendingAdsHolder extends RecyclerViewLoader.Holder {
        @Bind(R.id.background_view) ImageView backgroundView;
        @Bind(R.id.overlay_view) View overlayView;
        @Bind(R.id.trending_title_view) TextView titleView;
        @Bind(R.id.header_view) TextView headerView;
        @Bind(R.id.goto_view) ImageView gotoView;

        public TrendingAdsHolder(ViewGroup parent) {
            super(R.layout.item_stream_trending_ads, parent);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The background is loaded with Picasso only when the item has an image; the whole row
         * opens the trending link.
         */
        public void bind(final ItemAppLinkTrending item, final StreamAdapterListener listener,
                         final int position) {
            titleView.setText(item.text());

            if(item.image() != null) {
                Picasso.with(itemView.getContext()).load(item.image().url).into(backgroundView);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onInAppLinkTrendingClick(item, position);
                }
            });
        }
    }
}
