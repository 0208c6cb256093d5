/*
 * Lets a row react when a drag on it starts and when it ends.
 */
package id.co.privelor.android.ui.mykurio;

/**
 * Interface notifying an item is selected.
 */
public interface ItemTouchHelperViewHolder {

  void onItemSelected();

  void onItemClear();
}
