/*
 * Raw stream article, a StreamResp.Data subtype with public, mutable fields. StreamItem.from
 * recognises it with instanceof and copies each field into an ItemStreamArticle builder. The
 * constructor sets every field except type, which stays null unless assigned afterwards. read is a
 * primitive here but a nullable Boolean on the built item.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.model.Image;

import java.util.List;

public class StreamArticle extends StreamResp.Data {
    public String type;
    public long id;
    public String title;
    public String excerpt;
    public long timestamp;
    public Image thumbnail;
    public SourceEntity source;
    public boolean favorited;
    public Label label;
    public int layout;
    public int topStoriesId;
    public String url;
    public List<ContentEntity> content;
    public String shortUrl;
    public TopicGroupList topics;
    public boolean read;

    /**
     * Parameter order follows the field order, leaving out type.
     */
    public StreamArticle(long id, String title, String excerpt, long timestamp,
                         Image thumbnail, SourceEntity source, boolean favorited,
                         Label label, int layout, int topStoriesId, String url,
                         List<ContentEntity> content, String shortUrl, TopicGroupList topics, boolean read) {
        this.id = id;
        this.title = title;
        this.excerpt = excerpt;
        this.timestamp = timestamp;
        this.thumbnail = thumbnail;
        this.source = source;
        this.favorited = favorited;
        this.label = label;
        this.layout = layout;
        this.topStoriesId = topStoriesId;
        this.url = url;
        this.content = content;
        this.shortUrl = shortUrl;
        this.topics = topics;
        this.read = read;
    }

}
