/*
 * Property record for an in-app video detail log: create hands the link id, source service and
 * placement, position and video id to AutoValue_InAppVideoDetailPropertyLog, which implements
 * these accessors.
 */
package id.co.privelor.android.data.logging;

public abstract class InAppVideoDetailPropertyLog extends BasePropertyLog {
    public abstract String linkId();

    public abstract String serviceFrom();

    public abstract String placementFrom();

    public abstract int position();

    public abstract String videoId();

    public static InAppVideoDetailPropertyLog create(String linkId, String serviceFrom, String placementFrom, int position, String videoId) {
        return new AutoValue_InAppVideoDetailPropertyLog(linkId, serviceFrom, placementFrom, position, videoId);
    }
}
