package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.cookpad.puree.Puree;
import com.cookpad.puree.PureeConfiguration;
import com.google.gson.JsonObject;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.heartbeat.HeartbeatPulser;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.logging.PrivelorJsonLog;
import id.co.privelor.android.data.logging.PrivelorLog;
import id.co.privelor.android.data.logging.PrivelorOutLogcatBuffer;
import id.co.privelor.android.data.logging.PrivelorStringLog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Sends the app's event logs: each log is an action code, where it happened (origin) and an
 * optional property, stamped with the user, device, network and app version. Logs go to Puree,
 * whose PrivelorOutLogcatBuffer sends them in batches to the logging service once an account is
 * logged in. Creating the sender starts Puree with that buffer and the start's one heartbeat.
 */
public class LogSender {
    private final AccountHelper accountHelper;
    private final AppSettings appSettings;
    private final Context context;
    private final PrivelorOutLogcatBuffer buffer;

    public LogSender(AccountHelper accountHelper, AppSettings appSettings, Context context) {
        this.accountHelper = accountHelper;
        this.appSettings = appSettings;
        this.context = context.getApplicationContext();
        this.buffer = new PrivelorOutLogcatBuffer(this.context);
        Puree.initialize(new PureeConfiguration.Builder(this.context)
                .register(PrivelorStringLog.class, buffer)
                .register(PrivelorJsonLog.class, buffer)
                .build());
        this.context.startService(new Intent(this.context, HeartbeatPulser.class));
    }

    /**
     * Joins an origin and its detail the way origins are written, e.g. "article_list/top_stories".
     */
    public static String setMsgFormat(String origin, String detail) {
        return String.format("%s/%s", origin, detail);
    }

    public void sendLog(int action, String origin) {
        Puree.send(new PrivelorStringLog(metas(action, origin, null)));
    }

    public void sendLog(int action, String origin, String property) {
        Puree.send(new PrivelorStringLog(metas(action, origin, property)));
    }

    public void sendLog(int action, String origin, JsonObject property) {
        Puree.send(new PrivelorJsonLog(metas(action, origin, null), property));
    }

    /**
     * Sends the buffered logs now. The buffer holds its batch until an account is logged in, so
     * it is woken here to look again.
     */
    public void flush() {
        synchronized (buffer) {
            buffer.notifyAll();
        }
        Puree.flush();
    }

    private Map<String, String> metas(int action, String origin, String property) {
        AuthenticationResponse account = accountHelper.getAccountData();
        Map<String, String> metas = new HashMap<>();
        metas.put(PrivelorLog.TAG_ACTION, String.valueOf(action));
        metas.put(PrivelorLog.TAG_ORIGIN, origin);
        metas.put(PrivelorLog.TAG_USER_ID, String.valueOf(account != null ? account.id : 0L));
        metas.put(PrivelorLog.TAG_USER_JOIN_DATE, String.valueOf(account != null ? account.joinAt : 0L));
        metas.put(PrivelorLog.TAG_DEVICE, Build.MANUFACTURER + " " + Build.MODEL);
        metas.put(PrivelorLog.TAG_DEVICE_ID, appSettings.getDeviceId());
        metas.put(PrivelorLog.TAG_NETWORK, networkType());
        metas.put(PrivelorLog.TAG_LANGUAGE, Locale.getDefault().getLanguage());
        metas.put(PrivelorLog.TAG_TIMEZONE, TimeZone.getDefault().getID());
        metas.put(PrivelorLog.TAG_OS, PrivelorLog.TAG_ANDROID);
        metas.put(PrivelorLog.TAG_OS_VERSION, Build.VERSION.RELEASE);
        metas.put(PrivelorLog.TAG_APP_VERSION, appVersion());
        metas.put(PrivelorLog.TAG_CARRIER, carrier());
        metas.put(PrivelorLog.TAG_IP, ipAddress());
        metas.put(PrivelorLog.TAG_PROPERTY, property);
        return metas;
    }

    /**
     * "wifi", "mobile" and so on, or null with no connection.
     */
    private String networkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getTypeName() != null
                ? info.getTypeName().toLowerCase(Locale.US) : null;
    }

    private String appVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private String carrier() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null ? manager.getNetworkOperatorName() : null;
    }

    /**
     * The device's IPv4 address, looked up once and kept in the settings until they are cleared.
     */
    private String ipAddress() {
        String ip = appSettings.getCacheIpAddess();
        if (ip == null) {
            ip = findIpAddress();
            if (ip != null) {
                appSettings.cacheIpAddress(ip);
            }
        }
        return ip;
    }

    private static String findIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return null;
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Timber.w(e, "No network address");
        }
        return null;
    }
}
