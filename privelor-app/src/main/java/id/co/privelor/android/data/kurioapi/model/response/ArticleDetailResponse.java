/*
 * Article detail with id, title, timestamp, URL, content blocks, thumbnail, topics, source,
 * favorited flag and short URL. All fields are public and mutable.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.model.Image;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailResponse {

    public long id;
    public String title;
    public long timestamp;
    public String url;
    public List<ContentEntity> content;
    public Image thumbnail;
    public TopicGroupList topics;
    public SourceEntity source;
    public boolean favorited;
    public String shortUrl;

    /**
     * Parameter order differs from field order: thumbnail comes before content.
     */
    public ArticleDetailResponse(long id, String title, long timestamp, String url, Image thumbnail, List<ContentEntity>
            content,
                                 TopicGroupList topics, SourceEntity source, boolean favorited, String shortUrl) {
        this.id = id;
        this.title = title;
        this.timestamp = timestamp;
        this.url = url;
        this.thumbnail = thumbnail;
        this.content = content;
        // A null topics argument becomes an empty TopicGroupList, so topics is never null right
        // after construction. The other reference fields are stored as passed, null included.
        if(topics == null) {
            this.topics = new TopicGroupList(new ArrayList<TopicGroupEntity>());
        } else {
            this.topics = topics;
        }
        this.source = source;
        this.favorited = favorited;
        this.shortUrl = shortUrl;
    }
}
