package com.talrabex.privelor.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.talrabex.privelor.activity.ArticleDetailActivity;
import com.talrabex.privelor.activity.ArticleListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void signedIn() {
        app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
                .putString("access_token", "token-of-a-reader").commit();
    }

    /** GCM delivers a message to the manifest's receiver, which hands it on to GcmIntentService. */
    private void deliver(String data) {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(app.getPackageName()).putExtra("data", data));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(GcmIntentService.class, started).handleIntent();
    }

    @Test
    public void articlePushPostsNotificationThatOpensTheArticleOnce() throws Exception {
        String push = "{\"alert\":\"Rates hold\",\"target\":\"privelor://article/102\",\"push_hash\":\"h-102\"}";

        deliver(push);
        deliver(push);

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Rates hold", shadowOf(posted.get(0)).getContentText().toString());

        posted.get(0).contentIntent.send();
        // the article on top, its stream beneath it
        Intent detail = shadowOf(app).getNextStartedActivity();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(102L, detail.getLongExtra("article_id", 0));
        assertEquals(ArticleListActivity.class.getName(), list.getComponent().getClassName());
    }
}
