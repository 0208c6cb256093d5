/*
 * Loads tablet stream pages, already grouped by the server, for a topic or source axis or for top
 * stories, and keeps them in a list the caller supplies. loadMore clears the cursor and fetches
 * the first batch, replacing the list. refresh fetches the batch after the saved cursor and
 * appends it. The loading flag keeps requests from overlapping until onFinish clears it.
 * endReached is set by an empty batch, by certain failures or by handleEmpty, and it stops
 * further refresh requests. A listener registered through retrieve is notified after each
 * successful batch.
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
import id.co.privelor.api.model.Const;
import id.co.privelor.api.model.response.TabletStreamResponse;
import id.co.privelor.api.services.StreamService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TabletStreamDataHandler extends AbsStreamDataHandler<TabletStreamResponse.Page> {

    /**
     * Shared with the caller; pages from responses are added to this same list object.
     */
    final List<TabletStreamResponse.Page> items;

    private final Context appContext;
    /**
     * Chooses the endpoint: "topic" and "source" use the axis stream with axisId, and any other
     * value uses top stories.
     */
    private final String axisType;
    private final long axisId;

    /**
     * Token streamService was built with, checked against the stored token before each request.
     */
    private String authToken;
    private boolean endReached = false;
    private StreamService streamService;

    OnRetrieved retrievedListener;
    /**
     * Cursor from the last non-empty batch; loadMore resets it to null.
     */
    private Long cursor = null;

    /**
     * Stays true while a request is in flight, so later loadMore or refresh calls are skipped
     * until onFinish.
     */
    boolean loading = false;

    public TabletStreamDataHandler(List<TabletStreamResponse.Page> items,
                                   @Const.Axis.Type.AxisType String axisType, long axisId) {
        this.items = items;
        this.appContext = PrivelorApplication.getInstance();
        this.axisType = axisType;
        this.axisId = axisId;
        initService();
    }

    /**
     * Builds an authenticated StreamService from the stored token. When the user is
     * unauthenticated it logs and signs out, and the earlier token and service are kept.
     */
    private void initService() {
        try {
            authToken = new UserPref(appContext).getAccessToken();
            streamService = AuthenticatedRestAdapterFactory.createAuthenticated(appContext, authToken).create(StreamService.class);
        } catch (UserPref.UserUnauthenticatedException e) {
            LogUtils.logInfoException("TabletStreamDataHandler", "", e);
            Util.signOut(appContext);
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
        // Rebuilds the service if the stored access token differs from the one it was built with.
        if (authToken == null || !authToken.equals(PrefUtil.getAccessToken(appContext))) {
            initService();
        }
        if(!isLoading() && streamService != null) {
            loading = true;
            Callback<TabletStreamResponse> callback = new TabletStreamResponseCallback(onFailureListener) {
                @Override
                public void success(TabletStreamResponse tabletStreamResponse, Response response) {
                    onFirstPageSuccess(tabletStreamResponse, response);
                }

                public void onFirstPageSuccess(TabletStreamResponse tabletStreamResponse, Response response) {
                    // The first batch replaces whatever pages the list held.
                    items.clear();
                    cursor = null;
                    endReached = false;
                    super.success(tabletStreamResponse, response);
                    if(retrievedListener != null) {
                        if (tabletStreamResponse == null) {
                            retrievedListener.onRetrievedEmpty();
                        } else {
                            retrievedListener.onRetrieved(tabletStreamResponse.getInfo().getName());
                        }
                    }
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    loading = false;
                }
            };
            // axisId is only sent to the axis endpoint. "top_stories" falls through to default, so
            // any unmatched type also loads top stories.
            switch (axisType) {
                case "topic":
                case "source":
                    streamService.getTabletAxisStream(axisType , axisId, null , null, null, callback);
                    break;
                case "top_stories":
                default:
                    streamService.getTabletTopStories(null, null, null, callback);
                    break;
            }
        }
    }

    @Override
    public void refresh(LameCallback.OnFailureListener onFailureListener) {
        if (authToken == null || !authToken.equals(PrefUtil.getAccessToken(appContext))) {
            initService();
        }
        // hasMore returns endReached, so follow-up batches are requested only until an end is
        // marked.
        if(!isLoading() && !hasMore() && streamService != null) {
            loading = true;
            Callback<TabletStreamResponse> callback = new TabletStreamResponseCallback(onFailureListener) {
                @Override
                public void success(TabletStreamResponse tabletStreamResponse, Response response) {
                    onNextPageSuccess(tabletStreamResponse, response);
                }

                public void onNextPageSuccess(TabletStreamResponse tabletStreamResponse, Response response) {
                    // Appends after the existing pages and then reports onRetrievedEmpty, whereas
                    // the first load reports the stream name.
                    super.success(tabletStreamResponse, response);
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
            switch (axisType) {
                case "topic":
                case "source":
                    // Passes the cursor saved from the previous batch so the request continues
                    // after it.
                    streamService.getTabletAxisStream(axisType , axisId, cursor , null, null, callback);
                    break;
                case "top_stories":
                default:
                    streamService.getTabletTopStories(cursor, null, null, callback);
                    break;
            }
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

    private class TabletStreamResponseCallback extends StreamResponseCallback<TabletStreamResponse> {
        public TabletStreamResponseCallback(LameCallback.OnFailureListener failureListener) {
            super(appContext, "TabletStreamDataHandler", failureListener);
        }

        protected void markEndReached(TabletStreamResponse tabletStreamResponse, retrofit.client.Response response) {
            endReached = true;
        }

        /**
         * Response data already consists of pages, so they are appended unchanged. An empty batch
         * marks the end and leaves the cursor untouched.
         */
        protected void appendPage(TabletStreamResponse tabletStreamResponse, retrofit.client.Response response) {
            if (tabletStreamResponse.getData().size() < 1) {
                markEndReached(tabletStreamResponse, response);
            } else {

                items.addAll(tabletStreamResponse.getData());
                cursor = tabletStreamResponse.getPagination().getCursor();
            }
        }

        /**
         * An HTTP or conversion failure counts as the end of the stream only when pages are
         * already held, so refresh can still retry after a failed first load. The end is marked
         * before the base failure handling runs.
         */
        @Override
        public void failure(RetrofitError error) {
            // an HTTP or conversion error after pages were loaded marks the end of the stream
            if (error.getKind() == RetrofitError.Kind.HTTP ||
                    error.getKind() == RetrofitError.Kind.CONVERSION) {
                if (items.size() > 0) {
                    markEndReached(null, error.getResponse());
                }
            }
            super.failure(error);
        }

        @Override
        protected void handleContent(TabletStreamResponse tabletStreamResponse, retrofit.client.Response response) {
            appendPage(tabletStreamResponse, response);
        }

        @Override
        protected void handleEmpty(TabletStreamResponse tabletStreamResponse, retrofit.client.Response response) {
            markEndReached(tabletStreamResponse, response);
        }

        /**
         * Clears loading for every callback of this type, and the anonymous overrides in loadMore
         * and refresh reach it through super.
         */
        @Override
        protected void onFinish() {
            super.onFinish();
            loading = false;
        }
    }


}
