/*
 * Supplies rows for the list app widget: up to ten article rows followed by one link row that
 * opens the whole stream. The axis type, id and name are read from preferences in the constructor
 * and again in onDataSetChanged. That refresh also loads the stream's articles from
 * WidgetDataManager into a private list, which getCount and getViewAt read, so it must run before
 * them. Each getViewAt call rereads the background colour and image preferences, so a settings
 * change shows on the next redraw.
 */
package com.talrabex.privelor.widget.list;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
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

public class ArticleListProvider implements RemoteViewsService.RemoteViewsFactory {

    /**
     * One-slot array holding the widget id from the binding intent, or INVALID_APPWIDGET_ID when
     * the extra is missing.
     */
    protected int[] appWidgetIds = new int[1];
    private Context context = null;
    private List<StreamResponse.StreamData> articles;
    private String streamKey;
    private long streamId;
    private String axis;

    /**
     * Scratch slot reused across getViewAt calls and reset before each load, so a row never
     * inherits another row's image.
     */
    Bitmap thumbnailBitmap;


    public ArticleListProvider(Context context, Intent intent) {
        this.context = context;
        appWidgetIds[0] = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);

        // Read here as well as in onDataSetChanged, which overwrites them on each refresh.
        streamKey = PrefUtil.getWidgetAxisType(context);
        streamId = PrefUtil.getWidgetAxisId(context);
        axis = PrefUtil.getWidgetAxisName(context);
    }

    /**
     * Every article up to 10, then the link row; no rows without articles.
     */
    @Override
    public int getCount() {
        // At most 10 articles plus the "Read More Articles" row.
        return articles.isEmpty() ? 0 : Math.min(articles.size(), 10) + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        return new RemoteViews(context.getPackageName(), R.layout.widget_row_loading);
    }

    @Override
    public RemoteViews getViewAt(int position) {
        SharedPreferences pref = PrefUtil.getPrefs(context);
        String bgColor = pref.getString("widgetBackgrounColor", "white");
        // Images default to off here when the preference is unset, unlike the flipper widget,
        // which defaults to showing them.
        boolean showImage = pref.getBoolean("widgetShowImage", false);

        if (articles == null || articles.size() == 0) {
            return new RemoteViews(context.getPackageName(), R.layout.widget_row_loading);
        }

        // The last slot is the link row: with 3 articles getCount is 4 and position 3 is the link;
        // with 15 it is 11, so positions 0 to 9 are articles and 10 is the link.
        if (position == (getCount() - 1)) {
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_bottom_row);
            row.setTextViewText(R.id.textView, "Read More Articles");

            // Any value other than "white", compared ignoring case, gives the dark scheme; both
            // backgrounds are ARGB with alpha 0xE5, about 90% opaque.
            if (bgColor.equalsIgnoreCase("white")) {
                row.setTextColor(R.id.textView, Color.BLACK);
                row.setInt(R.id.row, "setBackgroundColor", 0xE5FFFFFF);
            } else {
                row.setTextColor(R.id.textView, Color.WHITE);
                row.setInt(R.id.row, "setBackgroundColor", 0xE5000000);
            }

            Intent intent = new Intent(this.context, FilterActivity.class);
            intent.setData(Uri.parse("privelor://stream/" + streamKey + "/" + String.valueOf(streamId) + "/" + axis));
            row.setOnClickFillInIntent(R.id.row, intent);

            return row;
        } else {

            StreamResponse.StreamData entity = articles.get(position);

            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_row);
            row.setTextViewText(R.id.textView, entity.getTitle());
            row.setTextViewText(R.id.textSource, entity.getSource().getName());

            if (bgColor.equalsIgnoreCase("white")) {
                row.setTextColor(R.id.textView, Color.BLACK);
                row.setInt(R.id.row, "setBackgroundColor", 0xE5FFFFFF);
            } else {
                row.setTextColor(R.id.textView, Color.WHITE);
                row.setInt(R.id.row, "setBackgroundColor", 0xE5000000);
            }

            Intent intent = new Intent(this.context, FilterActivity.class);
            intent.setData(Uri.parse("privelor://article/" + entity.getId()));
            row.setOnClickFillInIntent(R.id.row, intent);

            if (showImage && entity.getThumbnail() != null && entity.getThumbnail().getUrl() != null) {
                thumbnailBitmap = null;
                Picasso picasso = Picasso.with(this.context);
                if (picasso != null) {
                    try {
                        // get() loads synchronously on the factory's binder thread; an IOException
                        // leaves the placeholder in place.
                        thumbnailBitmap = picasso.load(entity.getThumbnail().getUrl()).get();
                    } catch (IOException e) {
                        thumbnailBitmap = null;
                    }
                }
            } else {
                thumbnailBitmap = null;
            }

            if (thumbnailBitmap != null) {
                row.setImageViewBitmap(R.id.imageThumbnail, thumbnailBitmap);
            } else {
                row.setImageViewResource(R.id.imageThumbnail, R.drawable.ic_empty_thumbnail_2);
            }

            return row;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three layouts getViewAt can return: the loading layout, the bottom link row
        // and the article row.
        return 3;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so an id names a slot; the link row's id shifts whenever the article
        // count changes.
        return true;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDataSetChanged() {
        LogUtils.logInfo("ArticleListProvider", "Data Changed");

        // Re-read on each refresh, so a reconfigured widget loads its new stream and the link row
        // points at it.
        streamKey = PrefUtil.getWidgetAxisType(context);
        streamId = PrefUtil.getWidgetAxisId(context);
        axis = PrefUtil.getWidgetAxisName(context);

        LogUtils.logInfo("ArticleListProvider", "Axis : " + axis);

        WidgetDataManager widgetDataManager = WidgetDataManager.getInstance(context, streamKey, streamId);

        // Copied into a list owned by this factory; addAll keeps the order in which
        // WidgetDataManager returns the articles.
        articles = new ArrayList<StreamResponse.StreamData>();
        articles.addAll(widgetDataManager.getArticles());

    }

    @Override
    public void onDestroy() {

    }


}
