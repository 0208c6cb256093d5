/*
 * Value type for a video channel with an icon, id, name and url; create passes the four strings to
 * AutoValue_ChannelEntity in that order.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.AutoGson;

@AutoGson
public abstract class ChannelEntity {
  public abstract String icon();

  public abstract String id();

  public abstract String name();

  public abstract String url();

  public static ChannelEntity create(String icon, String id, String name, String url) {
    return new AutoValue_ChannelEntity(icon, id, name, url);
  }
}
