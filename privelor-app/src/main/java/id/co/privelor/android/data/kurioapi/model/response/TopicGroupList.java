/*
 * Immutable holder for a topic group list. The list reference is stored as given and returned
 * unchanged by getData.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

public class TopicGroupList {
    private final List<TopicGroupEntity> data;

    public TopicGroupList(List<TopicGroupEntity> data) {
        this.data = data;
    }

    public List<TopicGroupEntity> getData() {
        return data;
    }
}
