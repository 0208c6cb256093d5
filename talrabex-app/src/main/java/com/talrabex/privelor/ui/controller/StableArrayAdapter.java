/*
 * Backs a list of axes where each row shows an axis title and a delete button wired to the
 * caller's click listener, tagged with the row position. Item ids come from each title's index in
 * the list given to the constructor, so they stay stable after rows are removed through removeAt.
 */
package com.talrabex.privelor.ui.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.model.Axis;

import java.util.HashMap;
import java.util.List;

public class StableArrayAdapter extends ArrayAdapter<Axis> {
    private View.OnClickListener clickListener;

    /**
     * Title to original index; a duplicate title keeps its last index.
     */
    HashMap<String, Integer> positions = new HashMap<>();

    public StableArrayAdapter(Context context, List<Axis> objects, View.OnClickListener clickListener) {
        super(context, 0, objects);

        for (int i = 0; i < objects.size(); ++i) {
            positions.put(objects.get(i).title, i);
        }

        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and creates a holder only for new rows; recycled rows reuse the holder stored
        // under the list_item_comment tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_privelor_edit, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.list_item_comment, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.list_item_comment);
        }
        bindHolder(holder, position);
        return convertView;
    }

    private void bindHolder(ViewHolder holder, final int position) {
        final Axis axis = getItem(position);

        holder.title.setText(axis.title);
        holder.position = position;

        holder.deleteButton.setOnClickListener(clickListener);
        // The tag carries the row position so the shared click listener can read which row's
        // delete was tapped from the view.
        holder.deleteButton.setTag(position);
    }

    /**
     * Returns the item's original index: after removing B from A, B, C, the row C keeps id 2;
     * out-of-range positions give -1.
     */
    @Override
    public long getItemId(final int position) {
        long id = -1;
        if (position >= 0 && position < getCount()) {
            final Axis axis = getItem(position);
            String item = axis.title;
            id = positions.get(item);
        }
        return id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Turns off auto-notify so remove triggers no update, then notifies once; notifyDataSetChanged
     * turns the flag back on.
     */
    public void removeAt(final int position) {
        setNotifyOnChange(false);
        remove(getItem(position));
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public View rootView;
        public int position;
        TextView title;
        ImageView deleteButton;

        ViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.inject(this, rootView);
        }
    }
}
