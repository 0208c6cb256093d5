/*
 * One explore group: its id and name plus featured topics, topic entries and source entries.
 * Topics and Sources each wrap a list of SubTopicGroupEntity, an AxisEntity that also carries an
 * image and an icon, so group entries can be used wherever an axis is expected.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import android.annotation.SuppressLint;

import java.util.List;

public class ExploreGroupResponse {

  public final long id;
  public final String name;
  public final FeaturedTopicList featured;
  public final Topics topics;
  public final Sources sources;

  public ExploreGroupResponse(long id, String name, FeaturedTopicList featured, Topics topics, Sources sources) {
    this.id = id;
    this.name = name;
    this.featured = featured;
    this.topics = topics;
    this.sources = sources;
  }

  public static final class Topics {
    public final List<SubTopicGroupEntity> data;

    public Topics(List<SubTopicGroupEntity> data) {
      this.data = data;
    }
  }

  public static final class Sources {
    public final List<SubTopicGroupEntity> data;

    public Sources(List<SubTopicGroupEntity> data) {
      this.data = data;
    }
  }

  @SuppressLint("ParcelCreator")
  public static final class SubTopicGroupEntity extends AxisEntity {
    public final ThumbnailEntity image;
    public final String icon;

    /**
     * Takes type before id, unlike AxisEntity, and passes them to super in AxisEntity's order of
     * id, type, name. The image and icon are stored only on this subclass.
     */
    public SubTopicGroupEntity(String type, long id, String name, ThumbnailEntity image, String icon) {
      super(id, type, name);
      this.image = image;
      this.icon = icon;
    }
  }
}
