/*
 * Immutable topic group with a numeric id and a name.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public class TopicGroupEntity {
    public final long id;
    public final String name;

    public TopicGroupEntity(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
