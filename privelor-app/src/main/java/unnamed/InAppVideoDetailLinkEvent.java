/*
 * Value type for a video-link click event. create requires a non-null videoId.
 */
package unnamed;

import id.co.privelor.android.data.kurioapi.AutoGson;

@AutoGson
public abstract class InAppVideoDetailLinkEvent {


  public static InAppVideoDetailLinkEvent create(String videoId, int position) {
    return new AutoValue_InAppVideoDetailLinkEvent(videoId, position);
  }

  public abstract String videoId();
  public abstract int position();
}
