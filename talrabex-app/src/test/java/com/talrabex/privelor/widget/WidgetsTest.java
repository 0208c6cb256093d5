package com.talrabex.privelor.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.FilterActivity;
import com.talrabex.privelor.widget.list.PrivelorWidgetProvider;
import com.talrabex.privelor.widget.list.WidgetService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs the seed reader in on the stand-in server and keeps the token as the app does. */
    private void signIn() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(api.server().baseUrl() + "auth/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"email\":\"reader@news.example\",\"password\":\"secret123\"}".getBytes("UTF-8"));
        }
        JsonObject account = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        String token = account.getAsJsonObject("token").get("access_token").getAsString();
        app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("access_token", token).commit();
    }

    @Test
    public void listWidgetShowsTheStreamAndARowTapOpensTheArticle() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        signIn();
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(PrivelorWidgetProvider.class, R.layout.widget_layout);

        // the host runs the fetch the update started
        Intent fetch = shadowOf(app).getNextStartedService();
        Robolectric.buildService(WidgetFetchService.class, fetch).create().startCommand(0, 1);
        ApiServerRule.await(() -> !WidgetDataManager.getInstance(app, "top_stories", 0).getArticles().isEmpty());

        Intent adapter = new Intent(app, WidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        android.widget.RemoteViewsService.RemoteViewsFactory rows =
                Robolectric.buildService(WidgetService.class, adapter).create().get().onGetViewFactory(adapter);
        rows.onDataSetChanged();
        RemoteViews first = rows.getViewAt(0);
        ReflectionHelpers.callInstanceMethod(first, "addFlags",
                ReflectionHelpers.ClassParameter.from(int.class, 2));
        View row = first.apply(app, new FrameLayout(app));
        assertEquals("Parliament passes new transit budget after late-night session",
                ((TextView) row.findViewById(R.id.textView)).getText().toString());

        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
        ListView list = widget.findViewById(R.id.listView);
        System.out.println("LIST " + list + " adapter " + list.getAdapter() + " listener " + list.getOnItemClickListener());
        FrameLayout holder = new FrameLayout(app);
        holder.addView(row);
        list.getOnItemClickListener().onItemClick(list, row, 0, 0);
        Intent tap = shadowOf(app).getNextStartedActivity();
        System.out.println("TAP " + tap + " " + tap.getData());
        assertEquals(FilterActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("privelor://article/101", tap.getDataString());
    }
}
