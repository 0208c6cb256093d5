/*
 * Base log entry extended by the string and JSON log variants. The constructor reads a metadata
 * map keyed by the TAG_ constants and copies each value into a public field. Gson then writes
 * those fields under the snake_case names given by @SerializedName. Subclasses add the property
 * field on top.
 */
package id.co.privelor.android.data.logging;

import java.util.Map;

import com.google.gson.annotations.SerializedName;
import com.cookpad.puree.PureeLog;

public class PrivelorLog implements PureeLog {

    /**
     * Keys expected in the metas map; they are camelCase while the JSON names are snake_case, e.g.
     * the TAG_USER_ID key "userId" ends up serialized as "user_id".
     */
    public static final String TAG_ACTION = "action";
    public static final String TAG_ORIGIN = "origin";
    public static final String TAG_USER_ID = "userId";
    public static final String TAG_USER_JOIN_DATE = "userJoinDate";
    public static final String TAG_PROPERTY = "property";
    public static final String TAG_DEVICE = "device";
    public static final String TAG_DEVICE_ID = "deviceId";
    public static final String TAG_NETWORK = "network";
    public static final String TAG_LANGUAGE = "language";
    public static final String TAG_TIMEZONE = "timezone";
    public static final String TAG_OS = "os";
    public static final String TAG_OS_VERSION = "osVersion";
    public static final String TAG_APP_VERSION = "appVersion";
    public static final String TAG_CARRIER = "carrier";
    public static final String TAG_IP = "ip";
    public static final String TAG_ANDROID = "Android";

    @SerializedName("action")
    public int action;

    @SerializedName("origin")
    public String origin;

    @SerializedName("user_id")
    public long userId;

    @SerializedName("user_join_date")
    public long userJoinDate;

    @SerializedName("device")
    public String device;

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("network")
    public String network;

    @SerializedName("language")
    public String language;

    @SerializedName("timezone")
    public String timezone;

    @SerializedName("os")
    public String os;

    @SerializedName("os_version")
    public String osVersion;

    @SerializedName("app_version")
    public String appVersion;

    @SerializedName("carrier")
    public String carrier;

    @SerializedName("ip")
    public String ip;

    public PrivelorLog(Map<String, String> metas) {
        // action, userId and userJoinDate are parsed from text, so a missing key (null from get)
        // or text such as "abc" makes the constructor throw NumberFormatException; e.g. "7" gives
        // action 7.
        this.action = Integer.parseInt(metas.get(TAG_ACTION));
        // The remaining fields are copied as they are and stay null when their key is absent.
        this.origin = metas.get(TAG_ORIGIN);
        this.userId = Long.parseLong(metas.get(TAG_USER_ID));
        this.userJoinDate = Long.parseLong(metas.get(TAG_USER_JOIN_DATE));
        this.device = metas.get(TAG_DEVICE);
        this.deviceId = metas.get(TAG_DEVICE_ID);
        this.network = metas.get(TAG_NETWORK);
        this.language = metas.get(TAG_LANGUAGE);
        this.timezone = metas.get(TAG_TIMEZONE);
        this.os = metas.get(TAG_OS);
        this.osVersion = metas.get(TAG_OS_VERSION);
        this.appVersion = metas.get(TAG_APP_VERSION);
        this.carrier = metas.get(TAG_CARRIER);
        this.ip = metas.get(TAG_IP);
    }
}
