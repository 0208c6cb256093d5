/*
 * AutoValue-annotated value type for an in-app video play log. The abstract accessors define its
 * properties, and create() builds instances through the package-private implementation class.
 */
package id.co.privelor.android.data.logging;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class InAppPlayVideoPropertyLog extends BasePropertyLog {

    public abstract String linkId();

    public abstract String serviceFrom();

    public abstract String placementFrom();

    public abstract int position();

    public abstract String videoId();

    /**
     * Arguments are passed on in the implementation constructor's order. A null string throws
     * NullPointerException there, naming the argument.
     */
    public static InAppPlayVideoPropertyLog create(String linkId, String serviceFrom,
                                               String placementFrom, int position, String videoId) {
        return new AutoValue_InAppPlayVideoPropertyLog(linkId, serviceFrom,
                placementFrom, position, videoId);
    }
}
