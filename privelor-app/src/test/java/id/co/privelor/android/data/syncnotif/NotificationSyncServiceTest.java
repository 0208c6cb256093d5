/*
 * sync() binds a service's sync adapter and starts one sync the way the system would. It passes
 * the system uid and waits for the adapter's onFinished. The test runs the notification sync twice
 * and checks that the first run posts and stores one notification and the second adds neither.
 */
package id.co.privelor.android.data.syncnotif;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.gcm.GcmIntentServiceTest;
import id.co.privelor.android.ui.detail.DetailActivityTest;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
public class NotificationSyncServiceTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /** Binds the sync service and starts one sync on its adapter, as the system's sync manager does. */
    public static void sync(Class<? extends android.app.Service> serviceClass, String authority) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Index 0 requires an account of the app's type, so a caller must log in first; otherwise
        // this throws.
        Account account = AccountManager.get(app).getAccountsByType(AccountHelper.ACCOUNT_TYPE)[0];
        // The action string selects the adapter binder; asInterface wraps it so startSync calls
        // land directly in the adapter.
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(Robolectric.buildService(serviceClass).create().get()
                .onBind(new Intent("android.content.SyncAdapter")));
        // An atomic counter because onFinished can be called from the sync thread while the test
        // thread polls it.
        AtomicInteger finished = new AtomicInteger();
        ShadowBinder.setCallingUid(Process.SYSTEM_UID); // the adapter takes syncs from the system only
        adapter.startSync(new ISyncContext.Stub() {
            @Override public void sendHeartbeat() {
            }

            @Override public void onFinished(SyncResult result) {
                finished.incrementAndGet();
            }
        }, authority, account, new Bundle());
        // Restores the test's own uid so that later binder calls are not treated as coming from
        // the system.
        ShadowBinder.setCallingUid(Process.myUid());
        ApiServerRule.await(() -> finished.get() == 1);
        // A further main-looper pass, for work the adapter posts after it reports finished.
        ApiServerRule.await(() -> true);
    }

    /** Lets about a second pass, so that a notification still waiting for its picture (Picasso's batch delay) would be posted. */
    static void settle() throws InterruptedException {
        // Ten rounds of 100 ms on the looper clock plus 50 ms of real sleep, so that both
        // scheduled main-thread work and background threads get to move.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void syncStoresAndPostsTheLatestNotificationOnce() throws Exception {
        GcmIntentServiceTest.logIn(api);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        sync(NotificationSyncService.class, NotificationContract.AUTHORITY);
        System.gc(); // while the picture loads: Picasso holds its target weakly
        DetailActivityTest.awaitWithClock(() -> shadowOf(nm).size() > 0);
        settle();
        // Still exactly one after settling, so no second copy was posted late.
        assertEquals(1, shadowOf(nm).size());
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Parliament passes new transit budget",
                posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification is also stored once in the notification provider.
        assertEquals(1, GcmIntentServiceTest.stored());

        // A second sync of the same data must neither post nor store the notification again.
        sync(NotificationSyncService.class, NotificationContract.AUTHORITY);
        settle();
        assertEquals(1, shadowOf(nm).size());
        assertEquals(1, GcmIntentServiceTest.stored());
    }
}
