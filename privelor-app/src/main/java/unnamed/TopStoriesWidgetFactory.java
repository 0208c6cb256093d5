package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.facebook.R;

import id.co.privelor.android.data.kurioapi.model.response.StreamArticle;
import id.co.privelor.android.data.kurioapi.model.response.StreamResp;
import id.co.privelor.android.data.kurioapi.service.FeedService;
import id.co.privelor.android.ui.detail.DetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;
import com.squareup.picasso.Picasso;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import timber.log.Timber;

public final class TopStoriesWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Multiplies article timestamps for DateUtils, which works in milliseconds; e.g. a timestamp
     * of 120 becomes 120000 ms.
     */
    public static final long CONST_NORMALIZE_EPOCH_TIME = 1000L; // ms

    /**
     * Holds the last successful response; the initial capacity matches the 30 items requested.
     */
    private final List<StreamResp.Data> items = new ArrayList<>(30);
    private final Context context;
    private final FeedService feedService;

    public TopStoriesWidgetFactory(Context context, FeedService feedService) {
        this.context = context;
        this.feedService = feedService;
    }

    @Override
    public void onCreate() {
        // Heavy lifting goes to onDataSetChanged
    }

    @Override
    public void onDataSetChanged() {
        // Both schedulers are immediate, so the subscriber runs before onDataSetChanged returns
        // and items is updated synchronously.
        Timber.i("Data set changed.");
        // This is actually blocking call
        feedService.getFeedSync("top_stories", null, null, 30)
                .subscribeOn(Schedulers.immediate())
                .observeOn(Schedulers.immediate())
                .subscribe(new Action1<StreamResp>() {
                    @Override
                    public void call(StreamResp streamResp) {
                        handleResponse(streamResp);
                    }

                    public void handleResponse(StreamResp streamResp) {
                        Timber.v("Data for widget loaded.");
                        applyResponse(streamResp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // A failed fetch only logs, leaving items unchanged, so the widget keeps
                    // showing the previous stories.
                    public void handleError(Throwable throwable) {
                        Timber.w(throwable, "Failed to load top stories from server.");
                    }
                });
    }

    private void applyResponse(StreamResp streamResp) {
        // A response with null data changes nothing; a non-null list, even an empty one, replaces
        // all items.
        if (streamResp.data != null) {
            items.clear();
            items.addAll(streamResp.data);
        }
    }

    @Override
    public void onDestroy() {
        // Cleans where initialization was made in onCreate. Fortunately there's none
    }

    @Override
    public int getCount() {
        // With no items loaded the count is 1, so the widget shows only the more row.
        return items.size() + 1; // Last row is more button
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews rv;
        // Positions past the items, and items that are not StreamArticle, fall through to the more
        // row; e.g. with 5 items, position 5 is the more row.
        if (position < items.size()) {
            StreamResp.Data data = items.get(position);
            if (data instanceof StreamArticle) {
                // A new RemoteViews is built per call, so a GONE image set for one row does not
                // carry over to another.
                rv = new RemoteViews(context.getPackageName(), id.co.privelor.android.R.layout.widget_top_stories_item);
                bindArticleView(rv, (StreamArticle) data, position);
                return rv;
            }
        }

        rv = new RemoteViews(context.getPackageName(), id.co.privelor.android.R.layout.widget_top_stories_more);

        // Set fill intent for more button
        Intent moreIntent = new Intent();
        // The fill-in intent is merged into the collection's pending intent template, and this
        // action separates it from article clicks.
        moreIntent.setAction("open_article_list");
        rv.setOnClickFillInIntent(R.id.rowContainer, moreIntent);

        return rv;

    }

    private void bindArticleView(RemoteViews rv, StreamArticle article, int position) {
        rv.setTextViewText(R.id.title, article.title);
        // Shows the source name and a dash before the relative time when a source exists,
        // otherwise the relative time alone.
        rv.setTextViewText(R.id.timeStamp, (article.source != null ? article.source.name + " - " : "") + DateUtils.getRelativeDateTimeString(context, article.timestamp * CONST_NORMALIZE_EPOCH_TIME, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL));

        // Apply placeholder image first
        rv.setImageViewResource(id.co.privelor.android.R.id.image, id.co.privelor.android.R.drawable.placeholder_thumbnail);

        // Load the thumbnail only when it has a url
        if (article.thumbnail != null && article.thumbnail.url != null) {
            try {
                // Picasso get() loads synchronously on this thread, blocking until the thumbnail
                // is downloaded or fails.
                Bitmap image = Picasso.with(context).load(article.thumbnail.url).get();
                rv.setImageViewBitmap(R.id.image, image);
            } catch (IOException e) {
                Timber.w(e.getLocalizedMessage());

                // Hide image instead
                rv.setViewVisibility(R.id.image, View.GONE);
            }
        } else {
            // Hide image
            rv.setViewVisibility(R.id.image, View.GONE);
        }

        // Set fill intent
        Intent clickIntent = DetailActivity.createIntent(context, article.id, "widget_top_stories", position);
        // This action distinguishes article taps from the more row's open_article_list fill-in.
        clickIntent.setAction("open_article_detail");
        rv.setOnClickFillInIntent(R.id.rowContainer, clickIntent);
    }

    @Override
    public RemoteViews getLoadingView() {
        // Use default loading view
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 2; // Either article or more button
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and hasStableIds is false, so the host cannot track rows across data
        // changes by id.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
