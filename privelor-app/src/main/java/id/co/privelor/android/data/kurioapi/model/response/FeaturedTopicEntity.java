/*
 * Axis that carries an attached image, used for featured topics.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import android.annotation.SuppressLint;

import id.co.privelor.android.data.kurioapi.model.Image;

@SuppressLint("ParcelCreator")
public final class FeaturedTopicEntity extends AxisEntity {
  public Image image;

  /**
   * The int id widens to long for AxisEntity, and type comes first here but is passed second to
   * super.
   */
  public FeaturedTopicEntity(String type, int id, String name, Image image) {
    super(id, type, name);
    this.image = image;
  }
}
