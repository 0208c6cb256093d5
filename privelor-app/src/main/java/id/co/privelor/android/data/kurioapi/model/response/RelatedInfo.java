/*
 * Immutable id, name and type triple describing a related-article group; all three are required
 * strings.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.AutoGson;

@AutoGson
public abstract class RelatedInfo {
    public abstract String id();
    public abstract String name();
    public abstract String type();

    public static RelatedInfo create(String id, String name, String type) {
        return new AutoValue_RelatedInfo(id, name, type);
    }
}
