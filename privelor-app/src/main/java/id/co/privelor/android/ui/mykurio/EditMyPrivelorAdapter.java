/*
 * Shows the user's axis entries as reorderable rows, each with a check box. The adapter holds one
 * AxisResponse and edits its data list in place: a drag swaps neighbouring entries, and a dismiss
 * removes an entry unless the list is at the minimum size. Unticking a row is reported to the
 * delete listener, which keeps the pending removals. The drag listener starts drags from the
 * handle and is told after each move. setItems and both listeners must be set before rows are
 * counted or bound.
 */
package id.co.privelor.android.ui.mykurio;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;

import java.util.Collections;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.graphics.drawable.VectorDrawableCompat;

public final class EditMyPrivelorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * getItems returns this same object, and onItemMove and onItemDismiss change its data list in
     * place.
     */
    private AxisResponse axis;

    public void setItems(AxisResponse axis) {
        this.axis = axis;
        // A full refresh makes the list rebind every row from the new data.
        notifyDataSetChanged();
    }

    public AxisResponse getItems() {
        return axis;
    }

    public void setEditMyPrivelorDragListener(EditMyPrivelorDragListener dragListener) {
        this.dragListener = dragListener;
    }

    private EditMyPrivelorDragListener dragListener;

    public void setEditMyPrivelorDeleteListener(EditMyPrivelorDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    private EditMyPrivelorDeleteListener deleteListener;

    @Override
    public int getItemCount() {
        // Reads axis.data directly, so setItems must have been called first; a null axis throws
        // here.
        return axis.data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one view type, so viewType is not used.
        return new EditViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final AxisEntity axisEntity = this.axis.data.get(position);
        final EditViewHolder editHolder = (EditViewHolder) holder;
        // bind ticks the box. The cache check at the end then unticks rows whose entity is pending
        // removal, so a recycled row shows the right state.
        editHolder.bind(axisEntity);
        // The listener reads the holder's current adapter position, so a click after rows move
        // reports the current index.
        editHolder.checkedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when the click arrives, so isChecked is the new
                // state, and the listener reads the same state back from the holder.
                boolean isChecked = ((CheckBox) v).isChecked();
                editHolder.setChecked(isChecked);
                deleteListener.storeUnfollowTopics(editHolder.getAdapterPosition(), editHolder);
            }
        });
        editHolder.drag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = MotionEventCompat.getActionMasked(motionEvent);
                // A press on the handle starts the drag at once, without a long press; returning
                // true marks the press as handled.
                if (action == MotionEvent.ACTION_DOWN) {
                    dragListener.onStartDrag(editHolder);
                    return true;
                }
                return false;
            }
        });

        // The cache maps position to entity. containsValue compares entities, so a pending row
        // stays unticked even after it has moved to another position.
        if (deleteListener.getCache().size() > 0) {
            if (deleteListener.getCache().containsValue(axisEntity)) {
                editHolder.setChecked(false);
            }
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Each call swaps just the two positions; for example, 2 and 3 in [a,b,c,d] gives
        // [a,b,d,c]. onMove then lets the host refresh its menu for the new order.
        Collections.swap(axis.data, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        dragListener.onMove();
        return true;
    }

    @Override
    public boolean onItemDismiss(final AxisEntity axisEntity) {
        // With 5 or fewer entries nothing is removed: the limit error shows and false is returned.
        // Removal matches the entity by equality, not by position, and sends no notification, so
        // the caller must refresh the list.
        if (axis.data.size() <= MINIMUM_TOTAL_AXIS) {
            this.deleteListener.showLimitError();
            return false;
        }
        axis.data.remove(axisEntity);
        return true;
    }

    /**
     * The fewest entries the list may keep; onItemDismiss refuses to go below this.
     */
    public static final int MINIMUM_TOTAL_AXIS = 5;

    static class EditViewHolder extends Holder implements ItemTouchHelperViewHolder {
        @Bind(id.co.privelor.android.R.id.edit_label) TextView label;
        @Bind(R.id.add) CheckBox checkedView;
        @Bind(id.co.privelor.android.R.id.drag) ImageView drag;

        /**
         * The row's own background, kept so onItemClear can restore it after a drag.
         */
        private final Drawable defaultBackground;

        public EditViewHolder(ViewGroup parent) {
            super(id.co.privelor.android.R.layout.item_edit_my_privelor, parent);
            ButterKnife.bind(this, itemView);
            defaultBackground = itemView.getBackground();
            setupCheckDrawable();
        }

        private void setupCheckDrawable() {
            VectorDrawableCompat checkedDrawable = VectorDrawableCompat.create(
                    itemView.getResources(), id.co.privelor.android.R.drawable.ic_check_checked, itemView.getContext().getTheme());
            VectorDrawableCompat uncheckedDrawable = VectorDrawableCompat.create(
                    itemView.getResources(), id.co.privelor.android.R.drawable.ic_check_unchecked, itemView.getContext().getTheme());
            // A StateListDrawable uses the first state set that matches. The empty set matches
            // every state, so it must be added after the checked one.
            StateListDrawable checFollowDrawable = new StateListDrawable();
            checFollowDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
            checFollowDrawable.addState(new int[]{}, uncheckedDrawable);
            checkedView.setButtonDrawable(checFollowDrawable);
        }

        @Override
        public void onItemSelected() {
            // Gives the row a shadow background while it is dragged; the drawable is cast to
            // GradientDrawable.
            GradientDrawable dropShadow = (GradientDrawable) ContextCompat.getDrawable(itemView.getContext(),
                    id.co.privelor.android.R.drawable.bg_drag_shadow);
            // setBackground exists from API 16; older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                itemView.setBackground(dropShadow);
            } else {
                itemView.setBackgroundDrawable(dropShadow);
            }
        }

        @Override
        public void onItemClear() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                itemView.setBackground(defaultBackground);
            } else {
                itemView.setBackgroundDrawable(defaultBackground);
            }
        }

        public void setChecked(boolean checked) {
            checkedView.setChecked(checked);
        }

        public void bind(AxisEntity axisEntity) {
            label.setText(axisEntity.name);
            // Every bound row starts ticked; onBindViewHolder unticks pending rows afterwards.
            setChecked(true);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Inflates with attachToRoot false because RecyclerView adds the row view itself.
         */
        public Holder(int res, ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
        }
    }
}
