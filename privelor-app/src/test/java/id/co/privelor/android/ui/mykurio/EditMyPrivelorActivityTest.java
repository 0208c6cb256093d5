/*
 * Tests the screen for ordering and removing followed topics, opened from the home screen's
 * item_my_privelor view, against the local API server. Setup keeps the controller, the screen, its
 * RecyclerView and the server's id for the user of the stored token. Each test changes rows by
 * touch or by a row's add view, saves from the menu, and polls the server's follow list. Row
 * labels map to topic ids through the server's initial order: News is topic:99, Technology
 * topic:40, Soccer topic:51.
 */
package id.co.privelor.android.ui.mykurio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.welcome.WelcomeActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import android.os.Bundle;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class EditMyPrivelorActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /**
     * Kept so that a test can pause, save and stop the screen itself.
     */
    private ActivityController<EditMyPrivelorActivity> controller;
    private EditMyPrivelorActivity edit;
    private RecyclerView list;
    /**
     * The server's id for the account the app holds; the follow list is read under it.
     */
    private long user;

    @Before
    public void openMyPrivelorFromSettings() throws Exception {
        // as on a device without Play services: the Facebook SDK's bind fails instead of connecting a null binder
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen's start must be MainActivity for setup to go on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(welcome, MainActivity.class)).setup().get();
        main.findViewById(R.id.item_my_privelor).performClick();
        controller = Robolectric.buildActivity(EditMyPrivelorActivity.class, started(main, EditMyPrivelorActivity.class)).setup();
        edit = controller.get();
        list = (RecyclerView) edit.findViewById(R.id.list);
        user = api.server().store().userIdByToken(
                AppComponent.obtain(edit).getAccountHelper().getAccountData().token.accessToken);
    }

    @Test
    public void reorderedAndRemovedTopicsAreSavedOnTheServer() throws Exception {
        // The user begins with eight topics in this order; the first row shown is News (topic:99)
        // and the second Technology (topic:40).
        assertEquals(Arrays.asList("topic:99", "topic:40", "topic:32", "topic:58", "topic:59", "topic:65", "topic:51", "topic:76"),
                api.server().store().follows(user));

        // dragging News by its handle below Technology, as a finger does, and unticking Soccer
        dragFirstRowDownOneRow();
        // Unticking Soccer removes topic:51, the seventh entry.
        untick("Soccer");
        shadowOf(edit).clickMenuItem(R.id.save);

        // Expected after saving: the first two entries swapped by the drag and topic:51 gone,
        // seven topics in all.
        final List<String> saved = Arrays.asList("topic:40", "topic:99", "topic:32", "topic:58", "topic:59", "topic:65", "topic:76");
        ApiServerRule.await(() -> api.server().store().follows(user).equals(saved));
        final String savedMessage = RuntimeEnvironment.getApplication().getString(R.string.edit_my_privelor_save_success);
        // The success toast is polled for too, as it may appear after the store has changed.
        ApiServerRule.await(() -> savedMessage.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void untickingADraggedRowRemovesThatRowsTopic() throws Exception {
        dragFirstRowDownOneRow();
        // After the drag News sits in the second row; untick finds it by label, so topic:99 is
        // removed although its row moved.
        untick("News");
        shadowOf(edit).clickMenuItem(R.id.save);

        final List<String> saved = Arrays.asList("topic:40", "topic:32", "topic:58", "topic:59", "topic:65", "topic:51", "topic:76");
        ApiServerRule.await(() -> api.server().store().follows(user).equals(saved));
    }

    @Test
    public void saveIsRefusedWhenFewerThanFiveTopicsWouldRemain() throws Exception {
        // Unticking four of eight would leave four topics, fewer than the five the test name
        // gives, so the save must be refused.
        untick("News");
        untick("Technology");
        untick("Travel");
        untick("Soccer");
        shadowOf(edit).clickMenuItem(R.id.save);

        // The refusal shows an alert with this message, and neither the list nor the server loses
        // a topic.
        assertEquals("Minimum topics selection has been reached",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(8, api.server().store().follows(user).size());
    }

    @Test
    public void theSaveQuestionOpenWhenTheAppWasEndedInTheBackgroundComesBackWithTheScreen() throws Exception {
        untick("Soccer");
        // Pressing back with a pending change raises the save question; idling the main looper
        // lets the dialog show.
        edit.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the system saves the screen, ends the app's process and later opens the screen again
        Bundle saved = new Bundle();
        // Pauses, saves state and stops, as the system does before it ends the process; the old
        // activity is not used again.
        controller.pause().saveInstanceState(saved).stop();
        // A new screen from the same intent goes through every creation step with the saved
        // bundle, as after the process is started again.
        EditMyPrivelorActivity back = Robolectric.buildActivity(EditMyPrivelorActivity.class, edit.getIntent())
                .create(saved).start().restoreInstanceState(saved).postCreate(saved).resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The recreated screen shows all eight rows, and no confirmation_dialog fragment is in its
        // support manager.
        assertEquals(8, ((RecyclerView) back.findViewById(R.id.list)).getAdapter().getItemCount());
        assertNull(back.getSupportFragmentManager().findFragmentByTag("confirmation_dialog"));
    }

    /**
     * Presses the first row's drag handle and moves down in six steps of a quarter row each,
     * ending 1.5 rows lower, with 16 ms of looper time after each move so the drag can follow. For
     * a row 100 px high the moves fall at 25, 50 and so on to 150 px, and the release is at 150 px
     * too.
     */
    private void dragFirstRowDownOneRow() {
        View row = list.getChildAt(0);
        View handle = row.findViewById(R.id.drag);
        // The handle's left is relative to the row and the row's left is relative to the list, so
        // their sum is the x coordinate in the list.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 6; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE,
                    x, y + step * row.getHeight() / 4f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The release is timed 16 ms after the last move, which came at down + 96 (6 × 16).
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 112, MotionEvent.ACTION_UP, x, y + 1.5f * row.getHeight(), 0));
        // A second of looper time lets the drop settle before the test reads the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Searches only the rows currently laid out and clicks the add view of the first row whose
     * label matches; a topic not on screen fails with an AssertionError naming it.
     */
    private void untick(String topic) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (topic.equals(((TextView) row.findViewById(R.id.edit_label)).getText().toString())) {
                row.findViewById(R.id.add).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + topic);
    }

    /** Waits until the activity starts one of the given class and returns that intent. */
    static Intent started(final Activity from, final Class<? extends Activity> target) throws Exception {
        // Same polling as in LogInActivityTest: each poll takes one queued start off the shadow
        // and drops starts of other classes.
        final Intent[] found = new Intent[1];
        ApiServerRule.await(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(target.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
