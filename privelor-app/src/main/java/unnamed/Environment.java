/*
 * Pairs each environment name with a Google Analytics tracking id; getValue returns the tracking
 * id, which provideTracker passes to newTracker.
 */
package unnamed;

public enum Environment {
    PRODUCTION("production", "UA-00000000-1"),
    DEVELOPMENT("development", "UA-00000000-3");

    private final String value;
    private final String trackingId;

    Environment(String string, String trackingId) {
        this.value = string;
        this.trackingId = trackingId;
    }

    public String getValue() {
        return trackingId;
    }
}
