package com.talrabex.privelor.widget.flipper;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.FilterActivity;
import com.talrabex.privelor.util.TabletUtils;
import com.talrabex.privelor.widget.WidgetFetchService;

/**
 * Flipper widget; shares WidgetFetchService with the list widget but uses its own fetched action
 * so each provider refreshes only its own instances.
 */
public class PrivelorFlipperWidgetProvider extends AppWidgetProvider {

    private int defaultIndex = 0;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each widget starts a fetch, then gets its layout at once; rows fill in when the fetched
        // broadcast arrives.
        for (int widgetId : appWidgetIds) {
            Intent intent = new Intent(context, WidgetFetchService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            intent.putExtra("extra_fetch_callback", "com.talrabex.privelor.flipper.DATA_FETCHED");
            context.startService(intent);

            appWidgetManager.updateAppWidget(widgetId, buildRemoteViews(context, widgetId));
        }
    }

    /**
     * Tablets get only an error layout with no adapter or click handling.
     */
    private RemoteViews buildRemoteViews(Context context, int widgetId) {
        RemoteViews remoteViews;
        if (TabletUtils.isTablet(context)) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.thumnail_view_error);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_flip_layout);

            // Set up the intent that starts the WidgetFlipService
            Intent intent = new Intent(context, WidgetFlipService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            // A per-widget data URI makes intents that differ only in extras compare unequal, so
            // each widget gets its own factory.
            intent.setData(Uri.fromParts("content", String.valueOf(widgetId), null));

            // Set up the RemoteViews object to use a RemoteViews adapter. This adapter connects
            // to a RemoteViewsService  through the specified intent.
            // This is how you populate the data.
            remoteViews.setRemoteAdapter(R.id.listView, intent);

            // The empty view is displayed when the collection has no items. It should be a sibling
            // of the collection view.
            remoteViews.setEmptyView(R.id.listView, R.id.emptyView);

            // This section makes it possible for items to have individualized behavior.
            // It does this by setting up a pending intent template. Individuals items of a collection
            // cannot set up their own pending intents. Instead, the collection as a whole sets
            // up a pending intent template, and the individual items set a fillInIntent
            // to create unique behavior on an item-by-item basis.
            PendingIntent clickPendingIntent = PendingIntent.getActivity(context,
                    0,
                    new Intent(context, FilterActivity.class),
                    0);

            // Request code 0 and no flags: every widget shares this template, and items tell
            // themselves apart only by fill-in intents.
            remoteViews.setPendingIntentTemplate(R.id.listView, clickPendingIntent);
        }
        return remoteViews;
    }

    /**
     * Every action except the fetched one, including the system update broadcast that super
     * already handled, starts a new fetch for all instances.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, PrivelorFlipperWidgetProvider.class));

        // getAction() can be null for an explicit broadcast, which would throw here.
        if (intent.getAction().equals("com.talrabex.privelor.flipper.DATA_FETCHED")) {
            for (int appWidgetId : appWidgetIds) {
                appWidgetManager.updateAppWidget(appWidgetId, buildRemoteViews(context, appWidgetId));
                // Makes the factory run onDataSetChanged and reload the cached articles.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView);
            }
        } else {
            this.onUpdate(context, appWidgetManager, appWidgetIds);
        }

    }

}
