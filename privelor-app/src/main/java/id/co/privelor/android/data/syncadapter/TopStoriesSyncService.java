/*
 * Android service that gives the system the binder of one FeedSyncAdapter. The adapter is created
 * in onCreate under a class-wide lock, and onBind relies on onCreate having run first.
 */
package id.co.privelor.android.data.syncadapter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.FeedSyncAdapter;

public class TopStoriesSyncService extends Service {
    private static final Object lock = new Object();
    private FeedSyncAdapter syncAdapter = null;

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (lock) {
            if (syncAdapter == null) {
                syncAdapter = new FeedSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
