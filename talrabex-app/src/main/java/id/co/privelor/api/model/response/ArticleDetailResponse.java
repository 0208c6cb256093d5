/*
 * Models one article's full detail by adding a list of typed content blocks, a link, a short link
 * and the article's topics to the base article fields held by ArticleEntity. Everything is set
 * once in the constructors and read back through getters; nothing is computed or validated.
 * Content, Topics and TopicData are inner (non-static) classes, so each one is created through an
 * enclosing instance, as in response.new Content(...), and a TopicData needs a Topics instance in
 * turn.
 */
package id.co.privelor.api.model.response;

import id.co.privelor.api.model.entity.ArticleEntity;
import id.co.privelor.api.model.entity.ArticleSourceEntity;
import id.co.privelor.api.model.entity.ImageEntity;

import java.util.List;

public class ArticleDetailResponse extends ArticleEntity {
    private List<Content> content;
    private String url;
    private Topics topics;
    private String shortUrl;

    public ArticleDetailResponse(long id, String title, long timestamp, String summary, ImageEntity image,
                                 ArticleSourceEntity source, boolean featured, List<Content> content,
                                 String url, Topics topics, String shortUrl) {
        // The first seven arguments go straight to ArticleEntity in its own order, so the base
        // fields are set before the detail fields below.
        super(id, title, timestamp, summary, image, source, featured);
        this.content = content;
        this.url = url;
        this.topics = topics;
        this.shortUrl = shortUrl;
    }

    public String getUrl() {
        return url;
    }

    public List<Content> getContent() {
        return content;
    }

    public Topics getTopics() {
        return topics;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    /**
     * One block of article body. Text and media attributes sit side by side here, and the class
     * sets no rule on which are filled for a given type, so readers should branch on getType and
     * treat the other fields as possibly null or zero.
     */
    public class Content {
        private String type;
        private String text;
        private String src;
        private String original;
        private String url;
        private String mime;
        private int width;
        private int height;
        private ImageEntity thumbnail;

        public Content(String type, String text, String src, String original, String url, String mime,
                       int width, int height, ImageEntity thumbnail) {
            this.type = type;
            this.text = text;
            this.src = src;
            this.original = original;
            this.url = url;
            this.mime = mime;
            this.width = width;
            this.height = height;
            this.thumbnail = thumbnail;
        }

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getSrc() {
            return src;
        }

        public String getOriginal() {
            return original;
        }

        public String getUrl() {
            return url;
        }

        public String getMime() {
            return mime;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public ImageEntity getThumbnail() {
            return thumbnail;
        }
    }

    /**
     * Wraps the topic list in a data field rather than holding a List directly, the same nested
     * data shape the other list-bearing responses use.
     */
    public class Topics {
        private List<TopicData> data;

        public Topics(List<TopicData> data) {
            this.data = data;
        }

        public List<TopicData> getData() {
            return data;
        }

        public class TopicData {
            private long id;
            private String name;

            public TopicData(long id, String name) {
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
