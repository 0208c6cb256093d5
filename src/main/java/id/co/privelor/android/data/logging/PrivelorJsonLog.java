package id.co.privelor.android.data.logging;

import java.util.Map;

import unnamed.JsonKey;
import unnamed.LocationResponse;
import unnamed.LogEntry;

/**
 * Log entry whose "property" is a structured LocationResponse instead of the plain string that
 * PrivelorStringLog uses.
 */
public class PrivelorJsonLog extends PrivelorLog implements LogEntry {
    @JsonKey("property")
    public LocationResponse property;

    /**
     * The base constructor parses the numeric metas first, so a bad meta map fails before the
     * property is set.
     */
    public PrivelorJsonLog(Map<String, String> metas, LocationResponse property) {
        super(metas);
        this.property = property;
    }
}
