package id.co.privelor.android.data.syncnotif;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.data.provider.FeedStreamContentProvider;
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
        android.content.SyncResult r = null;
        android.content.ISyncAdapter adapter = android.content.ISyncAdapter.Stub.asInterface(org.robolectric.Robolectric.buildService(id.co.privelor.android.data.syncadapter.TopStoriesSyncService.class).create().get()
                .onBind(new android.content.Intent("android.content.SyncAdapter")));
        System.out.println("ADAPTER " + adapter);
        android.accounts.Account account = android.accounts.AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType(id.co.privelor.android.data.account.AccountHelper.ACCOUNT_TYPE)[0];
        org.robolectric.shadows.ShadowBinder.setCallingUid(android.os.Process.SYSTEM_UID);
        adapter.startSync(new android.content.ISyncContext.Stub() {
            @Override public void sendHeartbeat() {
            }

            @Override public void onFinished(android.content.SyncResult result) {
                System.out.println("FINISHED " + result + " on " + Thread.currentThread());
                new Throwable().printStackTrace(System.out);
            }
        }, FeedStreamContentProvider.AUTHORITY, account, new android.os.Bundle());
        Thread.sleep(2000);
        ApiServerRule.await(() -> true);
        System.out.println("RESULT " + r);
        android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(android.net.Uri.withAppendedPath(FeedStreamContentProvider.FEED_STREAM_URI, "top_stories"), null, null, null, null);
        System.out.println("FEEDS " + c.getCount());
        c = RuntimeEnvironment.getApplication().getContentResolver().query(FeedStreamContentProvider.STREAM_INFO_URI, null, null, null, null);
        System.out.println("INFO " + c.getCount());
        c = id.co.privelor.android.data.database.StreamDBHelper.getInstance(RuntimeEnvironment.getApplication(), null).getReadableDatabase().rawQuery("select count(*) from feeds", null); c.moveToFirst();
        System.out.println("RAW " + c.getInt(0));
    }
}
