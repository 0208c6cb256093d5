package id.co.privelor.android.data.syncnotif;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.gcm.GcmIntentServiceTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class I12ScratchTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void scratch() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        GcmIntentServiceTest.logIn(api);
        com.squareup.picasso.Picasso.with(RuntimeEnvironment.getApplication()).setLoggingEnabled(true);
        NotificationSyncAdapter a = new NotificationSyncAdapter(RuntimeEnvironment.getApplication(), true);
        System.out.println("SVC " + a.notificationService);
        a.notificationService.getNotification().subscribe(r -> System.out.println("RESP " + r.data + " " + (r.data == null ? "" : r.data.pushHash)), e -> { System.out.println("ERR"); e.printStackTrace(System.out); });
        a.onPerformSync(null, new android.os.Bundle(), NotificationContract.AUTHORITY, RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient(NotificationContract.AUTHORITY), new android.content.SyncResult());
        Thread.sleep(2000);
        ApiServerRule.await(() -> true);
        System.out.println("LOGS " + api.server().store().logs());
        System.out.println("ROWS " + NotificationSyncServiceTest.rows());
        android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 20; i++) { Thread.sleep(500); ApiServerRule.await(() -> true); System.out.println("N " + org.robolectric.Shadows.shadowOf(nm).size()); }
    }
}
