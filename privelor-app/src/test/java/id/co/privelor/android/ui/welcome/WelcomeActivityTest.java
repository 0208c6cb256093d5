/*
 * Starts the app from WelcomeActivity against ApiServerRule's server and checks where the start
 * leads. On a fresh install it leads to MainActivity as a guest, and a launch with a link leads to
 * the deep link filter. A server minimum version of 1000 brings up the force-update dialog, and an
 * unreachable server brings up a retry dialog. nextScreen and dialog wait through
 * ApiServerRule.await for the started intent or the tagged dialog fragment.
 */
package id.co.privelor.android.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.inappdeeplink.DeepLinkFilterActivity;
import id.co.privelor.android.ui.main.ForceUpdateDialog;
import id.co.privelor.android.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.apiserver.ApiServer;

/** The program's start (App, WelcomeActivity, WelcomeInteractor) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /** The screen the start leads to. */
    static Intent nextScreen(WelcomeActivity welcome) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // only once.
        ApiServerRule.await(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The dialog the welcome screen shows under this tag, once it is up. */
    static AlertDialog dialog(WelcomeActivity welcome, String tag) throws Exception {
        ApiServerRule.await(() -> welcome.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (AlertDialog) ((DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void freshInstallLogsInAsGuestFetchesTopicsAndOpensMain() throws Exception {
        // Built without setup, so the spinner can be read after start and before resume.
        ActivityController<WelcomeActivity> launch = Robolectric.buildActivity(WelcomeActivity.class).create().start();
        WelcomeActivity welcome = launch.get();
        System.out.println("Launcher screen (WelcomeActivity): a progress spinner, "
                + (welcome.progressBar.getVisibility() == View.VISIBLE ? "shown while it signs in" : "already hidden"));
        launch.resume().visible();

        Intent next = nextScreen(welcome);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so MainActivity replaces the welcome
        // screen in a new task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // The guest's id is looked up in the server store by the access token the account helper
        // saved.
        Long guestId = api.server().store().userIdByToken(welcome.accountHelper.getAccountData().token.accessToken);
        List<String> topics = new ArrayList<>();
        // Saved axes are put into the store's key form; for example, type "topic" with id 55 gives
        // "topic:55". The list comparison checks order as well as content.
        for (AxisEntity axis : welcome.preferences.getUserAxis().data) {
            topics.add(axis.type + ":" + axis.id);
        }
        assertEquals(api.server().store().follows(guestId), topics);
        assertTrue(welcome.accountHelper.isGuest());
        System.out.println("Start leads to: MainActivity, signed in as guest #" + guestId + " following " + topics.size()
                + " topics (" + welcome.preferences.getUserAxis().data.get(0).name + ", ...)");
    }

    @Test
    public void launchWithALinkLeadsToTheDeepLinkFilter() throws Exception {
        Uri link = Uri.parse("http://newsly.example/_tb101x");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();

        Intent next = nextScreen(welcome);

        assertEquals(DeepLinkFilterActivity.class.getName(), next.getComponent().getClassName());
        // The link's URI must reach the filter unchanged.
        assertEquals(link, next.getData());
    }

    @Test
    public void serverDemandingAnUpdateShowsTheForceUpdateDialog() throws Exception {
        api.server().setMinimumVersion(1000);
        ActivityController<WelcomeActivity> launch = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Waited on first so that the dialog is up before the activity is recreated.
        dialog(launch.get(), "ForceUpdateDialog");
        launch.recreate();   // a rotation brings the dialog back
        WelcomeActivity welcome = launch.get();

        AlertDialog dialog = dialog(welcome, "ForceUpdateDialog");

        assertTrue(welcome.getSupportFragmentManager().findFragmentByTag("ForceUpdateDialog") instanceof ForceUpdateDialog);
        assertTrue(dialog.isShowing());
        // The update demand stops the start: the spinner is hidden, no account is saved and no
        // screen is started.
        assertEquals(View.GONE, welcome.progressBar.getVisibility());
        assertNull(welcome.accountHelper.getAccountData());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void unreachableServerOffersARetryThatGoesOnToMain() throws Exception {
        // With the rule's server stopped, the start cannot reach it and shows the retry dialog
        // instead of a next screen.
        api.server().stop();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AlertDialog retry = dialog(welcome, "retry_dialog");
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // A server must be reachable again for the retry to go through. It is started on
        // ApiServer.DEFAULT_PORT and stopped in finally.
        ApiServer again = ApiServer.start(ApiServer.DEFAULT_PORT);
        try {
            retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            assertEquals(MainActivity.class.getName(), nextScreen(welcome).getComponent().getClassName());
        } finally {
            again.stop();
        }
    }
}
