/*
 * Describes one explore group: its id and name, a featured list reused from ExploreTopicResponse,
 * and two item lists of the same Topic type, one for topics and one for sources. Values are set
 * once in the constructor and only read afterwards.
 */
package id.co.privelor.api.model.response;

import id.co.privelor.api.model.BaseModel;
import id.co.privelor.api.model.entity.ImageEntity;

import java.util.List;

public class ExploreTopicGroupResponse extends BaseModel {
    private final long id;
    private final String name;
    /**
     * Typed as ExploreTopicResponse.Featured, an inner class of that response, so building one
     * needs an ExploreTopicResponse instance.
     */
    private final ExploreTopicResponse.Featured featured;
    /**
     * topics and sources share the Topic type, so the field an item is read from, not its class,
     * tells them apart, although each item also carries its own type string.
     */
    private final Topic topics;
    private final Topic sources;

    public ExploreTopicGroupResponse(long id, String name, ExploreTopicResponse.Featured featured, Topic topics, Topic sources) {
        this.id = id;
        this.name = name;
        this.featured = featured;
        this.topics = topics;
        this.sources = sources;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ExploreTopicResponse.Featured getFeatured() {
        return featured;
    }

    public Topic getTopics() {
        return topics;
    }

    public Topic getSources() {
        return sources;
    }

    public class Topic {
        private final List<ExploreTopicData> data;

        public Topic(List<ExploreTopicData> data) {
            this.data = data;
        }

        public List<ExploreTopicData> getData() {
            return data;
        }

        /**
         * A different type from ExploreTopicResponse.Featured.ExploreTopicData despite identical
         * fields, so items cannot be moved between the two responses without building new objects.
         */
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
}
