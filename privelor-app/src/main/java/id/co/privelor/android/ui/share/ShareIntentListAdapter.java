/*
 * Each cell is either a recycled view or a fresh inflation of the layout given to the constructor,
 * then filled with the label and icon that the activity's package manager loads for the entry.
 */
package id.co.privelor.android.ui.share;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import id.co.privelor.android.R;

/**
 * Grid cells of the share dialog: each item is a ResolveInfo of an app that accepts the share,
 * shown with the app's icon and label.
 */
public class ShareIntentListAdapter extends ArrayAdapter<Object> {

    private final Activity activity;
    private final int layoutResId;

    /**
     * Items arrive as plain Objects, but getView casts each one to ResolveInfo, so any other
     * element type throws ClassCastException when its cell is bound.
     */
    public ShareIntentListAdapter(Activity activity, int layoutResourceId, Object[] objects) {
        super(activity, layoutResourceId, objects);
        this.activity = activity;
        this.layoutResId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing false for attachToRoot leaves adding the cell to the grid itself.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(layoutResId, parent, false);

        ResolveInfo info = (ResolveInfo) getItem(position);
        PackageManager packageManager = activity.getPackageManager();
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(info.activityInfo.loadLabel(packageManager).toString());
        ImageView image = (ImageView) view.findViewById(R.id.image);
        image.setImageDrawable(info.activityInfo.loadIcon(packageManager));
        return view;
    }
}
