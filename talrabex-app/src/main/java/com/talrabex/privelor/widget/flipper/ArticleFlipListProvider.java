/*
 * Supplies the rows of the flipper app widget's collection view. onDataSetChanged reads the widget
 * axis type, id and name from preferences, asks WidgetDataManager for that stream's articles and
 * copies them into a private list that getCount and getViewAt then index. Each row shows the
 * article title, its source name and optional images fetched with Picasso. Each row also carries a
 * fill-in intent that opens FilterActivity on that article.
 */
package com.talrabex.privelor.widget.flipper;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.FilterActivity;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.widget.WidgetDataManager;
import com.squareup.picasso.Picasso;

import id.co.privelor.api.model.response.StreamResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ArticleFlipListProvider implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Taken from the binding intent's extra, falling back to INVALID_APPWIDGET_ID when the extra
     * is absent.
     */
    protected int appWidgetId;
    private Context context = null;
    /**
     * Snapshot of the stream, replaced as a whole on each onDataSetChanged.
     */
    private List<StreamResponse.StreamData> articles;
    private String streamKey;
    private long streamId;
    private String axis;

    /**
     * Scratch slots shared by successive getViewAt calls; each call resets them before loading, so
     * one row never shows the previous row's images.
     */
    Bitmap thumbnailBitmap;
    Bitmap sourceIconBitmap;

    public ArticleFlipListProvider(Context context, Intent intent) {
        this.context = context;
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    /**
     * Lists longer than 7 are cut to 7. Must not run before onDataSetChanged, since articles
     * starts null.
     */
    @Override
    public int getCount() {
        // At most 7 items are shown.
        return articles.size() <= 7 ? articles.size() : 7;
    }

    /**
     * Ids are positions, so with stable ids each id names a slot rather than a particular article.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shown by the host while a row's getViewAt is still running, for example during its blocking
     * image loads.
     */
    @Override
    public RemoteViews getLoadingView() {
        return new RemoteViews(context.getPackageName(), R.layout.widget_flip_loading);
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Covers the window before data arrives and an empty stream, returning the loading layout
        // instead of indexing the list.
        if (articles == null || articles.size() == 0) {
            return new RemoteViews(context.getPackageName(), R.layout.widget_flip_loading);
        }

        StreamResponse.StreamData entity = articles.get(position);

        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_flip_row);
        row.setTextViewText(R.id.flipTextView, entity.getTitle());
        row.setTextViewText(R.id.flipTextSource, entity.getSource().getName());
        row.setTextColor(R.id.flipTextView, Color.BLACK);

        Intent intent = new Intent(this.context, FilterActivity.class);
        intent.setData(Uri.parse("privelor://article/" + entity.getId()));

        Bundle extras = new Bundle();
        extras.putLong("article_id", entity.getId());
        extras.putString("activity_parent", "WidgetActivity");
        intent.putExtras(extras);

        // Merged into the FilterActivity template set by PrivelorFlipperWidgetProvider; rows cannot
        // carry their own PendingIntent.
        row.setOnClickFillInIntent(R.id.row, intent);


        // Images load only when widgetShowImage is on (true when unset) and the article has a
        // thumbnail URL; otherwise both image views get the placeholder.
        if (PrefUtil.getPrefs(this.context).getBoolean("widgetShowImage", true) && entity.getThumbnail() != null && entity.getThumbnail().getUrl() != null) {
            thumbnailBitmap = null;
            sourceIconBitmap = null;

            Picasso picasso = Picasso.with(this.context);
            if (picasso != null) {
                try {
                    // get() blocks until the bitmap is ready, which getViewAt may do because the
                    // framework calls it off the main thread; the source icon is fetched in the
                    // same try, so an IOException on either clears both.
                    thumbnailBitmap = picasso.load(entity.getThumbnail().getUrl()).get();
                    sourceIconBitmap = picasso.load(entity.getSource().getIcon()).get();

                } catch (IOException e) {
                    thumbnailBitmap = null;
                    sourceIconBitmap = null;
                }
            }
        } else {
            thumbnailBitmap = null;
            sourceIconBitmap = null;
        }

        // A null bitmap, from a skipped or failed load, shows ic_empty_thumbnail_2 instead.
        if (thumbnailBitmap != null) {
            row.setImageViewBitmap(R.id.flipImageThumbnail, thumbnailBitmap);
        } else {
            row.setImageViewResource(R.id.flipImageThumbnail, R.drawable.ic_empty_thumbnail_2);
        }

        if (sourceIconBitmap != null) {
            row.setImageViewBitmap(R.id.imageSource, sourceIconBitmap);
        } else {
            row.setImageViewResource(R.id.imageSource, R.drawable.ic_empty_thumbnail_2);
        }

        return row;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two layouts getViewAt can return: the loading layout and widget_flip_row.
        return 2;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        LogUtils.logInfo("ArticleFlipListProvider", "Data Changed");

        // Re-read on every refresh, so a changed widget configuration selects a different stream.
        streamKey = PrefUtil.getWidgetAxisType(context);
        streamId = PrefUtil.getWidgetAxisId(context);
        axis = PrefUtil.getWidgetAxisName(context);

        LogUtils.logInfo("ArticleFlipListProvider", "Axis : " + axis);

        WidgetDataManager widgetDataManager = WidgetDataManager.getInstance(context, streamKey, streamId);

        // Copied into a list owned by this factory, so later changes to WidgetDataManager's list
        // do not alter what rows index until the next refresh.
        articles = new ArrayList<StreamResponse.StreamData>();
        articles.addAll(widgetDataManager.getArticles());

    }

    @Override
    public void onDestroy() {
    }


}
