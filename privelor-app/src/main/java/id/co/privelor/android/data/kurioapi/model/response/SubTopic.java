/*
 * Immutable sub-topic with id, type, name, image and a followed flag.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public final class SubTopic {
    public final long id;
    public final String type;
    public final String name;
    public final String image;
    public final boolean followed;

    public SubTopic(long id, String type, String name, String image, boolean followed) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.image = image;
        this.followed = followed;
    }

    /**
     * Joins type and id with a colon: type "topic" and id 42 give "topic:42". A null type prints
     * as "null".
     */
    public String getTopicStreamName() {
        return String.format("%s:%s", type, id);
    }
}
