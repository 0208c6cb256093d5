/*
 * Builds intents that open ArticleListActivity, either for a topic or for the top stories list,
 * passing type, id and name as extras.
 */
package com.talrabex.privelor.util;

import android.content.Context;
import android.content.Intent;

import com.talrabex.privelor.activity.ArticleListActivity;

public final class IntentProvider {

    /**
     * Marks the list as a topic preview through extra_preview_topic. No flags are set, so the
     * activity stacks on the current task.
     */
    public static Intent createTopicIntent(Context context, String type, long id, String name) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra("extra_topic_type", type);
        intent.putExtra("extra_topic_id", id);
        intent.putExtra("extra_topic_name", name);
        intent.putExtra("extra_preview_topic", true);
        return intent;
    }

    public static Intent createTopStoriesIntent(Context context) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra("extra_topic_type", "top_stories");
        // These values match the widget defaults in PrefUtil: type top_stories, id 0, name Top
        // Stories.
        intent.putExtra("extra_topic_id", 0l);
        intent.putExtra("extra_topic_name", "Top Stories");
        // Starts a new task and clears any existing one, so the list becomes the only screen.
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
