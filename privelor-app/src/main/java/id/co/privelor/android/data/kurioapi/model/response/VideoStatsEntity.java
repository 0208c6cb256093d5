/*
 * Holds a video's view count, fixed once the object is constructed.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public class VideoStatsEntity {

    public VideoStatsEntity(long views) {
        this.views = views;
    }

    public final long views;
}
