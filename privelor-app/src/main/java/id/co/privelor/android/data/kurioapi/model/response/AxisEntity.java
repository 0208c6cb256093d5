/*
 * Parcelable description of a stream axis: a numeric id, a type string and a display name. Three
 * shared constants describe the built-in top stories, favorites and view all axes. getStreamName
 * builds the key for a stream and getAxisName picks the label for it. The Parcel constructor reads
 * fields in the same order writeToParcel writes them.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class AxisEntity implements Parcelable {
  public static final String TYPE_FAVORITE = "favorites";
  public static final String TYPE_TOP_STORIES = "top_stories";
  public static final String TYPE_VIEW_ALL = "view_all";
  public static final String TYPE_SOURCE = "source";
  public static final String TYPE_TOPIC = "topic";
  public static final String AXIS_NAME_TOP_STORIES = "Top Stories";
  public static final String AXIS_NAME_FAVORITES = "Favorites";
  public static final String AXIS_NAME_VIEW_ALL = "View All";
  /**
   * All three built-in axes use id 0, so they are told apart by type, and equals also compares
   * type and name.
   */
  public static final AxisEntity TOP_STORIES = new AxisEntity(0, TYPE_TOP_STORIES, AXIS_NAME_TOP_STORIES);
  public static final AxisEntity FAVORITE = new AxisEntity(0, TYPE_FAVORITE, AXIS_NAME_FAVORITES);
  public static final AxisEntity VIEW_ALL = new AxisEntity(0, TYPE_VIEW_ALL, AXIS_NAME_VIEW_ALL);

  public long id;
  public String type;
  public String name;

  public AxisEntity(long id, String type, String name) {
    this.id = id;
    this.type = type;
    this.name = name;
  }

  /**
   * Reads a long, then two strings, in the order writeToParcel writes them; changing one order
   * without the other mixes up the fields.
   */
  protected AxisEntity(Parcel in) {
    id = in.readLong();
    type = in.readString();
    name = in.readString();
  }

  /**
   * Topic and source axes need the id to be distinct, so their key is the type, a colon and the
   * id: a topic with id 42 gives "topic:42". Every other type, including the built-ins, uses the
   * bare type.
   */
  public String getStreamName() {
    if (TYPE_TOPIC.equals(type) || TYPE_SOURCE.equals(type)) {
      return type + ':' + id;
    }
    return type;
  }

  /**
   * Topic and source axes show their own name, while built-in types map to the fixed labels; both
   * "favorites" and "favorite" give "Favorites".
   */
  public String getAxisName() {
    switch (type) {
      case TYPE_TOPIC:
      case TYPE_SOURCE:
        return name;
      case TYPE_TOP_STORIES:
        return AXIS_NAME_TOP_STORIES;
      case TYPE_FAVORITE:
      case "favorite":
        return AXIS_NAME_FAVORITES;
      case TYPE_VIEW_ALL:
        return AXIS_NAME_VIEW_ALL;
      // Any unknown type has no axis name and throws, unlike getStreamName which
      // returns the type.
      default:
        throw new IllegalStateException("Invalid axis type");
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeString(type);
    dest.writeString(name);
  }

  public static final Creator<AxisEntity> CREATOR = new Creator<AxisEntity>() {
    @Override
    public AxisEntity createFromParcel(Parcel in) {
      return new AxisEntity(in);
    }

    @Override
    public AxisEntity[] newArray(int size) {
      return new AxisEntity[size];
    }
  };

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AxisEntity) {
      AxisEntity that = (AxisEntity) o;
      return (this.id == that.id)
          && (this.type.equals(that.type))
          && (this.name.equals(that.name));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Casting id to int keeps only its low 32 bits, so ids that differ only above bit 31 hash
    // alike, though equals still tells them apart.
    h ^= (int) id;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    return h;
  }
}
