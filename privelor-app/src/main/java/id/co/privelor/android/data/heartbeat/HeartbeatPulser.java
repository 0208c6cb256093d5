package id.co.privelor.android.data.heartbeat;

import android.app.IntentService;
import android.content.Intent;

import id.co.privelor.android.data.account.AccountHelper;

import timber.log.Timber;
import unnamed.AppComponent;
import unnamed.LogSender;

/**
 * One heartbeat per start: while an account is logged in, logs that the app is alive and sends
 * the buffered logs right away. Without an account nothing is logged.
 */
public class HeartbeatPulser extends IntentService {
    /**
     * Action code of the heartbeat log. No other log uses 0.
     */
    static final int HEARTBEAT_ACTION = 0;
    static final String HEARTBEAT_ORIGIN = "heartbeat";

    public AccountHelper accountHelper;
    public LogSender logger;

    public HeartbeatPulser() {
        super("HeartbeatPulser");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponent.obtain(this).inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!accountHelper.isLoggedIn()) {
            Timber.d("No account, heartbeat skipped");
            return;
        }
        logger.sendLog(HEARTBEAT_ACTION, HEARTBEAT_ORIGIN);
        logger.flush();
    }
}
