/*
 * AutoValue-annotated value type for an in-app trending log. Its six properties include a long
 * trendingId, and create() builds instances through the package-private implementation.
 */
package id.co.privelor.android.data.logging;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class InAppTrendingPropertyLog extends BasePropertyLog {

    public abstract String linkId();

    public abstract String serviceFrom();

    public abstract String placementFrom();

    public abstract int position();

    public abstract String text();

    public abstract long trendingId();

    /**
     * The four strings must be non-null, or the implementation constructor throws. position and
     * trendingId are passed on unchanged.
     */
    public static InAppTrendingPropertyLog create(String linkId, String serviceFrom,
                                                  String placementFrom, int position, String text,
                                                  long trendingId) {
        return new AutoValue_InAppTrendingPropertyLog(linkId, serviceFrom,
                placementFrom, position, text, trendingId);
    }
}
