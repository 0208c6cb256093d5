/*
 * Configures ItemTouchHelper so drags start only by explicit request, reports vertical moves to an
 * ItemTouchHelperAdapter, and tells ItemTouchHelperViewHolder rows when they are picked up and
 * released. getMovementFlags, onMove and onSelectedChanged run during a gesture, and clearView
 * runs when it ends and restores the row's alpha.
 */
package id.co.privelor.android.ui.mykurio;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * An implementation of {@link ItemTouchHelper.Callback} that forwards drag moves to an
 * {@link ItemTouchHelperAdapter}. Long-press drag and swipe are disabled.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

  /**
   * Opacity restored in clearView after a swipe fade has changed it.
   */
  public static final float ALPHA_FULL = 1.0f;

  private final ItemTouchHelperAdapter adapter;

  public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * With long-press off, a drag begins only when started through the ItemTouchHelper directly.
   */
  @Override public boolean isLongPressDragEnabled() {
    return false;
  }

  /**
   * Swipe flags are still returned below, but the user cannot start a swipe while this is false.
   */
  @Override public boolean isItemViewSwipeEnabled() {
    return false;
  }

  @Override public int getMovementFlags(RecyclerView recyclerView,
      RecyclerView.ViewHolder viewHolder) {
    // Only LinearLayoutManager and its subclasses are accepted; any other layout manager throws as
    // soon as a gesture asks for the flags.
    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
      final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
      final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
      return makeMovementFlags(dragFlags, swipeFlags);
    } else {
      throw new IllegalStateException("Invalid layout manager");
    }
  }

  @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
      RecyclerView.ViewHolder target) {
    // Rows of different view types never trade places; returning false keeps the dragged row where
    // it is.
    if (source.getItemViewType() != target.getItemViewType()) {
      return false;
    }

    // Notify the adapter of the move
    adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    // True tells ItemTouchHelper the move took effect; the adapter's own boolean result is not
    // consulted.
    return true;
  }

  @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    // No need to add this implementation
  }

  @Override public void onChildDraw(Canvas canvas, RecyclerView recyclerView,
      RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
      boolean isCurrentlyActive) {
    // Alpha falls linearly with swipe distance: a 400-pixel-wide row swiped 100 pixels either way
    // gets 1 - 100/400 = 0.75.
    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
      // Fade out the view as it is swiped out of the parent's bounds
      final float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
      viewHolder.itemView.setAlpha(alpha);
      viewHolder.itemView.setTranslationX(dX);
    } else {
      super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
  }

  @Override public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    // The idle state carries no selected holder, so only the start of a drag or swipe triggers
    // onItemSelected.
    if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
      if (viewHolder instanceof ItemTouchHelperViewHolder) {
        ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
        itemViewHolder.onItemSelected();
      }
    }

    super.onSelectedChanged(viewHolder, actionState);
  }

  @Override public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    super.clearView(recyclerView, viewHolder);

    // Reset after the superclass call so a row faded during a swipe is opaque again when it is
    // reused.
    viewHolder.itemView.setAlpha(ALPHA_FULL);
    if (viewHolder instanceof ItemTouchHelperViewHolder) {
      ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
      itemViewHolder.onItemClear();
    }
  }
}
