/*
 * Property record for an in-app video "more" log that carries the detail log's fields plus a
 * destination service and placement.
 */
package id.co.privelor.android.data.logging;

public abstract class InAppVideoMorePropertyLog extends BasePropertyLog {
    public abstract String linkId();

    public abstract String serviceFrom();

    public abstract String placementFrom();

    public abstract int position();

    public abstract String serviceTo();

    public abstract String placementTo();

    public abstract String videoId();

    /**
     * Arguments reach AutoValue_InAppVideoMorePropertyLog in accessor order; six of them are
     * Strings, so swapping two still compiles but stores the values under the wrong accessors.
     */
    public static InAppVideoMorePropertyLog create(String linkId, String serviceFrom, String placementFrom, int position,
                                                   String serviceTo, String placementTo, String videoId) {
        return new AutoValue_InAppVideoMorePropertyLog(linkId, serviceFrom, placementFrom, position, serviceTo, placementTo,
                videoId);
    }
}
