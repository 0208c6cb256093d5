/*
 * Immutable article source: name, URL, numeric id and icon string, shared by the stream, search
 * and related article types.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public final class SourceEntity {
    public final String name;
    public final String url;
    public final long id;
    public final String icon;

    public SourceEntity(String name, String url, long id, String icon) {
        this.name = name;
        this.url = url;
        this.id = id;
        this.icon = icon;
    }
}
