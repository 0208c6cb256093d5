package com.talrabex.privelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void firstStartMakesGuestAccountAndShowsTopStories() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WalkthroughActivity.class.getName(), next.getComponent().getClassName());

        WalkthroughActivity walkthrough = Robolectric.buildActivity(WalkthroughActivity.class, next).setup().get();
        walkthrough.findViewById(R.id.start).performClick();
        ShadowActivity.IntentForResult connect = shadowOf(walkthrough).getNextStartedActivityForResult();
        assertEquals(AutoConnectActivity.class.getName(), connect.intent.getComponent().getClassName());

        final AutoConnectActivity auto = Robolectric.buildActivity(AutoConnectActivity.class, connect.intent).setup().get();
        ApiServerRule.await(() -> auto.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auto).getResultCode());

        shadowOf(walkthrough).receiveResult(connect.intent, Activity.RESULT_OK, shadowOf(auto).getResultIntent());
        Intent list = shadowOf(walkthrough).getNextStartedActivity();
        final ArticleListActivity articles = Robolectric.buildActivity(ArticleListActivity.class, list).setup().get();
        ApiServerRule.await(() -> articles.listView != null && articles.listView.getCount() > 0);
        System.out.println("rows: " + articles.listView.getCount());
    }
}
