/*
 * Tests the My Privelor editor: topics are reordered and deleted, stored locally in PrivelorDb
 * order, and synced to the server when the stream receives the editor's result. openEditor records
 * the stream activity and its for-result intent in two fields, so the first test can deliver the
 * result that starts the sync. The static sign-in and top-stories helpers are shared with
 * ExploreHomeActivityTest. They post the guest sign-in to the rule's server over plain
 * HttpURLConnection and keep the returned account in PrefUtil.
 */
package com.talrabex.privelor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.helper.AxisHelper;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.service.SyncAxisService;
import com.talrabex.privelor.ui.CircularView;
import com.talrabex.privelor.util.IntentProvider;
import com.talrabex.privelor.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** My Privelor, the followed topics kept on the device and synced to the server. */
@RunWith(RobolectricTestRunner.class)
public class MyPrivelorHomeActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void editedTopicsAreSavedInOrderAndSyncedToTheServer() throws Exception {
        MyPrivelorEditFragment edit = openEditor();
        // Soccer goes from index 6 to 0, and the six rows above it each move down one.
        edit.listView.moveItem(6, 0);   // drag Soccer to the top
        // The deletion reaches PrivelorDb at once, with no Done tap needed.
        deleteRow(edit, "Travel");
        menu(edit.getActivity(), R.id.action_done);
        edit.getActivity().onBackPressed();

        // Stored order follows the edited list: Soccer first, then the six rows it passed, with
        // Travel gone.
        assertEquals("[Soccer, News, Technology, Business & Economy, Entertainment, Fun & Unique, Healthy Living]", storedTopics());
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // Even a cancelled result from My Privelor makes the stream start a sync, which is checked
        // next.
        shadowOf(articles).receiveResult(myPrivelorIntent.intent, Activity.RESULT_CANCELED, null);
        Intent sync = shadowOf(articles).getNextStartedService();
        assertEquals(SyncAxisService.class.getName(), sync.getComponent().getClassName());
        // Robolectric only records the service start, so the service is run by hand.
        Robolectric.buildService(SyncAxisService.class, sync).create().startCommand(0, 1);
        long user = PrefUtil.getUserId(RuntimeEnvironment.getApplication());
        // The whole follows list is compared as one string, so the server order must match as well
        // as the contents.
        ApiServerRule.await(() -> "[topic:51, topic:99, topic:40, topic:32, topic:58, topic:59, topic:76]".equals(api.server().store().follows(user).toString()));
    }

    @Test
    public void fiveTopicsMustStayAndBackWhileEditingAsksToSave() throws Exception {
        MyPrivelorEditFragment edit = openEditor();
        deleteRow(edit, "Travel");
        deleteRow(edit, "Soccer");
        deleteRow(edit, "News");
        deleteRow(edit, "Technology");
        // After Travel, Soccer and News go, five topics remain, so the fourth delete is refused.
        assertEquals("We're sorry you can't delete more topics, you must have at least 5 topics", ShadowToast.getTextOfLatestToast());
        // Deletions were stored without a Done tap, and the refused Technology stays.
        assertEquals("[Technology, Business & Economy, Entertainment, Fun & Unique, Healthy Living]", storedTopics());

        // Healthy Living is at index 4 of the five remaining rows.
        edit.listView.moveItem(4, 0);   // drag Healthy Living to the top
        // A reorder that has not been saved makes back ask for confirmation instead of leaving.
        edit.getActivity().onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(edit.getString(R.string.my_privelor_confirm_exit), shadowOf(confirm).getMessage().toString());
        // The positive button saves the reorder, and it is stored after the looper drains.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("[Healthy Living, Technology, Business & Economy, Entertainment, Fun & Unique]", storedTopics());
    }

    /**
     * Set by openEditor; the first test hands the My Privelor result back to this activity.
     */
    private ArticleListActivity articles;
    /**
     * The request the stream made, kept so its result can be delivered with the matching intent.
     */
    private ShadowActivity.IntentForResult myPrivelorIntent;

    /** Signs a guest in with the default topics, opens "View All" on the topic wheel and taps Edit. */
    private MyPrivelorEditFragment openEditor() throws Exception {
        articles = openTopStoriesAsGuest(api);
        // The wheel item is driven by a raw touch down and up rather than performClick.
        tap(wheelItem(articles, "view_all"));
        // View all is started for a result, which later triggers the sync.
        myPrivelorIntent = shadowOf(articles).getNextStartedActivityForResult();
        MyPrivelorHomeActivity home = Robolectric.buildActivity(MyPrivelorHomeActivity.class, myPrivelorIntent.intent).setup().get();
        menu(home, R.id.action_edit);
        // Drains the looper so the edit fragment is attached before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (MyPrivelorEditFragment) home.getFragmentManager().findFragmentById(R.id.tablet_my_privelor_container);
    }

    /** A guest with the default topics, as the first start leaves them. */
    static void signInGuestWithDefaultTopics(ApiServerRule api) throws Exception {
        signIn(api, "auth/guest", "{\"device_token\":\"\",\"uuid\":\"topics-test\"}");
        // The sign-in only saves the account, so the default topics are added to the local store
        // here.
        AxisHelper.addDefaultAxes(RuntimeEnvironment.getApplication());
    }

    /** Such a guest on top stories, with the topic wheel open. */
    static ArticleListActivity openTopStoriesAsGuest(ApiServerRule api) throws Exception {
        signInGuestWithDefaultTopics(api);
        Context context = RuntimeEnvironment.getApplication();
        ArticleListActivity articles = Robolectric.buildActivity(ArticleListActivity.class, IntentProvider.createTopStoriesIntent(context)).setup().get();
        // The stream fills asynchronously, so the wheel is opened only once its list exists.
        ApiServerRule.await(() -> articles.listView != null);
        articles.axisButton.performClick();
        return articles;
    }

    /** Signs in on the stand-in server and keeps the account as the app's sign-in screens do. */
    private static void signIn(ApiServerRule api, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(api.server().baseUrl() + path).openConnection();
        // Setting doOutput makes HttpURLConnection send a POST with the JSON body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        // getInputStream throws on an error status, which fails the calling test before anything
        // is saved.
        JsonObject account = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        Context context = RuntimeEnvironment.getApplication();
        // The access token, user id and provider are saved from the response's token, id and
        // registered_via objects.
        PrefUtil.saveAccessToken(context, account.getAsJsonObject("token").get("access_token").getAsString());
        PrefUtil.saveUserId(context, account.get("id").getAsLong());
        PrefUtil.saveRegistrationProvider(context, account.getAsJsonObject("registered_via").get("provider").getAsString());
    }

    /** Taps an item of the My Privelor toolbar. */
    private static void menu(Activity activity, int item) {
        ((Toolbar) activity.findViewById(R.id.tablet_my_privelor_toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    private static CircularView wheelItem(ArticleListActivity activity, String type) {
        List<View> all = new ArrayList<View>();
        // Flattens the wheel's view tree, parents before children, so nested items are searched
        // too.
        collect(activity.circularController, all);
        for (View v : all) {
            // The first CircularView whose tag_axis_type equals the type wins, for example
            // "view_all".
            if (v instanceof CircularView && type.equals(v.getTag(R.id.tag_axis_type))) return (CircularView) v;
        }
        throw new AssertionError("no " + type + " on the wheel");
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t; the up comes 50 ms later at the same local point (10,
        // 10).
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void deleteRow(MyPrivelorEditFragment edit, String title) {
        for (int i = 0; i < edit.adapter.getCount(); i++) {
            // Matches on the adapter item's title and deletes only the first row with that title.
            if (title.equals(edit.adapter.getItem(i).title)) {
                // A fresh row view is built for that position and its delete button clicked, so
                // the row needs no scrolling into view.
                edit.adapter.getView(i, null, edit.listView).findViewById(R.id.delete_topic).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String storedTopics() {
        List<String> titles = new ArrayList<String>();
        // Titles in the order getAxes returns, joined by List.toString as "[a, b]".
        for (Axis axis : PrivelorDb.getInstance(RuntimeEnvironment.getApplication()).getAxes()) titles.add(axis.title);
        return titles.toString();
    }
}
