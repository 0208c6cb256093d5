/*
 * Loads the signed-in user's favorite articles through the stream service and regroups them into
 * fixed-size tablet pages held in a list the caller supplies. loadMore starts over from the first
 * batch and replaces the list contents. refresh requests the following batch with the cursor saved
 * from the previous response and appends it. Both share the loading flag, which blocks overlapping
 * requests until the callback's onFinish clears it, and the endReached flag, which the callback
 * sets once an empty or short batch arrives. A listener registered through retrieve is told after
 * each successful batch.
 */
package com.talrabex.privelor.helper;

import android.content.Context;

import com.talrabex.privelor.PrivelorApplication;
import com.talrabex.privelor.api.AuthenticatedRestAdapterFactory;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.Util;
import com.talrabex.privelor.util.prefs.UserPref;

import id.co.privelor.api.LameCallback;
import id.co.privelor.api.model.entity.ArticleEntity;
import id.co.privelor.api.model.response.StreamResponse;
import id.co.privelor.api.model.response.TabletStreamResponse;
import id.co.privelor.api.services.StreamService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;

public class TabletFavoriteDataHandler extends AbsStreamDataHandler<TabletStreamResponse.Page> {

    /**
     * Shared with the caller, which sees pages added or cleared here; getItems hands back this
     * same list object.
     */
    List<TabletStreamResponse.Page> items;

    /**
     * Articles per page; each request asks for three pages' worth, 6 * 3 = 18 articles.
     */
    private final static int articlesPerPage = 6;

    /**
     * Token the current streamService was built with; it is compared with the stored token before
     * every request.
     */
    private String authToken;
    private Context context;
    /**
     * Set by an empty batch, by a batch that is not a whole number of pages, or by handleEmpty.
     * A successful loadMore resets it; while it is set refresh sends no more requests.
     */
    private boolean endReached = false;
    private StreamService streamService;

    /**
     * Set by retrieve and may stay null, so every use is guarded.
     */
    OnRetrieved retrievedListener;
    /**
     * Pagination cursor from the last non-empty batch; it stays null until such a batch arrives
     * after loadMore.
     */
    private Long cursor = null;

    /**
     * True from sending a request until its callback's onFinish, so calls made in between are
     * ignored rather than queued.
     */
    boolean loading = false;

    public TabletFavoriteDataHandler(List<TabletStreamResponse.Page> items) {
        this.items = items;
        this.context = PrivelorApplication.getInstance();
        initService();
    }

    /**
     * Builds an authenticated StreamService from the stored access token. If the user is not
     * authenticated it logs and signs out, and authToken and streamService keep their earlier
     * values.
     */
    private void initService() {
        try {
            authToken = new UserPref(context).getAccessToken();
            streamService = AuthenticatedRestAdapterFactory.createAuthenticated(context, authToken).create(StreamService.class);
        } catch (UserPref.UserUnauthenticatedException e) {
            LogUtils.logInfoException("TabletFavoriteDataHandler", "", e);
            Util.signOut(context);
        }
    }

    @Override
    public List<TabletStreamResponse.Page> getItems() {
        return items;
    }

    @Override
    public void retrieve(OnRetrieved handler) {
        retrievedListener = handler;
    }

    @Override
    public void loadMore(LameCallback.OnFailureListener onFailureListener) {
        // Rebuilds the service when the stored token no longer matches the one the service was
        // built with.
        if (authToken == null || !authToken.equals(PrefUtil.getAccessToken(context))) {
            initService();
        }
        if(!isLoading() && streamService != null) {
            loading = true;
            Callback<StreamResponse> callback = new TabletFavoriteCallback(onFailureListener) {
                @Override
                public void success(StreamResponse streamResponse, Response response) {
                    onFavoriteSuccess(streamResponse, response);
                }

                public void onFavoriteSuccess(StreamResponse streamResponse, Response response) {
                    // Old pages are cleared before the base success handling, so the regrouped
                    // first batch replaces the list rather than extending it.
                    items.clear();
                    // Reset so that the cursor only ever comes from this new sequence of batches.
                    cursor = null; // init cursor
                    endReached = false;
                    super.success(streamResponse, response);
                    if(retrievedListener != null) {
                        if (streamResponse == null) {
                            retrievedListener.onRetrievedEmpty();
                        } else {
                            retrievedListener.onRetrieved(streamResponse.getInfo().getName());
                        }
                    }
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    loading = false;
                }
            };
            // A null cursor asks for the first batch, and 18 articles fill exactly three pages.
            streamService.getFavoritesStream(null, null, Integer.valueOf(articlesPerPage*3), callback);
        }
    }

    @Override
    public void refresh(LameCallback.OnFailureListener onFailureListener) {
        if (authToken == null || !authToken.equals(PrefUtil.getAccessToken(context))) {
            initService();
        }
        // hasMore returns endReached, so a next batch is requested only while no end has been
        // marked and nothing is in flight.
        if(!isLoading() && !hasMore() && streamService != null) {
            loading = true;
            Callback<StreamResponse> callback = new TabletFavoriteCallback(onFailureListener) {
                @Override
                public void success(StreamResponse streamResponse, Response response) {
                    onMoreSuccess(streamResponse, response);
                }

                public void onMoreSuccess(StreamResponse streamResponse, Response response) {
                    // There is no clear here, so the new pages are appended after the ones already
                    // held; the listener then gets onRetrievedEmpty rather than onRetrieved.
                    super.success(streamResponse, response);
                    if(retrievedListener != null) {
                        retrievedListener.onRetrievedEmpty();
                    }
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    loading = false;
                }
            };
            streamService.getFavoritesStream(cursor,null, Integer.valueOf(articlesPerPage*3), callback);
        }
    }

    public boolean hasCursor() {
        return cursor != null;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasMore() {
        return endReached;
    }

    @Override
    public boolean isEmpty() {
        return items.size() < 1;
    }

    /**
     * Callback tied to this handler's shared state: it turns each favorites response into pages,
     * stores the cursor and sets endReached.
     */
    private class TabletFavoriteCallback extends StreamResponseCallback<StreamResponse> {
        public TabletFavoriteCallback(LameCallback.OnFailureListener failureListener) {
            super(context, "TabletFavoriteDataHandler", failureListener);
        }

        protected void markEndReached(StreamResponse streamResponse, retrofit.client.Response response) {
            endReached = true;
        }

        /**
         * Regroups the flat article list into pages of up to six. Example: 18 articles give three
         * pages of 6 and no end mark. 14 articles give 14 / 6 = 2 pages plus a partial page, so
         * pages of 6, 6 and 2, and endReached is set. 12 articles fill two pages exactly and do
         * not set the end, even though fewer than 18 came back.
         */
        protected void appendPages(StreamResponse streamResponse, retrofit.client.Response response) {
            // split the articles into pages of articlesPerPage articles each
            int articleSize = streamResponse.getData().size();
            if (articleSize < 1) {
                markEndReached(streamResponse, response);
            } else {
                int numPage = (articleSize / articlesPerPage);
                if (!((articleSize % articlesPerPage) == 0)) {
                    numPage += 1;
                    markEndReached(streamResponse, response);
                }
                // Articles not yet placed; the last page takes whatever remains below six.
                int articlesInPageCounter = articleSize;

                for (int i = 0; i < numPage; i++) {

                    int articlesInCurrentPage = 0;
                    if(articlesInPageCounter < articlesPerPage) {
                        articlesInCurrentPage = articlesInPageCounter;
                    } else {
                        articlesInCurrentPage = articlesPerPage;
                    }
                    List<TabletStreamResponse.Page.Articles.TabletArticleStreamEntity> tabletArticleStreamEntities = new ArrayList<>();

                    for (int j = 0; j < articlesInCurrentPage; j++) {
                        // Reads the j-th article of page i; for example, page 2, slot 1 reads
                        // element 2 * 6 + 1 = 13. Every data element is cast to ArticleEntity.
                        ArticleEntity article = (ArticleEntity) streamResponse.getData().get((i * articlesPerPage) + j);
                        tabletArticleStreamEntities.add(new TabletStreamResponse.Page.Articles.TabletArticleStreamEntity(article.getId(),
                                article.getTitle(), article.getTimestamp(), article.getExcerpt(), article.getThumbnail(),
                                article.getSource(), article.isFavorited(), false));

                    }
                    articlesInPageCounter -= articlesInCurrentPage;

                    TabletStreamResponse.Page.Articles articles = new TabletStreamResponse.Page.Articles(tabletArticleStreamEntities);
                    // Every page is tagged "layout_favorite" and gets null as its third argument.
                    TabletStreamResponse.Page page = new TabletStreamResponse.Page("layout_favorite", articles, null);

                    items.add(page);
                }

                // The cursor only advances for non-empty batches; an empty batch leaves it
                // unchanged.
                cursor = streamResponse.getPagination().getCursor();
            }
        }

        @Override
        protected void handleContent(StreamResponse streamResponse, retrofit.client.Response response) {
            appendPages(streamResponse, response);
        }

        /**
         * Marks the end of the stream without adding any pages.
         */
        @Override
        protected void handleEmpty(StreamResponse streamResponse, retrofit.client.Response response) {
            markEndReached(streamResponse, response);
        }
    }

}
