package id.co.privelor.android.data.syncnotif;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import timber.log.Timber;

/**
 * Notification sync service will listen when the sync adapter is binding
 * and provides notification sync adapter instance.
 */
public class NotificationSyncService extends Service {


    /**
     * The lock and adapter are static so every instance of this service shares one adapter,
     * created at most once per process.
     */
    private static final Object syncLock = new Object();
    private static NotificationSyncAdapter syncAdapter = null;

    /**
     * When the service is created for the first time, create a new sync adapter
     * and hold it in a static field. The system then gets the adapter binder
     * from it in {@link #onBind(Intent)}.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Timber.i("Notification service created");
        synchronized (syncLock) {
            if (syncAdapter == null) {
                // The application context is passed so the long-lived static adapter does not hold
                // on to this service instance.
                syncAdapter = new NotificationSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.i("Notification service destroyed");
    }

    /**
     * This notification sync service only provides sync adapter to the system.
     *
     * @param intent not used here.
     * @return the notification sync adapter binder
     */
    @Override
    public IBinder onBind(Intent intent) {
        // This relies on onCreate having run first; the system always calls onCreate before
        // onBind, so the adapter is set here.
        return syncAdapter.getSyncAdapterBinder();
    }
}
