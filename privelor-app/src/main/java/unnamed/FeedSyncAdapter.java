/*
 * Android sync adapter that fetches the top_stories feed from FeedService and rewrites the local
 * copy through the ContentProviderClient. onPerformSync subscribes on the immediate scheduler, so
 * the fetch and applyStreamResponse run on the sync thread before the method returns.
 * applyStreamResponse first deletes existing top_stories articles, then inserts each article's
 * content rows, saves pagination, and bulk-inserts the article rows before notifying observers.
 * Outcomes are recorded in the shared SyncResult: network or HTTP failures as I/O exceptions,
 * provider failures as databaseError.
 */
package unnamed;

import android.accounts.Account;
import android.annotation.TargetApi;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.ContentEntity;
import id.co.privelor.android.data.kurioapi.model.response.ItemStreamArticle;
import id.co.privelor.android.data.kurioapi.model.response.StreamItem;
import id.co.privelor.android.data.kurioapi.model.response.StreamResp;
import id.co.privelor.android.data.kurioapi.model.response.StreamResponse;
import id.co.privelor.android.data.kurioapi.service.FeedService;
import id.co.privelor.android.data.provider.FeedStreamContentProvider;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import timber.log.Timber;

/**
 * Define a sync adapter for the app.
 */
public class FeedSyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * Used only to notify observers after the article bulk insert; the adapter writes data through
     * the ContentProviderClient passed to onPerformSync.
     */
    private final ContentResolver contentResolver;

    /**
     * Package-private so FeedSyncAdapterMembersInjector can assign it; it is set by the inject
     * call in each constructor, before any sync runs.
     */
    FeedService cloudFeedService;

    /**
     * Set up the sync adapter
     */
    public FeedSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        // Injection must happen in the constructor because onPerformSync uses cloudFeedService
        // directly.
        AppComponent.obtain(context).inject(this);
        contentResolver = context.getContentResolver();
    }

    /**
     * Set up the sync adapter. This form of the constructor maintains compatibility with Android 3.0
     * and later platform versions
     */
    @TargetApi(11)
    public FeedSyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);
        AppComponent.obtain(context).inject(this);
        contentResolver = context.getContentResolver();
    }

    /**
     * onPerformSync gets called in response system "sync" request
     *
     * @param account account to sync
     * @param bundle extras bundle
     * @param s authority
     * @param client content provider client
     * @param result sync result
     */
    @Override
    public void onPerformSync(Account account, Bundle bundle, String s,
            ContentProviderClient client,
            final SyncResult result) {
        // Both the prefetch size and whether article bodies are requested come from CacheConfig,
        // evaluated fresh on every sync.
        int cache = CacheConfig.getPrefetchCacheSize(getContext());
        boolean isContentsRequired = CacheConfig.allowedToRequestBodyContent(getContext());
        // Subscribing and observing on Schedulers.immediate() keeps the whole pipeline
        // synchronous, which matters because the SyncResult must be filled in before onPerformSync
        // returns.
        cloudFeedService.getFeedSync("top_stories", null, isContentsRequired, cache)
                .subscribeOn(Schedulers.immediate())
                .observeOn(Schedulers.immediate())
                .subscribe(new Action1<StreamResp>() {
                    @Override
                    public void call(StreamResp streamResponse) {
                        StreamResponse resp = StreamResponse.create(streamResponse.data,
                                streamResponse.pagination, streamResponse.info);
                        applyStreamResponse(resp, result, client);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.i(throwable);
                        // Only RetrofitException is classified; any other throwable is only logged
                        // and leaves the result unchanged, so the sync counts as having no error.
                        if (throwable instanceof RetrofitException) {
                            RetrofitException error = (RetrofitException) throwable;
                            recordIoError(error, result);
                        }
                    }
                });
    }

    /**
     * NETWORK and HTTP kinds increment numIoExceptions, which SyncResult.hasSoftError reports as a
     * soft error. Other kinds are not recorded.
     */
    private void recordIoError(RetrofitException error, SyncResult result) {
        if (error.getKind().equals(RetrofitException.Kind.NETWORK) || error.getKind()
                .equals(RetrofitException.Kind.HTTP)) {
            result.stats.numIoExceptions += 1;
        }
    }

    /**
     * A null response or null data list skips all writes, so the old articles remain. Otherwise
     * numEntries counts every stream item but numInserts only articles. A page of 5 items with 3
     * articles gives numEntries 5 and numInserts 3.
     */
    private void applyStreamResponse(StreamResponse response, SyncResult result, ContentProviderClient client) {
        if (response != null && response.data() != null) {
            // Runs before any insert, and a failure here only sets databaseError; the new rows are
            // still inserted afterwards.
            deleteOldArticles(result, client);
            try {
                ArrayList<ContentValues> itemArticles = new ArrayList<ContentValues>();
                for (StreamItem item : response.data()) {
                    result.stats.numEntries += 1;
                    if (item instanceof ItemStreamArticle) {
                        ItemStreamArticle itemArticle = (ItemStreamArticle) item;

                        if (itemArticle.content() != null) {
                            // Content rows are inserted per article, before the article rows
                            // themselves, each as its own bulkInsert call.
                            insertArticleContents(itemArticle.id(), itemArticle.content(), result, client);
                        }

                        ContentValues contentValues = toContentValues(itemArticle);
                        // A null _id leaves the provider to assign the row id, while the server id
                        // goes in the separate id column.
                        contentValues.putNull("_id");
                        itemArticles.add(contentValues);
                        result.stats.numInserts += 1;
                    }
                }

                // Pagination is saved before the article bulk insert, so a later provider failure
                // can leave new pagination alongside missing articles.
                saveStreamPagination(response, client);

                Uri uri = Uri.withAppendedPath(FeedStreamContentProvider.FEED_STREAM_URI, "top_stories");

                if (uri == null) {
                    throw new NullPointerException("Null feed stream uri");
                }

                client.bulkInsert(uri, itemArticles.toArray(new ContentValues[itemArticles.size()]));
                if (contentResolver != null) {
                    contentResolver.notifyChange(uri, null);
                }
            } catch (RemoteException e) {
                // databaseError makes SyncResult.hasHardError true, so the sync is reported as
                // failed rather than retried as a soft error.
                CrashReporter.logNonFatalCrash(e);
                // A provider failure is recorded as a database error so the sync is reported as
                // failed.
                result.databaseError = true;
            } catch (NullPointerException e) {
                CrashReporter.logNonFatalCrash(e);
                result.databaseError = true;
            }
        } else {
            Timber.i("Fail to fetch top stories. Response is null");
        }
    }

    /**
     * Upsert of the top_stories pagination row: a query filtered by the stream_name query
     * parameter decides between an update by stream_name and an insert. A RemoteException here is
     * only printed, so it does not mark the SyncResult.
     */
    private void saveStreamPagination(StreamResponse response, ContentProviderClient client) {
        try {
            Uri ui = Uri.parse(FeedStreamContentProvider.STREAM_INFO_URI.toString())
                    .buildUpon()
                    .appendQueryParameter("stream_name", "top_stories")
                    .build();
            Cursor cursor = null;
            try {
                cursor = client.query(ui, null, null, null, null);
                String paginationString = PrivelorApiConfig.GSON.toJson(response.pagination());

                // A null cursor is treated like an empty one, so the insert path runs.
                if (cursor != null && cursor.getCount() > 0) {
                    ContentValues values = new ContentValues();
                    values.put("pagination", paginationString);

                    String selection = "stream_name= ?";
                    String[] selectionArg = new String[]{"top_stories"};
                    client.update(FeedStreamContentProvider.STREAM_INFO_URI, values, selection,
                            selectionArg);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("stream_name", "top_stories");
                    values.put("pagination", paginationString);

                    client.insert(FeedStreamContentProvider.STREAM_INFO_URI, values);
                }
            } finally {
                // The cursor is closed in finally so it is released even when the update or insert
                // throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only rows whose stream_name is top_stories, through the stream-specific URI.
     */
    private void deleteOldArticles(SyncResult result, ContentProviderClient client) {
        try {
            String selectionClause = "stream_name = ? ";
            String[] selectionArgs = new String[]{"top_stories"};
            Uri uri = Uri.withAppendedPath(FeedStreamContentProvider.FEED_STREAM_URI, "top_stories");

            client.delete(uri, selectionClause, selectionArgs);
        } catch (RemoteException e) {
            Timber.i(e, "Exception delete article in sync");
            result.databaseError = true;
        }
    }

    /**
     * Each ContentEntity becomes one row keyed by the article id, serialised to JSON in the value
     * column. An empty list still issues a bulkInsert with zero rows.
     */
    private void insertArticleContents(long articleId, List<ContentEntity> content, SyncResult result, ContentProviderClient client) {
        try {
            ArrayList<ContentValues> contentValuesList = new ArrayList<ContentValues>();
            for (ContentEntity contentEntity : content) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("article_id", articleId);
                contentValues.put("value", PrivelorApiConfig.GSON.toJson(contentEntity));
                contentValues.put("stream_name", "top_stories");
                contentValues.putNull("_id");
                contentValuesList.add(contentValues);
            }

            client.bulkInsert(FeedStreamContentProvider.CONTENT_URI, contentValuesList.toArray(new ContentValues[contentValuesList.size()]));
        } catch (RemoteException e) {
            Timber.i(e, "Exception bulk insert content in sync");
            result.databaseError = true;
        }
    }

    /**
     * Nested objects (source, label, topics) are stored as Gson JSON strings, the favorited
     * boolean as 1 or 0, and a missing thumbnail as a null thumbnail_url.
     */
    private ContentValues toContentValues(ItemStreamArticle article) {
        ContentValues values = new ContentValues();

        values.put("top_stories_id", article.topStoriesId());
        values.put("id", article.id());
        values.put("title", article.title());
        values.put("excerpt", article.excerpt());
        values.put("timestamp", article.timestamp());
        values.put("thumbnail_url", article.thumbnail() != null ? article.thumbnail().url : null);
        values.put("source", PrivelorApiConfig.GSON.toJson(article.source()));
        values.put("id", article.id());
        values.put("favorited", article.favorited() ? 1 : 0);
        values.put("label", PrivelorApiConfig.GSON.toJson(article.label()));
        values.put("topics", PrivelorApiConfig.GSON.toJson(article.topics()));
        values.put("layout", article.layout());
        values.put("url", article.url());
        values.put("short_url", article.shortUrl());
        values.put("stream_name", "top_stories");

        return values;
    }
}
