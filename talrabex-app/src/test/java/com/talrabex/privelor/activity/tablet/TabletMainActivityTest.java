package com.talrabex.privelor.activity.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.AutoConnectActivity;
import com.talrabex.privelor.activity.SplashActivity;
import com.talrabex.privelor.ui.PersonalizeTopicView;
import com.talrabex.privelor.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import android.content.Context;
import java.io.OutputStream;
import org.robolectric.RuntimeEnvironment;
import com.talrabex.privelor.helper.AxisHelper;
import com.google.gson.JsonParser;

/** T16: the program on a tablet (large-screen configuration). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-land")
public class TabletMainActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void firstStartPicksTopicsAndOpensAnArticleFromTheStreamPages() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TabletWalkthroughActivity welcome = Robolectric.buildActivity(TabletWalkthroughActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        welcome.startButton.performClick();
        ShadowActivity.IntentForResult connect = shadowOf(welcome).getNextStartedActivityForResult();
        AutoConnectActivity auto = Robolectric.buildActivity(AutoConnectActivity.class, connect.intent).setup().get();
        ApiServerRule.await(() -> auto.isFinishing());
        shadowOf(welcome).receiveResult(connect.intent, shadowOf(auto).getResultCode(), shadowOf(auto).getResultIntent());

        TabletPersonalizeActivity personalize = Robolectric.buildActivity(TabletPersonalizeActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        topic(personalize, 10).performClick(); // Sexuality
        topic(personalize, 11).performClick(); // Fun & Unique
        personalize.doneButton.performClick();

        TabletMainActivity main = Robolectric.buildActivity(TabletMainActivity.class,
                shadowOf(personalize).getNextStartedActivity()).setup().get();
        ApiServerRule.await(() -> followedOnServer().equals("[topic:2, topic:4, topic:40, topic:32, topic:58, topic:51, topic:55, topic:65, topic:72, topic:63]"));
        TabletStreamFragment stream = (TabletStreamFragment) main.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        ApiServerRule.await(() -> stream.viewPager.getAdapter() != null && stream.viewPager.getAdapter().getCount() > 0);
        System.out.println("pages " + stream.viewPager.getAdapter().getCount() + " frags " + stream.getChildFragmentManager().getFragments());
        TabletPageLayout1Fragment page = null;
        for (Fragment f : stream.getChildFragmentManager().getFragments()) {
            if (f instanceof TabletPageLayout1Fragment) page = (TabletPageLayout1Fragment) f;
        }
        System.out.println("title " + page.articlesView.get(0).getClass() );
        page.articlesView.get(0).performClick();
        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        System.out.println("detail " + detailIntent);
        TabletDetailActivity detail = Robolectric.buildActivity(TabletDetailActivity.class, detailIntent).setup().get();
        ApiServerRule.await(() -> detail.articleDetail != null);
        System.out.println("detail " + detail.articleDetail.getTitle());
    }

    @Test
    public void drawerOpensMyPrivelorExploreAndSettings() throws Exception {
        long T0 = System.currentTimeMillis();
        signIn("auth/guest", "{\"device_token\":\"\",\"uuid\":\"tablet-test\"}");
        System.out.println("TT 1 " + (System.currentTimeMillis() - T0));
        AxisHelper.addDefaultAxes(RuntimeEnvironment.getApplication());
        System.out.println("TT 2 " + (System.currentTimeMillis() - T0));
        TabletMainActivity main = Robolectric.buildActivity(TabletMainActivity.class).setup().get();
        System.out.println("TT 3 " + (System.currentTimeMillis() - T0));
        NavigationDrawerToggle drawer = main.drawerToggle;
        System.out.println("TT 4 " + (System.currentTimeMillis() - T0));

        // My Privelor (the drawer's first section): a followed topic opens its stream
        android.app.Fragment section = main.getFragmentManager().findFragmentById(R.id.tv_mainContent_container);
        System.out.println("TT 5 " + (System.currentTimeMillis() - T0));
        System.out.println("section " + section);
        System.out.println("TT 6 " + (System.currentTimeMillis() - T0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("TT 7 " + (System.currentTimeMillis() - T0));
        android.app.Fragment home = main.getFragmentManager().findFragmentById(R.id.tablet_my_privelor_container);
        System.out.println("TT 8 " + (System.currentTimeMillis() - T0));
        System.out.println("home " + home);
        System.out.println("TT 9 " + (System.currentTimeMillis() - T0));
        android.widget.ListView list = (android.widget.ListView) home.getView().findViewById(R.id.list_view);
        System.out.println("TT 10 " + (System.currentTimeMillis() - T0));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println(" row " + i + " " + list.getAdapter().getItem(i));
        }
        list.getAdapter().getView(3, null, list).performClick();
        System.out.println("TT 11 " + (System.currentTimeMillis() - T0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("TT 12 " + (System.currentTimeMillis() - T0));
        TabletStreamFragment stream = (TabletStreamFragment) main.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        System.out.println("TT 13 " + (System.currentTimeMillis() - T0));
        System.out.println("stream " + stream.axisType + " " + stream.axisId + " " + stream.axisName);
        System.out.println("TT 14 " + (System.currentTimeMillis() - T0));
        ApiServerRule.await(() -> stream.viewPager != null && stream.viewPager.getAdapter() != null);
        System.out.println("TT 15 " + (System.currentTimeMillis() - T0));
        System.out.println("toolbar " + main.toolbar.getTitle());
        System.out.println("TT 16 " + (System.currentTimeMillis() - T0));

        drawer.exploreContainer.performClick();
        System.out.println("TT 17 " + (System.currentTimeMillis() - T0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("TT 18 " + (System.currentTimeMillis() - T0));
        section = main.getFragmentManager().findFragmentById(R.id.tv_mainContent_container);
        System.out.println("TT 19 " + (System.currentTimeMillis() - T0));
        System.out.println("section " + section);
        System.out.println("TT 20 " + (System.currentTimeMillis() - T0));
        com.talrabex.privelor.activity.ExploreHomeFragment explore = (com.talrabex.privelor.activity.ExploreHomeFragment) section;
        System.out.println("TT 21 " + (System.currentTimeMillis() - T0));
        android.widget.ListView groups = (android.widget.ListView) explore.getView().findViewById(R.id.list_view);
        System.out.println("TT 22 " + (System.currentTimeMillis() - T0));
        ApiServerRule.await(() -> groups.getAdapter() != null);
        System.out.println("TT 23 " + (System.currentTimeMillis() - T0));
        System.out.println("explore " + groups.getAdapter().getCount());
        System.out.println("TT 24 " + (System.currentTimeMillis() - T0));

        drawer.settingsContainer.performClick();
        System.out.println("TT 25 " + (System.currentTimeMillis() - T0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("TT 26 " + (System.currentTimeMillis() - T0));
        section = main.getFragmentManager().findFragmentById(R.id.tv_mainContent_container);
        System.out.println("TT 27 " + (System.currentTimeMillis() - T0));
        System.out.println("section " + section);
        System.out.println("TT 28 " + (System.currentTimeMillis() - T0));
        section.getView().findViewById(R.id.sign_in_action).performClick();
        System.out.println("TT 29 " + (System.currentTimeMillis() - T0));
        System.out.println("next " + shadowOf(main).getNextStartedActivity());
        System.out.println("TT 30 " + (System.currentTimeMillis() - T0));
    }

    private static PersonalizeTopicView topic(TabletPersonalizeActivity personalize, int index) {
        ViewGroup row = (ViewGroup) personalize.categoriesContainer.getChildAt(index / 2);
        return (PersonalizeTopicView) row.getChildAt(index % 2);
    }

    /** Signs in on the stand-in server and keeps the account as the app's sign-in screens do. */
    private void signIn(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(api.server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        JsonObject account = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        Context context = RuntimeEnvironment.getApplication();
        PrefUtil.saveAccessToken(context, account.getAsJsonObject("token").get("access_token").getAsString());
        PrefUtil.saveUserId(context, account.get("id").getAsLong());
        PrefUtil.saveRegistrationProvider(context, account.getAsJsonObject("registered_via").get("provider").getAsString());
    }

    /** The axes the server keeps for the app's account, as type:id in its order. */
    private String followedOnServer() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(api.server().baseUrl() + "axis/me").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + PrefUtil.getAccessToken(org.robolectric.RuntimeEnvironment.getApplication()));
        List<String> axes = new ArrayList<String>();
        for (JsonElement e : new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject().getAsJsonArray("data")) {
            axes.add(e.getAsJsonObject().get("type").getAsString() + ":" + e.getAsJsonObject().get("id").getAsString());
        }
        return axes.toString();
    }
}
