/*
 * Pairs a tab's entity with a newly instantiated fragment and a numeric id. The id is made by
 * XOR-ing the hash codes of the fragment class, the entity's name and the args bundle.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.VideoCategoryEntity;

public class TabInfo {

  public final long id;
  /**
   * Typed Object because it holds either an AxisEntity or a VideoCategoryEntity, depending on
   * which constructor ran.
   */
  public final Object axisEntity;
  public Fragment fragment;

  public TabInfo(AxisEntity axisEntity, Context context, Class<? extends Fragment> fragment,
      Bundle args) {
    this.axisEntity = axisEntity;
    // args must be non-null, since its hashCode is taken here.
    this.id = fragment.hashCode() ^ axisEntity.name.hashCode() ^ args.hashCode();
    this.fragment = Fragment.instantiate(context, fragment.getName(), args);
  }

  public TabInfo(VideoCategoryEntity axisEntity, Context context, Class<? extends Fragment> fragment,
      Bundle args) {
    this.axisEntity = axisEntity;
    this.id = fragment.hashCode() ^ axisEntity.name().hashCode() ^ args.hashCode();
    this.fragment = Fragment.instantiate(context, fragment.getName(), args);
  }
}
