/*
 * Mutable video app-link entry. It holds the common link fields plus video details such as
 * duration, publish time, provider, thumbnail, categories, channel, original video and stats.
 * AppLinkItem.from maps it to ItemAppLinkVideo.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.model.Image;

import java.util.List;

public class AppLinkVideo extends AppLinkResp.AppLink {

    public String id;
    public int position;
    public String target;
    public String text;
    public String type;
    //info video
    public long duration;
    public long publishTime;
    public String provider;
    public String videoId;
    public String shortUrl;
    public Image thumbnail;
    public String description;
    public List<VideoCategoryEntity> category;
    public ChannelEntity channel;
    public OriginalVideoEntity originalVideo;
    public VideoStatsEntity stats;
}
