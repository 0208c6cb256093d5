package id.co.privelor.android.data.logging;

import java.util.Map;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;
import com.cookpad.puree.PureeLog;

/**
 * Log entry whose "property" is a structured LocationResponse instead of the plain string that
 * PrivelorStringLog uses.
 */
public class PrivelorJsonLog extends PrivelorLog implements PureeLog {
    @SerializedName("property")
    public JsonObject property;

    /**
     * The base constructor parses the numeric metas first, so a bad meta map fails before the
     * property is set.
     */
    public PrivelorJsonLog(Map<String, String> metas, JsonObject property) {
        super(metas);
        this.property = property;
    }
}
