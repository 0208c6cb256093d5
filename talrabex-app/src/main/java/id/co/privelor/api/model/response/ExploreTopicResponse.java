/*
 * Models the top level of the explore data: a featured list of items with type, id, name and
 * image, and a list of topic groups that carry only an id and a name. ExploreTopicGroupResponse
 * reuses Featured from this class for its own featured field. Every wrapper and item here is an
 * inner class, so a Featured.ExploreTopicData needs a Featured instance, which in turn needs an
 * ExploreTopicResponse.
 */
package id.co.privelor.api.model.response;

import id.co.privelor.api.model.BaseModel;
import id.co.privelor.api.model.entity.ImageEntity;

import java.util.List;

public class ExploreTopicResponse extends BaseModel {
    private final Featured featured;
    private final TopicGroups topicGroups;

    public ExploreTopicResponse(Featured featured, TopicGroups topicGroups) {
        this.featured = featured;
        this.topicGroups = topicGroups;
    }

    public Featured getFeatured() {
        return featured;
    }

    public TopicGroups getTopicGroups() {
        return topicGroups;
    }

    /**
     * Also the type of ExploreTopicGroupResponse's featured field, so changing the fields here
     * changes what both responses hold.
     */
    public class Featured {
        private final List<ExploreTopicData> data;

        public Featured(List<ExploreTopicData> data) {
            this.data = data;
        }

        public List<ExploreTopicData> getData() {
            return data;
        }

        public class ExploreTopicData extends BaseModel {
            private final String type;
            private final long id;
            private final String name;
            private final ImageEntity image;

            public ExploreTopicData(String type, long id, String name, ImageEntity image) {
                this.type = type;
                this.id = id;
                this.name = name;
                this.image = image;
            }

            public String getType() {
                return type;
            }

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public ImageEntity getImage() {
                return image;
            }
        }
    }

    /**
     * Group entries in this list keep only id and name, far less than an
     * ExploreTopicGroupResponse, which adds featured, topics and sources.
     */
    public class TopicGroups {
        private final List<ExploreTopicGroupData> data;

        public TopicGroups(List<ExploreTopicGroupData> data) {
            this.data = data;
        }

        public List<ExploreTopicGroupData> getData() {
            return data;
        }

        /**
         * Inner class of TopicGroups, so it is built through a TopicGroups instance like
         * response.getTopicGroups().new ExploreTopicGroupData(...).
         */
        public class ExploreTopicGroupData extends BaseModel {
            private final long id;
            private final String name;

            public ExploreTopicGroupData(long id, String name) {
                this.id = id;
                this.name = name;
            }

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
