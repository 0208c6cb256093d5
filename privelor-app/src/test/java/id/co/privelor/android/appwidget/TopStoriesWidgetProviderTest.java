package id.co.privelor.android.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.gcm.GcmIntentServiceTest;
import id.co.privelor.android.ui.detail.DetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopStoriesWidgetProviderTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void widgetListsTopStoriesAndATapOpensTheArticle() throws Exception {
        GcmIntentServiceTest.logIn(api);
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);

        // the launcher places the widget and runs its configure step
        int widgetId = shadowOf(widgets).createWidget(TopStoriesWidgetProvider.class, R.layout.widget_top_stories);
        Activity configure = Robolectric.buildActivity(WidgetConfiguration.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.widget_list);

        // ... then binds the rows' service and loads them off its main thread
        Intent adapter = new Intent(app, TopStoriesWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(TopStoriesWidgetService.class, adapter)
                .create().get().onGetViewFactory(adapter);
        rows.onCreate();
        RemoteViews[] row = new RemoteViews[1];
        Thread binder = new Thread(() -> {
            rows.onDataSetChanged();
            row[0] = rows.getViewAt(0);
        });
        binder.start();
        binder.join();
        assertEquals(13, rows.getCount()); // twelve stories and the "more" row
        row[0].addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD); // as the launcher's list adapter marks its rows
        View first = row[0].apply(app, new FrameLayout(app));
        assertEquals("Parliament passes new transit budget after late-night session",
                ((TextView) first.findViewById(R.id.title)).getText().toString());

        list.performItemClick(first, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        ApiServerRule.await(() -> GcmIntentServiceTest.shows(detail.getWindow().getDecorView(),
                "Parliament passes new transit budget after late-night session"));
    }
}
