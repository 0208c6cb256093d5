package com.talrabex.privelor.widget.list;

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
import com.talrabex.privelor.activity.WidgetConfigActivity;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.TabletUtils;
import com.talrabex.privelor.widget.WidgetFetchService;

/**
 * List widget provider; adds settings and manual refresh buttons on top of the shared fetch flow.
 */
public class PrivelorWidgetProvider extends AppWidgetProvider {

    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        LogUtils.logInfo("PrivelorWidgetProvider", "update");

        // Starts a fetch for each widget and shows its layout at once; rows fill in on the fetched
        // callback.
        for (int widgetId : appWidgetIds) {
            Intent intent = new Intent(context, WidgetFetchService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            intent.putExtra("extra_fetch_callback", "com.talrabex.privelor.DATA_FETCHED");
            context.startService(intent);

            appWidgetManager.updateAppWidget(widgetId, buildRemoteViews(context, widgetId));
        }

        // The base onUpdate does nothing, so calling it last has no effect on order.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }


    private RemoteViews buildRemoteViews(Context context, int widgetId) {
        RemoteViews remoteViews;

        // Tablets get only an error layout with no adapter or buttons.
        if (TabletUtils.isTablet(context)) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.thumnail_view_error);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

            // Set up the intent that starts the WidgetService
            Intent intent = new Intent(context, WidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            // Makes each widget's adapter intent unique so the system does not reuse one factory
            // for all widgets.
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

            remoteViews.setPendingIntentTemplate(R.id.listView, clickPendingIntent);


            Intent configIntent = new Intent(context, WidgetConfigActivity.class);
            // Clearing the task makes the config screen start on its own instead of on top of an
            // open app stack.
            configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with no flags means all widgets share this PendingIntent; it carries
            // no widget id.
            PendingIntent configPendingIntent = PendingIntent.getActivity(context, 0, configIntent, 0);

            remoteViews.setOnClickPendingIntent(R.id.setting, configPendingIntent);


            Intent syncIntent = new Intent(context, PrivelorWidgetProvider.class);
            // Any action other than the fetched one reaches the else branch in onReceive and
            // starts a fetch, so this button refreshes all widgets.
            syncIntent.setAction("com.talrabex.privelor.DATA_REFRESH");

            PendingIntent syncPendingIntent = PendingIntent.getBroadcast(context, 0, syncIntent, 0);

            remoteViews.setOnClickPendingIntent(R.id.sync, syncPendingIntent);

        }

        return remoteViews;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // All instances are refreshed together, whichever widget sent the broadcast.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, PrivelorWidgetProvider.class));

        // getAction() can be null for an explicit broadcast, which would throw here.
        if (intent.getAction().equals("com.talrabex.privelor.DATA_FETCHED")) {
            for (int appWidgetId : appWidgetIds) {
                appWidgetManager.updateAppWidget(appWidgetId, buildRemoteViews(context, appWidgetId));
                // Makes ArticleListProvider.onDataSetChanged reload the cached articles.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView);
            }
        } else {
            this.onUpdate(context, appWidgetManager, appWidgetIds);
        }


    }
}
