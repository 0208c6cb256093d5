/*
 * Drives the top stories widget end to end under Robolectric against the API server rule. The
 * first test logs in, places and configures a widget, and loads its rows through the service's
 * RemoteViews factory on a separate thread. It then renders the first row inside a real ListView,
 * clicks it and checks that the detail screen opens and shows the article. The second test places
 * the widget with no account and checks that configuration reports cancel until the welcome login
 * hands back OK.
 */
package id.co.privelor.android.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.gcm.GcmIntentServiceTest;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.welcome.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopStoriesWidgetProviderTest {
    /**
     * Each test gets a freshly seeded server; the twelve stories and the first headline asserted
     * below come from that seed.
     */
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void widgetListsTopStoriesAndATapOpensTheArticle() throws Exception {
        // Login has to come before configuration: without an account the configure screen cancels,
        // as the second test shows.
        GcmIntentServiceTest.logIn(api);
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);

        // the launcher places the widget and runs its configure step
        int widgetId = shadowOf(widgets).createWidget(TopStoriesWidgetProvider.class, R.layout.widget_top_stories);
        Activity configure = Robolectric.buildActivity(WidgetConfiguration.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        // Lets main-thread work posted during configuration run before the widget's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.widget_list);

        // ... then binds the rows' service and loads them off its main thread
        Intent adapter = new Intent(app, TopStoriesWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The same intent, carrying the widget id, both creates the service and asks it for the
        // row factory.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(TopStoriesWidgetService.class, adapter)
                .create().get().onGetViewFactory(adapter);
        rows.onCreate();
        RemoteViews[] row = new RemoteViews[1];
        // The one-element array carries the row out of the lambda; join() guarantees that the
        // count and row[0] are filled before the asserts read them.
        Thread binder = new Thread(() -> {
            rows.onDataSetChanged();
            row[0] = rows.getViewAt(0);
        });
        binder.start();
        binder.join();
        assertEquals(13, rows.getCount()); // twelve stories and the "more" row
        row[0].addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD); // as the launcher's list adapter marks its rows
        // Applying into a FrameLayout gives the inflated row a parent for its layout params.
        View first = row[0].apply(app, new FrameLayout(app));
        assertEquals("Parliament passes new transit budget after late-night session",
                ((TextView) first.findViewById(R.id.title)).getText().toString());

        // the launcher's list shows the row and takes the tap
        list.setAdapter(new ArrayAdapter<String>(app, 0, new String[] {"row"}) {
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                return first;
            }
        });
        // Measuring and laying out at 480 by 800 makes the list create child 0; without this pass
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The start is recorded on the application's shadow because the click does not come from
        // an activity.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        // The detail screen fetches the article from the server, so the headline appears only
        // after that call returns.
        ApiServerRule.await(() -> GcmIntentServiceTest.shows(detail.getWindow().getDecorView(),
                "Parliament passes new transit budget after late-night session"));
    }

    @Test
    public void withoutAnAccountTheWidgetIsPlacedOnlyAfterTheWelcomeLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The welcome login path would otherwise try to bind the advertising-id service.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(TopStoriesWidgetProvider.class,
                R.layout.widget_top_stories);
        Activity configure = Robolectric.buildActivity(WidgetConfiguration.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        // Without an account, configuration reports cancel and launches the login screen instead.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(configure).getResultCode());

        Intent login = shadowOf(configure).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), login.getComponent().getClassName());
        // The welcome screen is started with the very intent that configuration sent, so it
        // finishes back to the widget.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, login).setup().get();
        ApiServerRule.await(welcome::isFinishing); // guest login done: back to the widget, not home
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());

        // Passing welcome's result back to configuration is what turns its own result into OK.
        shadowOf(configure).receiveResult(login, shadowOf(welcome).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
    }
}
