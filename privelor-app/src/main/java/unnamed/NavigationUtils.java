/*
 * Returns the user to the screen a detail view was opened from and finishes the current activity.
 * The origin is read from the request_detail_from int extra of the current activity's intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import id.co.privelor.android.ui.favorites.FavoritesActivity;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.pushnotif.PushNotifActivity;
import id.co.privelor.android.ui.search.SearchActivity;
import id.co.privelor.android.ui.topics.TopicPreviewActivity;
import id.co.privelor.android.ui.trending.TrendingActivity;

public final class NavigationUtils {

    public static void navigateBackTo(Activity activity) {
        Intent startIntent = activity.getIntent();
        // A missing extra reads as 0. Like 1 or any other unlisted value, it falls through to
        // MainActivity.
        int fromWhere = startIntent.getIntExtra("request_detail_from", 0);

        // Codes 2 to 6 map to the topic preview, trending, search, favorites and push notification
        // screens. Each branch starts a new activity with no extras, then finishes this one.
        if (fromWhere == 2) {
            activity.startActivity(new Intent(activity, TopicPreviewActivity.class));
            activity.finish();
        } else if (fromWhere == 3) {
            activity.startActivity(new Intent(activity, TrendingActivity.class));
            activity.finish();
        } else if (fromWhere == 4) {
            activity.startActivity(new Intent(activity, SearchActivity.class));
            activity.finish();
        } else if (fromWhere == 5) {
            activity.startActivity(new Intent(activity, FavoritesActivity.class));
            activity.finish();
        } else if (fromWhere == 6) {
            activity.startActivity(new Intent(activity, PushNotifActivity.class));
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
