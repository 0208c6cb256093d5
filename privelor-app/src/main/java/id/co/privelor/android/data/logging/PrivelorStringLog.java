/*
 * Log entry that adds the string stored under TAG_PROPERTY in the same metadata map PrivelorLog
 * reads; the property is null when that key is absent.
 */
package id.co.privelor.android.data.logging;

import java.util.Map;

import com.google.gson.annotations.SerializedName;
import com.cookpad.puree.PureeLog;

public class PrivelorStringLog extends PrivelorLog implements PureeLog {
    @SerializedName("property")
    public String property;

    public PrivelorStringLog(Map<String, String> metas) {
        super(metas);
        this.property = metas.get(TAG_PROPERTY);
    }
}
