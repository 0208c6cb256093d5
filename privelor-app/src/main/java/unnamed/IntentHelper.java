package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import id.co.privelor.android.R;

/**
 * Intents the app sends out to other apps: its store page and the feedback mail.
 */
public final class IntentHelper {

    private static final String APP_PACKAGE = "id.co.privelor.android";
    private static final String FEEDBACK_ADDRESS = "feedback@app.example";

    private IntentHelper() {
    }

    /**
     * Opens the app's page in the store. The intent starts a new task, so it can also be sent from
     * a notification.
     */
    public static Intent getPlayStoreIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PACKAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * A mail to the feedback address whose subject names the app and whose body carries the user
     * id and the device, so a reply can be matched to the account.
     */
    public static Intent getFeedbackIntent(Resources resources, long userId) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", FEEDBACK_ADDRESS, null));
        intent.putExtra(Intent.EXTRA_SUBJECT,
                String.format("Feedback for %s", resources.getString(R.string.app_name)));
        intent.putExtra(Intent.EXTRA_TEXT, String.format("\n\n--\nUser id: %d\nDevice: %s %s (Android %s)",
                userId, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
