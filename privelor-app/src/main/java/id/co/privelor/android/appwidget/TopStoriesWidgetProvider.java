package id.co.privelor.android.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.main.MainActivity;

/**
 * The top-stories home-screen widget: a list whose rows {@link TopStoriesWidgetService} makes.
 * A tapped row comes back here as a broadcast with its fill-in action: "open_article_detail"
 * (with the article's DetailActivity extras) opens the article, "open_article_list" the app.
 */
public class TopStoriesWidgetProvider extends AppWidgetProvider {
    static final String ACTION_OPEN_ARTICLE_DETAIL = "open_article_detail";
    static final String ACTION_OPEN_ARTICLE_LIST = "open_article_list";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent adapter = new Intent(context, TopStoriesWidgetService.class);
            adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // one adapter per widget: the data makes the intents differ
            adapter.setData(Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME)));

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_top_stories);
            views.setRemoteAdapter(R.id.widget_list, adapter);
            views.setEmptyView(R.id.widget_list, R.id.widget_empty);
            // rows fill in the action and extras, so the template must stay mutable
            PendingIntent rowClick = PendingIntent.getBroadcast(context, 0,
                    new Intent(context, TopStoriesWidgetProvider.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            views.setPendingIntentTemplate(R.id.widget_list, rowClick);

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_list);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_OPEN_ARTICLE_DETAIL.equals(action)) {
            Intent detail = new Intent(context, DetailActivity.class);
            detail.putExtras(intent.getExtras());
            detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(detail);
        } else if (ACTION_OPEN_ARTICLE_LIST.equals(action)) {
            Intent main = new Intent(context, MainActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(main);
        } else {
            super.onReceive(context, intent);
        }
    }
}
