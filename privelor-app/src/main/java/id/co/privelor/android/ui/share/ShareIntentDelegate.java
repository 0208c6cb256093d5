/*
 * Base for share delegates. It finds the activities that accept text/plain ACTION_SEND, sorts them
 * by app label, and builds a dialog that shows them in a two-column grid. Subclasses call
 * queryIntentActivities before initShareDialog and pass the resulting list to their adapter. The
 * abstract methods are the show, dismiss, save, restore and tracking hooks that the owner calls.
 */
package id.co.privelor.android.ui.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import id.co.privelor.android.R;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ShareIntentDelegate {

    /**
     * Grid layout values; the spacings are passed to GridView as raw pixel counts.
     */
    public static final int NUM_COLUMNS = 2;
    public static final int GRID_SPACING_HORIZONTAL = 10;
    public static final int GRID_SPACING_VERTICAL = 10;

    protected final Activity activity;
    /**
     * Null until queryIntentActivities runs, and replaced on every call.
     */
    protected List<ResolveInfo> activities;

    public ShareIntentDelegate(Activity activity) {
        this.activity = activity;
    }

    protected void queryIntentActivities() {
        Intent launcherIntent = new Intent(Intent.ACTION_SEND);
        launcherIntent.setType("text/plain");

        activities = activity.getPackageManager().queryIntentActivities(launcherIntent, 0);
        // Sorts by visible app label, ignoring case, so "line" comes before "Messages"; two
        // activities from the same app compare equal and keep query order because Collections.sort
        // is stable.
        Collections.sort(activities, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareLabels((ResolveInfo) o1, (ResolveInfo) o2);
            }

            public int compareLabels(ResolveInfo lhs, ResolveInfo rhs) {
                // Both labels are looked up again on every comparison instead of being cached.
                return activity.getPackageManager()
                        .getApplicationLabel(lhs.activityInfo.applicationInfo)
                        .toString()
                        .compareToIgnoreCase(
                                activity.getPackageManager()
                                        .getApplicationLabel(rhs.activityInfo.applicationInfo)
                                        .toString());
            }
        });
    }

    protected AlertDialog.Builder initShareDialog(BaseAdapter listAdapter,
                                      AdapterView.OnItemClickListener itemClickListener) {
        AlertDialog.Builder build = new AlertDialog.Builder(activity);
        build.setTitle(activity.getString(R.string.share_dialog_title));

        // The grid is built with the application context, while the dialog uses the activity.
        GridView gridView = new GridView(activity.getApplicationContext());
        gridView.setNumColumns(NUM_COLUMNS);
        gridView.setHorizontalSpacing(GRID_SPACING_HORIZONTAL);
        gridView.setVerticalSpacing(GRID_SPACING_VERTICAL);
        // Columns stretch to split the dialog width between the two columns.
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setAdapter(listAdapter);

        build.setView(gridView);
        // Returned unbuilt so the caller can call create() and attach listeners to the dialog.
        return build;
    }

    public abstract void showShareDialog();

    public abstract void dismissDialog();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onRestoreInstanceState(Bundle inState);

    public abstract void trackClickEvent(String publisher);
}
