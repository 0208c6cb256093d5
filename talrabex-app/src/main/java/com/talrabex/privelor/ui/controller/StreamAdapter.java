/*
 * Feeds a ListView with articles from a StreamDataManager, with ads interleaved at their one-based
 * positions. Each list position is first checked against the ad slots, and otherwise maps to an
 * article index by subtracting the ads placed before it. The view type picks one of four row
 * layouts. createView stores the layout id and holder as view tags so getView can reuse matching
 * rows and rebind them. Tapping a favorite icon flips it at once and sends a Volley request, and
 * the reply refreshes the list from the data manager.
 */
package com.talrabex.privelor.ui.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.ArticleListActivity;
import com.talrabex.privelor.data.StreamDataManager;
import com.talrabex.privelor.network.ArticleReqFactory;
import com.talrabex.privelor.network.BaseRequestFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.model.response.Stream;
import com.talrabex.privelor.network.model.response.Success;
import com.talrabex.privelor.ui.ArticleMetaView;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.Util;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter for a list of {@link com.talrabex.privelor.network.model.response.Stream} items.
 * {@link com.talrabex.privelor.network.model.response.Stream.Ads} are supported and will be
 * treated as a special zone.
 */
public class StreamAdapter extends BaseAdapter {

    /**
     * Called after an article is removed from favorites through this adapter; the constructor
     * takes it from the context.
     */
    public interface FavoriteListener {
        void onFavoriteChanged();
    }

    /**
     * Used for preferences, toasts and requests, and as the Picasso tag that groups this list's
     * image loads.
     */
    Context context;

    /**
     * Articles in list order without ads; indexes into it come from position minus countAdsBefore.
     */
    private List<Stream.Data> items;
    /**
     * Ads whose position field is a one-based slot in the combined list.
     */
    private List<Stream.Ads> ads;

    private final View.OnClickListener itemClickListener;
    private final View.OnClickListener adClickListener;

    /**
     * Indexed by view type minus one: types 1 to 4 map to the simple, full, ad and no-image
     * layouts.
     */
    private int[] layoutIds;
    private LayoutInflater inflater;

    private CheckableResources favoriteIcons;

    StreamDataManager dataManager;

    FavoriteListener favoriteListener;

    public StreamAdapter(Context context, StreamDataManager dataManager, View.OnClickListener itemClickListener, View.OnClickListener adClickListener) {
        this.context = context;
        this.dataManager = dataManager;

        // Both lists are read once here; counts and lookups use whatever these references hold
        // when the list redraws.
        items = dataManager.getArticles();
        ads = dataManager.getAds();

        this.itemClickListener = itemClickListener;
        this.adClickListener = adClickListener;

        layoutIds = new int[4];
        layoutIds[0] = R.layout.row_article_simple;
        layoutIds[1] = R.layout.row_article_full;
        layoutIds[2] = R.layout.row_article_ad;
        layoutIds[3] = R.layout.row_article_no_image;

        inflater = LayoutInflater.from(context);

        favoriteIcons = new CheckableResources(R.drawable.ic_favorite_red, R.drawable.ic_favorite_gray);

        // The context must be an ArticleListActivity, otherwise this cast throws
        // ClassCastException.
        favoriteListener = (ArticleListActivity) context;
    }

    @Override
    public int getCount() {
        // Each ad takes a slot of its own, so the total is articles plus ads.
        return items.size() + ads.size();
    }

    @Override
    public Object getItem(int position) {

        // Example: with one ad at position 3 (slot 2), position 2 returns that ad and position 5
        // returns items[5 - 1] = items[4].
        int adIndex = findAdIndex(position);
        return adIndex != -1 ? ads.get(adIndex) : items.get(position - countAdsBefore(position));
    }

    /**
     * Counts ads whose zero-based slot lies strictly before position; an ad sitting at the
     * position itself is not counted, which is why getItem checks findAdIndex first.
     */
    public int countAdsBefore(int position) {
        int count = 0;
        for (Stream.Ads ad : ads) {
            if ((ad.position - 1) < position)
                count++ ;
        }

        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * @return Index of ads if position the ad on the position, otherwise return -1.
     */
    private int findAdIndex(int position) {
        if (ads.size() > 0) {
            for (int i = 0; i < ads.size(); i++) {
                // Ad positions are one-based, so position 1 matches list index 0; the first
                // matching ad wins.
                if ((ads.get(i).position - 1) == position)
                    return i;
            }
        }

        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int viewType = getItemViewType(position);
        int layoutId = layoutIdForType(viewType);

        // A recycled row is reused only when the layout it was inflated from equals the one this
        // position needs; otherwise a fresh row is inflated.
        if (convertView != null) {
            int oldLayoutId = (int) convertView.getTag(R.id.tag_layout_id);
            if (oldLayoutId != layoutId) {
                convertView = createView(viewType, parent);
            }
        } else {
            convertView = createView(viewType, parent);
        }

        final Stream.Data item;
        // Ad rows carry the ad holder and every other layout carries ViewHolder, matching how
        // createView built them.
        if (layoutId == layoutIds[2]) {
            ViewHolderAds holder = (ViewHolderAds) convertView.getTag(R.id.tag_viewholder);
            bindAd(holder, position);
            // An ad's divider is hidden when the next row uses the simple layout (type 1), and
            // shown otherwise, including on the last row.
            if (position < getCount() - 1 && getItemViewType(position + 1) == 1)
                holder.divider.setVisibility(View.GONE);
            else
                holder.divider.setVisibility(View.VISIBLE);
        } else {
            item = (Stream.Data) getItem(position);
            ViewHolder holder = (ViewHolder) convertView.getTag(R.id.tag_viewholder);
            bindItem(holder, position);

            if (layoutId == layoutIds[1]) {
                // The last row has no next row to compare with, so its divider is shown below.
                if (position < getCount() - 1) {

                    // A full-layout row shows its divider only when the next row is also full;
                    // before any other layout it is hidden.
                    if (layoutIdForType(getItemViewType(position + 1)) != layoutIds[1])
                        holder.itemView.findViewById(R.id.row_article_divider).setVisibility(View.GONE);
                    else
                        holder.itemView.findViewById(R.id.row_article_divider).setVisibility(View.VISIBLE);
                }
            }

            if (layoutId == layoutIds[1] && position >= getCount() - 1) {
                holder.itemView.findViewById(R.id.row_article_divider).setVisibility(View.VISIBLE);
            }

            // The icon is set on every bind because a recycled row still shows the previous
            // article's state; this also undoes an optimistic flip after notifyDataSetChanged.
            if (item.favorited)
                holder.icon.setImageResource(favoriteIcons.favoritedIcon);
            else
                holder.icon.setImageResource(favoriteIcons.unfavoritedIcon);
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Ads are type 3; articles use their own layout field when images are on, and type 4, the
        // no-image row, when images are off. A value outside 1 to 4 makes createView throw.
        return findAdIndex(position) != -1 ? 3 : PrefUtil.isShowImages(context) ? items.get(position - countAdsBefore(position)).layout : 4;
    }

    private void bindAd(ViewHolderAds holder, int position) {
        Stream.Ads item = (Stream.Ads) getItem(position);
        if (item.target.contains("store")) {
            // Cancelling any pending Picasso load into this recycled ImageView keeps an earlier
            // ad's download from replacing the bundled banner.
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.adImage);
            holder.adImage.setImageResource(R.drawable.ic_banner_privelor_store);
            holder.itemView.setId(R.id.privelor_store_ads);
        } else {
            // A recycled row may still carry the store ad id, so other ads reset it.
            holder.itemView.setId(View.NO_ID);
            Picasso.with(holder.itemView.getContext()).load(item.image.url).tag(context).into(holder.adImage);
        }

        holder.itemView.setOnClickListener(adClickListener);
        // The plain tag holds the ad; it is separate from the keyed tags set in createView, which
        // stay intact.
        holder.itemView.setTag(item);
    }

    private void bindItem(final ViewHolder holder, final int position) {
        final Stream.Data item = (Stream.Data) getItem(position);

        // image is null for layouts without it; an article with no thumbnail URL hides the view
        // instead of showing the placeholder.
        if (holder.image != null) {
            if (item.thumbnail.url != null) {
                Picasso.with(holder.itemView.getContext()).load(item.thumbnail.url).priority(Picasso.Priority.HIGH).tag(context).placeholder(R.drawable.thumbnail_placeholder).into(holder.image);
                holder.image.setVisibility(View.VISIBLE);
            } else {
                holder.image.setVisibility(View.GONE);
            }
        }
        holder.title.setText(item.title);
        holder.meta.setSourceIcon(item.source.icon);
        holder.meta.setSourceName(item.source.name + " - " + Util.getRelativeTime(item.timestamp));
        if (item.pinned) {
            holder.pin.setVisibility(View.VISIBLE);
        } else {
            holder.pin.setVisibility(View.GONE);
        }

        // Stores the article index without the ad offset (list position 5 with one ad before it
        // becomes 4), plus the article itself, so code holding the row can find the article.
        holder.itemView.setTag(R.id.tag_item_position, position - countAdsBefore(position));
        holder.itemView.setTag(R.id.tag_data, items.get(position - countAdsBefore(position)));

        holder.itemView.setOnClickListener(itemClickListener);
        // A new listener is attached on each bind and captures this holder and article, so a
        // recycled row never toggles the article it showed before.
        holder.iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFavorite(holder, item, position);
            }
        });

        if (holder.excerpt != null)
            holder.excerpt.setText(item.excerpt);
    }

    @Override
    public int getViewTypeCount() {
        // Types run from 1 to 4 and ListView requires every type to be below this count, so the
        // count is one more than the number of layouts.
        return layoutIds.length + 1;
    }

    /**
     * Returns 0 for any type outside 1 to 4, which createView rejects.
     */
    private int layoutIdForType(int type) {
        int layoutId = 0;
        switch (type) {
            case 1:
                layoutId = layoutIds[0];
                break;
            case 2:
                layoutId = layoutIds[1];
                break;
            case 3:
                layoutId = layoutIds[2];
                break;
            case 4:
                layoutId = layoutIds[3];
                break;
        }

        return layoutId;
    }

    private View createView(int type, ViewGroup parent) {

        int layoutId = layoutIdForType(type);
        View view;
        Object holder;

        // The three article layouts share ViewHolder, whose optional fields cover layouts that
        // lack an image or excerpt.
        switch (layoutId) {
            case R.layout.row_article_simple:
            case R.layout.row_article_full:
            case R.layout.row_article_no_image:
                view = inflater.inflate(layoutId, parent, false);
                holder = new ViewHolder(view);
                break;
            case R.layout.row_article_ad:
                LogUtils.logVerbose("create ads");
                view = inflater.inflate(layoutId, parent, false);
                holder = new ViewHolderAds(view);
                break;
            default:
                throw new IllegalStateException("Invalid layout id");
        }

        // getView later reads tag_layout_id to decide on reuse and tag_viewholder to bind.
        view.setTag(R.id.tag_view_type, type);
        view.setTag(R.id.tag_layout_id, layoutId);
        view.setTag(R.id.tag_viewholder, holder);

        return view;
    }

    final void toggleFavorite(final ViewHolder holder, final Stream.Data data, final int position) {

        // Guests only see a sign-in prompt; no request is sent and the icon is left unchanged.
        if (PrefUtil.isGuest(context))
            Toast.makeText(context, "Sign In untuk menambahkan artikel ke laman Favorites.", Toast.LENGTH_SHORT).show();
        else {

            final BaseRequestFactory.VolleyRequest<Success> request;

            // The icon flips at once, before the server answers; the data manager is updated only
            // on success.
            if (data.favorited) {
                holder.icon.setImageResource(favoriteIcons.unfavoritedIcon);
                request = new ArticleReqFactory(context).deleteArticleIDFavorite(data.id, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleUnfavoriteSuccess((Success) response);
                    }

                    public void handleUnfavoriteSuccess(Success success) {
                        AnalyticsManager.sendEvent(new PropertiesBuilder()
                                .put("category", "Article List")
                                .put("action", "Tapped UnFavorite Article from List")
                                .put("label", "UnFavorite" + "/" + data.title)
                                .build());
                        // notifyDataSetChanged rebinds every row, so icons follow the stored flag;
                        // only unfavoriting also tells the activity.
                        dataManager.updateFavorite(data.id, false);
                        notifyDataSetChanged();
                        favoriteListener.onFavoriteChanged();

                        Toast.makeText(context, "Artikel dihapus dari laman Favorites.", Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Rebinding from the unchanged flag reverts the optimistic icon;
                        // no-connection and timeout errors do so silently, and other errors add a
                        // toast.
                        notifyDataSetChanged();
                        if (!(error instanceof NoConnectionError) && !(error instanceof TimeoutError))
                            Toast.makeText(context, "Gagal menghapus dari laman Favorites, harap periksa koneksi internet anda.", Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                holder.icon.setImageResource(favoriteIcons.favoritedIcon);
                request = new ArticleReqFactory(context).postArticleIDFavorite(data.id, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleFavoriteSuccess((Success) response);
                    }

                    public void handleFavoriteSuccess(Success success) {
                        AnalyticsManager.sendEvent(new PropertiesBuilder()
                                .put("category", "Article List")
                                .put("action", "Tapped Favorite Article from List")
                                .put("label", "Favorite" + "/" + data.title)
                                .build());
                        dataManager.updateFavorite(data.id, true);
                        notifyDataSetChanged();

                        Toast.makeText(context, "Artikel ditambahkan ke laman Favorites.", Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // As with unfavoriting, the rebind reverts the icon and only errors other
                        // than no connection or timeout show a toast.
                        notifyDataSetChanged();
                        if (!(error instanceof NoConnectionError) && !(error instanceof TimeoutError))
                            Toast.makeText(context, "Gagal menambahkan ke laman Favorites, harap periksa koneksi internet anda.", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Both branches assign request, so exactly one request is queued per tap.
            VolleyManager.getInstance(context).addToRequestQueue(request, this);
        }
    }


    /**
     * Pairs the drawable ids for the two favorite states; getView and toggleFavorite pick between
     * them.
     */
    public static class CheckableResources {
        int favoritedIcon;
        int unfavoritedIcon;

        public CheckableResources(int favoritedIcon, int unfavoritedIcon) {
            this.favoritedIcon = favoritedIcon;
            this.unfavoritedIcon = unfavoritedIcon;
        }
    }

    /**
     * Holds the ad row's views, filled by ButterKnife from the row's layout.
     */
    static class ViewHolderAds {
        View itemView;

        ImageView adImage;
        View divider;

        ViewHolderAds(View itemView) {
            this.itemView = itemView;
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Shared by the simple, full and no-image layouts; image and excerpt may stay null.
     */
    static class ViewHolder {
        View itemView;

        ImageView image;
        TextView title;
        ArticleMetaView meta;
        FrameLayout iconContainer;
        ImageView icon;
        ImageView pin;
        TextView excerpt;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.inject(this, itemView);
        }
    }
}
