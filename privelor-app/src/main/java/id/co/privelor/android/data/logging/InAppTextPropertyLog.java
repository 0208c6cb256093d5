/*
 * AutoValue-annotated value type for an in-app text log. The abstract accessors define its seven
 * properties, and create() is the public way to build one.
 */
package id.co.privelor.android.data.logging;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class InAppTextPropertyLog extends BasePropertyLog {

    public abstract String linkId();

    public abstract String serviceFrom();

    public abstract String placementFrom();

    public abstract int position();

    public abstract String serviceTo();

    public abstract String placementTo();

    public abstract String text();

    /**
     * Arguments are forwarded in the same order the implementation constructor expects. Any null
     * string among the six is rejected with a NullPointerException naming it.
     */
    public static InAppTextPropertyLog create(String linkId, String serviceFrom, String placementFrom,
                                              int position, String serviceTo, String placementTo, String text) {
        return new AutoValue_InAppTextPropertyLog(linkId, serviceFrom,
                placementFrom, position, serviceTo, placementTo, text);
    }
}
