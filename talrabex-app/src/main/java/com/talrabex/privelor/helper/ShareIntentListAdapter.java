/*
 * Adapts an array of ResolveInfo entries to grid cells, each inflated from the given layout and
 * filled with the entry's label and icon.
 */
package com.talrabex.privelor.helper;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrabex.privelor.R;

public class ShareIntentListAdapter extends ArrayAdapter {

    Activity activity;
    int layoutResId;
    /**
     * Same array as the one passed to the superclass, kept so entries can be read by position.
     */
    Object items[] = null;

    public ShareIntentListAdapter(Activity activity, int layoutResourceId, Object[] objects) {
        super(activity, layoutResourceId,objects);
        this.activity = activity;
        this.items = objects;
        this.layoutResId = layoutResourceId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh cell and ignores convertView; every element of items is cast
        // to ResolveInfo, so the array must hold only those.
        View v = activity.getLayoutInflater().inflate(layoutResId, null);

        TextView text = (TextView)v.findViewById(R.id.text);
        text.setText(((ResolveInfo)items[position]).activityInfo.loadLabel(activity.getPackageManager()).toString());
        ImageView img = (ImageView)v.findViewById(R.id.image);
        img.setImageDrawable(((ResolveInfo)items[position]).activityInfo.loadIcon(activity.getPackageManager()));

        return v;
    }


}
