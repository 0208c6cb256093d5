/*
 * Exercises the list and flipper home-screen widgets end to end against the ApiServerRule server.
 * Before each test, a real login request fetches a token and stores it in shared preferences.
 * addWidget creates a widget through the shadowed AppWidgetManager, and runFetches then stands in
 * for the system: it idles the main looper, starts every queued WidgetFetchService and waits for
 * their DATA_FETCHED broadcasts. showRows builds a row service's factory, loads its rows on a
 * worker thread and binds them to the widget's listView through a plain adapter, so counts and
 * taps can be checked. The Launcher shadow records the view id last reported as changed.
 */
package com.talrabex.privelor.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.ArticleDetailActivity;
import com.talrabex.privelor.activity.FilterActivity;
import com.talrabex.privelor.activity.WidgetConfigActivity;
import com.talrabex.privelor.helper.AxisHelper;
import com.talrabex.privelor.widget.flipper.PrivelorFlipperWidgetProvider;
import com.talrabex.privelor.widget.flipper.WidgetFlipService;
import com.talrabex.privelor.widget.list.PrivelorWidgetProvider;
import com.talrabex.privelor.widget.list.WidgetService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The home-screen widgets, driven as the launcher drives them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetsTest.Launcher.class)
public class WidgetsTest {
    /**
     * The server answers both the login below and the requests the fetch services make.
     */
    @Rule public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager widgets = AppWidgetManager.getInstance(app);

    /** The seed reader is signed in: the token the server gave is kept where the app keeps it. */
    @Before
    public void signIn() throws Exception {
        // setDoOutput turns the request into a POST with a JSON body, and the reply is read for
        // token.access_token.
        HttpURLConnection c = (HttpURLConnection) new URL(api.server().baseUrl() + "auth/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"email\":\"reader@news.example\",\"password\":\"secret123\"}".getBytes("UTF-8"));
        }
        String token = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject()
                .getAsJsonObject("token").get("access_token").getAsString();
        // commit writes synchronously, so the token is in place before any provider or service
        // runs.
        app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("access_token", token).commit();
    }

    /** Runs the fetches the providers started, as the system would, until each has answered its provider. */
    private void runFetches() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // broadcasts on their way reach the providers
        // Broadcasts already seen are counted first, so the wait targets only new replies: with 2
        // seen and 1 fetch started, it waits for 3.
        int answered = fetchedBroadcasts();
        int started = 0;
        Intent fetch;
        while ((fetch = shadowOf(app).getNextStartedService()) != null) {
            // Started services are only recorded, so each one is built here and its onStartCommand
            // is called with a rising start id.
            Robolectric.buildService(WidgetFetchService.class, fetch).create().startCommand(0, ++started);
        }
        int expected = answered + started;
        // Each started fetch is expected to send one DATA_FETCHED broadcast, and the wait ends
        // once the total reaches that sum.
        ApiServerRule.await(() -> fetchedBroadcasts() == expected);
    }

    private int fetchedBroadcasts() {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // Any action ending in DATA_FETCHED counts, whichever provider it answers.
            n += i.getAction() != null && i.getAction().endsWith("DATA_FETCHED") ? 1 : 0;
        }
        return n;
    }

    /** What the launcher does on a data change: asks the widget's row service again and shows its rows. */
    @SuppressWarnings("unchecked")
    private AdapterView<?> showRows(int widgetId, Class<? extends RemoteViewsService> rowService) throws Exception {
        // The widget id extra tells the factory which widget's settings to build rows for.
        Intent binding = new Intent(app, rowService).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        RemoteViewsService.RemoteViewsFactory factory =
                Robolectric.buildService(rowService, binding).create().get().onGetViewFactory(binding);
        // the launcher asks for the rows on a thread of its own (they may load images)
        final List<RemoteViews> rows = new ArrayList<>();
        Thread binder = new Thread(() -> {
            // onDataSetChanged runs before getCount and getViewAt, so the factory has its data
            // loaded before rows are requested.
            factory.onDataSetChanged();
            for (int i = 0; i < factory.getCount(); i++) {
                rows.add(factory.getViewAt(i));
            }
        });
        binder.start();
        // Joining ensures rows is complete before the adapter below reads it.
        binder.join();
        // Both widget kinds are looked up by R.id.listView, so each widget layout must carry that
        // id on its collection view.
        AdapterView<Adapter> list = shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.listView);
        list.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return rows.size(); }
            @Override public Object getItem(int position) { return null; }
            @Override public long getItemId(int position) { return position; }
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                RemoteViews row = rows.get(position);
                // Each row is marked as a collection child before it is applied, as a launcher
                // does for rows of a collection.
                ReflectionHelpers.callInstanceMethod(row, "addFlags", // FLAG_WIDGET_IS_COLLECTION_CHILD
                        ReflectionHelpers.ClassParameter.from(int.class, 2));
                return row.apply(app, parent);
            }
        });
        // Measuring and laying out on a 1080 by 1920 area creates the child views that getChildAt
        // later returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private int addWidget(Class<? extends AppWidgetProvider> provider, int layout) throws Exception {
        // The new widget's provider queues its fetch, and runFetches completes it before the id is
        // returned.
        int widgetId = shadowOf(widgets).createWidget(provider, layout);
        runFetches();
        return widgetId;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The launcher's side of a data change: the last view of a widget told that its data changed. */
    @Implements(AppWidgetManager.class)
    public static class Launcher extends ShadowAppWidgetManager {
        /**
         * Static so tests can read it without holding the shadow instance; it keeps the last value
         * until the next notification.
         */
        static int changedView;

        @Implementation
        protected void notifyAppWidgetViewDataChanged(int appWidgetId, int viewId) {
            // Only the view id is kept, not which widget it belonged to.
            changedView = viewId;
        }
    }

    @Test
    public void listWidgetShowsTopStoriesAndARowTapOpensTheArticle() throws Exception {
        // a launcher first opens the configure screen that the provider names, and adds the widget only on its OK
        XmlResourceParser info = app.getPackageManager().getReceiverInfo(new ComponentName(app, PrivelorWidgetProvider.class),
                PackageManager.GET_META_DATA).loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        // Advances to the root element of the provider XML, where a configure attribute would be.
        while (info.next() != XmlResourceParser.START_TAG) { }
        // The provider names no configure screen, so adding the widget directly matches what a
        // launcher would do.
        assertNull(info.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"));
        int widgetId = addWidget(PrivelorWidgetProvider.class, R.layout.widget_layout);

        AdapterView<?> list = showRows(widgetId, WidgetService.class);
        View row = list.getChildAt(0);
        assertEquals("Parliament passes new transit budget after late-night session", text(row, R.id.textView));

        // A row tap first starts FilterActivity, and that activity, once created, starts the
        // article itself.
        list.performItemClick(row, 0, 0);
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(FilterActivity.class, tap).create();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Article 101 is the one whose title the first row showed.
        assertEquals(101L, opened.getLongExtra("article_id", 0));
    }

    @Test
    public void flipperWidgetPagesThroughTopStories() throws Exception {
        int widgetId = addWidget(PrivelorFlipperWidgetProvider.class, R.layout.widget_flip_layout);

        AdapterView<?> pages = showRows(widgetId, WidgetFlipService.class);
        // The flipper's row service yields seven pages for Top Stories.
        assertEquals(7, pages.getCount());
        assertEquals("Parliament passes new transit budget after late-night session",
                text(pages.getChildAt(0), R.id.flipTextView));
    }

    @Test
    public void topicPickedOnTheConfigScreenIsWhatTheListWidgetShows() throws Exception {
        // The default axes give the config screen its topic choices, Technology among them.
        AxisHelper.addDefaultAxes(app);
        // The added article is expected to appear below as the fourth row of the chosen topic.
        api.server().store().addArticle("Quiet keyboards win the open-office vote", 301, 40);
        int widgetId = addWidget(PrivelorWidgetProvider.class, R.layout.widget_layout);

        // setup runs the activity through resume, so its views can take clicks.
        WidgetConfigActivity config = Robolectric.buildActivity(WidgetConfigActivity.class).setup().get();
        config.findViewById(R.id.widget_topic_container).performClick();
        // Each topic row is built from the dialog's adapter so Technology can be found by its
        // title and clicked.
        ListView topics = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list);
        for (int i = 0; i < topics.getAdapter().getCount(); i++) {
            View topic = topics.getAdapter().getView(i, null, topics);
            if (text(topic, R.id.widget_text_alert_title).equals("Technology")) {
                topic.performClick();
                break;
            }
        }
        // Leaving the screen must report the list view as changed, which the next line checks; the
        // fetch this triggers is then run.
        config.onBackPressed();
        assertEquals(R.id.listView, Launcher.changedView);
        runFetches();

        AdapterView<?> rows = showRows(widgetId, WidgetService.class);
        assertEquals("Smartphone makers race to fold screens without creases", text(rows.getChildAt(0), R.id.textView));
        assertEquals("Quiet keyboards win the open-office vote", text(rows.getChildAt(3), R.id.textView));
        int flipperId = addWidget(PrivelorFlipperWidgetProvider.class, R.layout.widget_flip_layout);
        // A flipper added after the choice shows four pages, not the seven it showed for Top
        // Stories.
        assertEquals(4, showRows(flipperId, WidgetFlipService.class).getCount());
    }
}
