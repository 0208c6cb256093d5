/*
 * Sends Google Analytics event and screen-view hits through a single Tracker and derives display
 * strings from a topic group list. Events arrive as a JSONObject that must hold category, action
 * and label keys, while screen views take a plain name. When the tracker is null, every send is
 * skipped with a debug message instead of failing.
 */
package unnamed;

import id.co.privelor.android.data.kurioapi.model.response.TopicGroupEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import timber.log.Timber;

public class GoogleAnalyticsLogger {

    public static final String NAME = "name";
    public static final String EMAIL = "email";
    public static final String CATEGORY = "category";
    public static final String ACTION = "action";
    public static final String LABEL = "label";
    public static final String DASH_STRING = "-";

    private final Tracker tracker;

    public GoogleAnalyticsLogger(Tracker tracker) {
        this.tracker = tracker;
    }

    private boolean isTrackerReady() {
        return tracker != null;
    }

    public void sendEventGoogleAnalytic(JSONObject jsonObject) {
        if (isTrackerReady()) {
            try {
                // All three getString calls run before send, so a missing key throws JSONException
                // here and no hit is sent; the value is always 0.
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(jsonObject.getString(CATEGORY))
                        .setAction(jsonObject.getString(ACTION))
                        .setLabel(jsonObject.getString(LABEL))
                        .setValue(0)
                        .build());
                Timber.d("Event recorded:");
                Timber.d("\tCategory: " + jsonObject.getString(CATEGORY));
                Timber.d("\tAction: " + jsonObject.getString(ACTION));
                Timber.d("\tLabel: " + jsonObject.getString(LABEL));
                Timber.d("\tValue: 0");
            } catch (JSONException e) {
                Timber.e(e, "Invalid JSON");
            }
        } else {
            Timber.d("Analytics event ignored tracker disabled or not ready).");
        }
    }

    public void sendScreenGoogleAnalytic(String screenName) {
        if (isTrackerReady()) {
            // The screen name is set on the tracker itself, so it stays attached to later hits
            // from this tracker until it is changed.
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
            Timber.d("Screen View recorded: " + screenName);
        } else {
            Timber.d("Screen View NOT recorded tracker disabled or not ready).");
        }
    }

    public String getAxisName(List<TopicGroupEntity> axes) {
        String axisName = DASH_STRING;

        // An empty list or a null first entry yields the dash; otherwise the first entry's name is
        // returned as is, even if it is null. A null list throws NullPointerException.
        if (!axes.isEmpty() && axes.get(0) != null) {
            axisName = axes.get(0).name;
        }

        return axisName;
    }

    public String getAxisType(List<TopicGroupEntity> axes) {
        String axisType = DASH_STRING;

        // Any non-empty list gives "topic", whatever its entries hold.
        if (!axes.isEmpty()) {
            axisType = "topic";
        }

        return axisType;
    }

}
