/*
 * Follows the app's start on a phone where PlayServicesPresent reports Google Play services as
 * available. On a first start the splash opens the walkthrough and a push id is obtained. The
 * walkthrough's start button then leads to AutoConnectActivity, which creates a guest account with
 * that push id registered, and its result opens the top stories list. On a start with a saved
 * sign-in, nothing opens until the main looper has advanced one second; then the article list
 * opens and the device is sent to the server. The System.out lines print the path taken as
 * readable steps.
 */
package com.talrabex.privelor.activity;

import static com.talrabex.privelor.activity.ArticleListActivityTest.signIn;
import static com.talrabex.privelor.activity.ArticleListActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The program's start, from the launcher on a phone with Google Play services. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashActivityTest.PlayServicesPresent.class)
public class SplashActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void firstStartMakesGuestAccountAndShowsTopStories() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Prints the splash wording only when it is visible.
        System.out.println("Launcher SplashActivity: splash image"
                + (splash.splashWording.getVisibility() == View.VISIBLE ? ", \"" + splash.splashWording.getText() + "\"" : ""));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WalkthroughActivity.class.getName(), next.getComponent().getClassName());
        // The push id arrives asynchronously; waiting for a non-empty token gives the device check
        // below a value to compare against.
        ApiServerRule.await(() -> !PrefUtil.getGcmToken(splash).isEmpty());
        String pushId = PrefUtil.getGcmToken(splash);

        WalkthroughActivity walkthrough = Robolectric.buildActivity(WalkthroughActivity.class, next).setup().get();
        TextView start = (TextView) walkthrough.findViewById(R.id.start);
        System.out.println(" -> WalkthroughActivity: button \"" + start.getText() + "\"");
        start.performClick();
        ShadowActivity.IntentForResult connect = shadowOf(walkthrough).getNextStartedActivityForResult();
        // The walkthrough's for-result intent builds AutoConnectActivity and is later reused to
        // deliver its result back.
        AutoConnectActivity auto = Robolectric.buildActivity(AutoConnectActivity.class, connect.intent).setup().get();
        ApiServerRule.await(() -> auto.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auto).getResultCode());
        // The new account's id comes back in the "key_user_id" extra; 0 is only the default for a
        // missing extra.
        long userId = shadowOf(auto).getResultIntent().getLongExtra("key_user_id", 0);
        assertTrue(PrefUtil.isGuest(auto));
        // The push id captured earlier must be among this guest user's devices on the server.
        assertTrue(api.server().store().devices(userId).containsValue(pushId));
        System.out.println(" -> AutoConnectActivity: guest account " + userId + " on the server, push id " + pushId);

        // Delivering AutoConnectActivity's result to the walkthrough is what makes it start the
        // article list.
        shadowOf(walkthrough).receiveResult(connect.intent, Activity.RESULT_OK, shadowOf(auto).getResultIntent());
        ArticleListActivity articles = Robolectric.buildActivity(ArticleListActivity.class,
                shadowOf(walkthrough).getNextStartedActivity()).setup().get();
        ApiServerRule.await(() -> articles.listView != null);
        List<String> shown = titles(articles.listView);
        assertEquals("Parliament passes new transit budget after late-night session", shown.get(0));
        // The first title and the action bar title together show that the top stories stream
        // opened.
        assertEquals("Top Stories", ArticleListActivityTest.actionBarTitle(articles));
        System.out.println(" -> ArticleListActivity: top stories, " + shown.size() + " articles: " + shown.subList(0, 3) + " ...");
    }

    @Test
    public void signedInStartSendsThePushIdAndOpensTheStreamAfterASecond() throws Exception {
        // signIn and titles are helpers from ArticleListActivityTest; here the start begins with
        // the reader's saved sign-in.
        signIn("auth/login", "{\"email\":\"reader@news.example\",\"password\":\"secret123\"}");
        Context context = RuntimeEnvironment.getApplication();
        AtomicBoolean deviceRequestFinished = new AtomicBoolean();
        RequestQueue queue = VolleyManager.getInstance(context).getRequestQueue();
        // The listener can only move the flag from false to true, and only for a request whose URL
        // ends in "/device"; later requests cannot reset it.
        RequestQueue.RequestFinishedListener<Object> listener =
                request -> deviceRequestFinished.compareAndSet(false, request.getUrl().endsWith("/device"));
        queue.addRequestFinishedListener(listener);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after setup nothing has been started yet, because the next screen waits on a
        // delay.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advancing the main looper's clock by exactly one second runs the delayed start of the
        // article list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ArticleListActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        long reader = api.server().store().userIdByEmail("reader@news.example");
        ApiServerRule.await(() -> api.server().store().devices(reader).containsValue(PrefUtil.getGcmToken(context)));
        // the app's request queue outlives this test: let it finish the device request, or later ones wait on it
        ApiServerRule.await(() -> deviceRequestFinished.get());
        // Removing the listener keeps requests from later tests on the same queue from touching
        // this test's flag.
        queue.removeRequestFinishedListener(listener);
    }

    /** The phone has Google Play services (Robolectric's device has none), so push registration runs. */
    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServicesPresent {
        @Implementation
        public static int isGooglePlayServicesAvailable(Context context) {
            // Returning SUCCESS makes the app's Play services check pass, so push registration
            // runs.
            return ConnectionResult.SUCCESS;
        }
    }
}
