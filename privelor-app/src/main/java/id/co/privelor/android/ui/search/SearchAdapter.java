/*
 * Turns search results into one mixed list of rows: topic groups, section headers, articles, an
 * empty marker and a loading footer. setResult appends the presenter's response objects to
 * dataList, getItemViewType maps each row's class to a type from 0 to 4, onCreateViewHolder builds
 * the matching holder, and onBindViewHolders fills it. The position one past the last data row is
 * the progress footer, which is hidden once endOfStream is set. Favorite and read changes made on
 * this screen are kept in two maps keyed by article id, which take priority over the response
 * values at bind time. addMoreResult appends further article pages until a short page ends the
 * stream.
 */
package id.co.privelor.android.ui.search;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.ExploreSearchResponse;
import id.co.privelor.android.data.kurioapi.model.response.SearchFeedResponse;
import id.co.privelor.android.ui.stream.RecyclerViewLoader;
import id.co.privelor.android.ui.widget.ArticleItem;

import java.util.List;

import android.support.v4.util.LongSparseArray;
import android.support.v4.content.ContextCompat;
import android.support.graphics.drawable.VectorDrawableCompat;

public class SearchAdapter extends RecyclerViewLoader<RecyclerView.ViewHolder> {
    /**
     * Favorite state set through setFavoriteArticle. At bind time it replaces the article's own
     * favorited flag, so a toggle survives rebinding without changing the response object.
     */
    private final LongSparseArray<Boolean> favoriteOverrides = new LongSparseArray<>();
    /**
     * Read marks from updateArticleReadCache. Only a true entry changes the title color; a false
     * entry leaves the article's own read flag in effect.
     */
    private final LongSparseArray<Boolean> readOverrides = new LongSparseArray<>();
    /**
     * Same value as the article view type returned by getItemViewType.
     */
    public static final int ARTICLE_ITEMS = 1;
    private Context context;
    /**
     * Passed to every article holder. When it is true, tapping favorite unchecks the box and asks
     * the listener to show a login warning instead of favoriting.
     */
    private boolean loggedOut;
    /**
     * Picks the highlight background for header and article rows. The empty row always uses the
     * plain background.
     */
    private boolean highlightBackground;
    private AdapterListener adapterListener;
    private TopicsGroupAdapter.TopicsGroupListener topicsGroupListener;

    public SearchAdapter(Context context, boolean highlight, boolean loggedOut) {
        this.context = context;
        this.highlightBackground = highlight;
        this.loggedOut = loggedOut;
    }

    public void setAdapterListener(AdapterListener listener) {
        this.adapterListener = listener;
    }

    public void setTopicsGroupListener(TopicsGroupAdapter.TopicsGroupListener topicsGroupListener) {
        this.topicsGroupListener = topicsGroupListener;
    }

    // View types: 0 header, 1 article, 2 empty, 3 progress, 4 topic groups
    @Override
    public int getItemViewType(int position) {
        // The slot just past the data is the footer. For example, with 5 data rows, position 5
        // gets type 3.
        if (position == dataList.size()) {
            return 3;
        }

        Object item = dataList.get(position);
        if (item instanceof SearchFeedResponse.Data) {
            return 1;
        } else if (item instanceof ExploreSearchResponse) {
            return 4;
        } else if (item instanceof HeaderObject) {
            return 0;
        } else {
            // Every other class falls through to the empty type, including the EmptyObject that
            // setResult adds to an empty list.
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewLoader.Holder holder;
        if (viewType == 3) {
            holder = new ProgressViewHolder(parent);
        } else if (viewType == 0) {
            holder = new HeaderViewHolder(parent);
        } else if (viewType == 1) {
            holder = new ArticleSmallHolder(parent);
        } else if (viewType == 2) {
            holder = new EmptyViewHolder(parent);
        } else if (viewType == 4) {
            holder = new TopicGroupsViewHolder(parent);
        } else {
            // getItemViewType only returns 0 to 4, so this branch is reached only for a type it
            // never produces.
            throw new IllegalStateException("Invalid view type");
        }
        return holder;
    }

    @Override public void onBindViewHolders(RecyclerView.ViewHolder holder, Object parent, int position) {
        if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;

            // Bar style 0 is used while no rows exist yet, and style 1 below existing rows.
            if (dataList.size() == 0) {
                progressViewHolder.setProgressBarType(0);
            } else {
                progressViewHolder.setProgressBarType(1);
            }

            // endOfStream is set by setResult or addMoreResult once no further page is expected,
            // which removes the spinner from the footer.
            if (endOfStream) {
                progressViewHolder.hide();
            } else {
                progressViewHolder.show();
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.bind(dataList.get(position));
            headerViewHolder.adjustBackgroundColor(highlightBackground);
        } else if (holder instanceof ArticleSmallHolder) {
            ArticleSmallHolder articleSmallHolder = (ArticleSmallHolder) holder;
            SearchFeedResponse.Data article = (SearchFeedResponse.Data) dataList.get(position);

            boolean favorited = article.favorited;

            // LongSparseArray.get with a default returns the stored override if there is one,
            // otherwise the response value. For example, favorited=false with an override of true
            // is shown as favorited.
            favorited = favoriteOverrides.get(article.id, favorited);

            boolean read = article.read;
            // Read state can only be raised. read=false with an override of true shows as read;
            // read=true with an override of false still shows as read.
            if (readOverrides.get(article.id, false)) {
                read = true;
            }

            articleSmallHolder.bind(article, favorited, loggedOut, adapterListener, position);
            articleSmallHolder.setTitleColor(read);
            articleSmallHolder.adjustBackgroundColor(highlightBackground);

        } else if (holder instanceof TopicGroupsViewHolder) {
            ExploreSearchResponse response = (ExploreSearchResponse) dataList.get(position);
            TopicGroupsViewHolder topicGroupsViewHolder = (TopicGroupsViewHolder) holder;
            // bind creates the holder's inner adapter, so the listener has to be set after it. In
            // the reverse order, the first bind of a holder would call into a topicsAdapter that
            // is still null.
            topicGroupsViewHolder.bind(response.data);
            topicGroupsViewHolder.setTopicsGroupListener(topicsGroupListener);
        }
    }

    /**
     * Appends to the current dataList without clearing it, taking payloads in order. A topic
     * response is added as one row only when its list is non-empty. A feed response adds a header
     * row and then its articles, again only when non-empty. Example: 4 groups and 18 articles give
     * 1 + 1 + 18 = 20 rows, so endOfStream stays false; with 15 articles there are 17 rows and the
     * stream ends.
     */
    public void setResult(List<Object> payloads) {
        for (Object object:payloads) {
            if (object instanceof ExploreSearchResponse) {
                if (((ExploreSearchResponse) object).data.size() > 0) {
                    dataList.add(object);
                }
            }

            if (object instanceof SearchFeedResponse) {
                List<SearchFeedResponse.Data> result = ((SearchFeedResponse) object).data;
                if (result.size() > 0) {
                    dataList.add(new HeaderObject(context.getString(R.string.search_header_articles)));
                    dataList.addAll(result);
                }
            }
        }

        // The 20-row threshold counts every row, including the topic block and the header.
        if (dataList.size() < 20) {
            endOfStream = true;
        }

        // When nothing was added, a single EmptyObject row shows the empty layout and the footer
        // stays hidden.
        if (dataList.size() <= 0) {
            endOfStream = true;
            dataList.add(new EmptyObject());
        }

        notifyDataSetChanged();
    }

    /**
     * An override is recorded only if an article with this id is currently in the list. The list
     * is refreshed once for each matching entry.
     */
    public void setFavoriteArticle(long articleId, boolean isFavorite) {
        for (Object object : dataList) {
            if (object instanceof SearchFeedResponse.Data) {
                SearchFeedResponse.Data feed = (SearchFeedResponse.Data) object;
                if (feed.id == articleId) {
                    favoriteOverrides.put(feed.id, isFavorite);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Does nothing once endOfStream is set. A page shorter than 20 is still appended but marks the
     * end; for example, 12 items are added and the footer is then hidden.
     */
    public void addMoreResult(List<SearchFeedResponse.Data> result) {
        if (!endOfStream) {
            if (result.size() == 0 || result.size() < 20) {
                endOfStream = true;
            }

            dataList.addAll(result);
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the mark for any id, even one not in the list yet, so the article shows as read if it
     * appears later.
     */
    public void updateArticleReadCache(long id, boolean isRead) {
        readOverrides.put(id, isRead);
        notifyDataSetChanged();
    }

    public static class HeaderViewHolder extends RecyclerViewLoader.Holder {
        @Bind(R.id.item_header_title)
        TextView header;

        public HeaderViewHolder(ViewGroup parent) {
            super(R.layout.item_search_header, parent);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Objects other than HeaderObject leave the previous title in place.
         */
        public void bind(Object object) {
            if (object instanceof HeaderObject) {
                HeaderObject headerObject = (HeaderObject) object;
                header.setText(headerObject.headerTitle);
            }
        }

        public void adjustBackgroundColor(boolean highlight) {
            int color = ContextCompat.getColor(itemView.getContext(), R.color.search_item_background);

            if (highlight) {
                color = ContextCompat.getColor(itemView.getContext(), R.color.search_item_highlight_background);
            }

            itemView.setBackgroundColor(color);
        }
    }

    public static class EmptyViewHolder extends RecyclerViewLoader.Holder {
        public EmptyViewHolder(ViewGroup parent) {
            super(R.layout.item_search_empty, parent);
            // Always uses the plain background, whatever highlightBackground is.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.search_item_background));
        }
    }

    public static class TopicGroupsViewHolder extends RecyclerViewLoader.Holder {
        @Bind(R.id.item_topics_list)
        RecyclerView recyclerView;
        @Bind(R.id.item_topics_view_more)
        TextView btnMore;
        private TopicsGroupAdapter topicsAdapter;

        public TopicGroupsViewHolder(ViewGroup parent) {
            super(R.layout.item_search_topic_groups, parent);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Builds a new layout manager and adapter on every bind, so a recycled holder does not
         * keep the previous response's list. Example: 5 groups show the first 3 with More visible;
         * tapping More shows all 5 and hides the button.
         */
        public void bind(List<AxisEntity> result) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            recyclerView.setLayoutManager(layoutManager);
            topicsAdapter = new TopicsGroupAdapter(itemView.getContext());
            int maxItems = 3;
            // subList returns a view of the first min(3, size) groups. For 2 groups, both are
            // shown.
            topicsAdapter.setItems(result.subList(0, Math.min(maxItems, result.size())));
            recyclerView.setAdapter(topicsAdapter);
            // With nested scrolling off, the short inner list moves with the outer search list
            // instead of scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);

            VectorDrawableCompat arrowDown = VectorDrawableCompat.create(
                    itemView.getResources(),
                    R.drawable.ic_arrow_down,
                    itemView.getContext().getTheme()
            );
            // On API 17 and up, the relative variant places the arrow on the end side, so it flips
            // in right-to-left layouts. Older versions always place it on the right.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                btnMore.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDown, null);
            } else {
                btnMore.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
            }

            // "More" shows only when there are more groups than the three displayed.
            if (result.size() > maxItems) {
                btnMore.setVisibility(View.VISIBLE);
            } else {
                btnMore.setVisibility(View.GONE);
            }

            // Swaps the full list into the same adapter and hides the button. A later bind
            // restores the three-item state.
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topicsAdapter.setItems(result);
                    v.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Must follow bind, because topicsAdapter is only created there.
         */
        public void setTopicsGroupListener(TopicsGroupAdapter.TopicsGroupListener topicsGroupListener) {
            topicsAdapter.setTopicsGroupListener(topicsGroupListener);
        }
    }

    public static class ArticleSmallHolder extends ArticleHolder {

        public ArticleSmallHolder(ViewGroup parent) {
            super(R.layout.item_stream_article_small, parent);
        }

        public void adjustBackgroundColor(boolean highlight) {
            int color = ContextCompat.getColor(itemView.getContext(), R.color.search_item_background);

            if (highlight) {
                color = ContextCompat.getColor(itemView.getContext(), R.color.search_item_highlight_background);
            }

            itemView.setBackgroundColor(color);
        }
    }

    public static class ArticleHolder extends RecyclerViewLoader.Holder {
        public ArticleHolder(int layout, ViewGroup parent) {
            super(layout, parent);
        }

        public void bind(SearchFeedResponse.Data data, boolean favorited, boolean loggedOut,
                         final AdapterListener listener, final int position) {
            // The inflated layout's root must be an ArticleItem, or this cast throws.
            final ArticleItem articleItem = (ArticleItem) itemView;
            articleItem.populate(data, favorited);

            articleItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener, a tap does nothing. With one, it opens the detail page
                    // using the id and position captured at bind time, and greys the title at once
                    // without waiting for readOverrides to be updated.
                    if (listener != null) {
                        listener.openArticleDetail(data.id, position);
                        setTitleColor(true);
                    }
                }
            });

            articleItem.setOnFavoritedListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The tap has already toggled the box, so a logged-out user gets it set
                        // back to unchecked. When logged in, getFavorite reads the state after the
                        // toggle: checked means favorite, unchecked means unfavorite.
                        if (loggedOut) {
                            ((CheckBox) view).setChecked(false);
                            listener.warningMustLoginToFavorite();
                        } else if (articleItem.getFavorite()) {
                            listener.favoriteArticle(data.id);
                        } else {
                            listener.unFavoriteArticle(data.id);
                        }
                    }
                }
            });
        }

        /**
         * Passes theme attribute ids, not colors, for ArticleItem to resolve.
         */
        public void setTitleColor(boolean read) {
            if (read) {
                ((ArticleItem) itemView).setTitleColor(R.attr.text_disabled);
            } else {
                ((ArticleItem) itemView).setTitleColor(R.attr.text_title);
            }
        }
    }

    /**
     * Row marker carrying the section title text for a header row.
     */
    public static class HeaderObject {
        public String headerTitle;

        public HeaderObject(String headerTitle) {
            this.headerTitle = headerTitle;
        }
    }

    /**
     * Callbacks from article rows to the screen that owns the adapter.
     */
    public interface AdapterListener {
        void openArticleDetail(long id, int position);

        void warningMustLoginToFavorite();

        void favoriteArticle(long id);

        void unFavoriteArticle(long id);
    }

    /**
     * Carries no data; only its class matters, because getItemViewType maps it to the empty row.
     */
    public static class EmptyObject {
    }
}
