package id.co.privelor.android.ui.mykurio;

import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;

/**
 * Interface to listen for a move or dismissal event from a {@link ItemTouchHelper.Callback}.
 */
public interface ItemTouchHelperAdapter {

  /**
   * Swap item position.
   */
  boolean onItemMove(int fromPosition, int toPosition);

  /**
   * Dismisses the given item.
   */
  boolean onItemDismiss(AxisEntity axisEntity);
}
