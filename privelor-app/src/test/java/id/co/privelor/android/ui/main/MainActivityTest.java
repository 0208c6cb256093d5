/*
 * Tests the home screen as the welcome screen opens it, against the local API server. start runs
 * the welcome screen and returns the first intent it starts, and every test builds MainActivity
 * from that intent. The local await polls while advancing the main looper's clock, so delayed
 * posts run between checks. The tests read the server's store to confirm what the screen sent or
 * fetched. They recreate the controller to check which fragments and dialogs come back after a
 * rotation.
 */
package id.co.privelor.android.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.location.LocationDialogFragment;
import id.co.privelor.android.ui.DeeplinkHandler;
import id.co.privelor.android.ui.articles.ArticlesFragment;
import id.co.privelor.android.ui.settings.SettingsFragment;
import id.co.privelor.android.ui.videos.VideosFragment;
import id.co.privelor.android.ui.webview.WebViewActivity;
import id.co.privelor.android.ui.welcome.WelcomeActivity;
import id.co.privelor.android.ui.welcome.WelcomeDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.gms.ShadowFusedLocationProviderApi;
import stub.gms.ShadowGoogleApiClient;

import unnamed.AppComponent;

/** The home screen (MainActivity, MainPresenter) as the start opens it, with its location report (LocationReporter). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /** Runs the program's start (WelcomeActivity) and returns the screen it opens, as Android would. */
    static Intent start() throws Exception {
        // no Google Play services on this host: the advertising-id service cannot be bound
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // The welcome screen may start the next screen only after asynchronous work, so the start
        // is polled for and any class is accepted.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent[] next = new Intent[1];
        ApiServerRule.await(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits as ApiServerRule.await does, with the app's clock running (delayed posts fire). */
    static void await(ApiServerRule.Condition condition) throws Exception {
        ApiServerRule.await(() -> {
            // Each poll moves the main looper on 100 ms, so a condition waiting on a delayed post
            // becomes true after enough polls instead of never.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.holds();
        });
    }

    /**
     * The fragment currently in the content frame, or null when none is there.
     */
    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    @Config(shadows = {ShadowGoogleApiClient.class, ShadowFusedLocationProviderApi.class})
    public void homeShowsArticlesReportsTheLocationWithTheSettingsDrawerAndSwitchesToVideos() throws Exception {
        // the device has a location fix (Google Play services stand in for the device: see stubs/)
        Application app = RuntimeEnvironment.getApplication();
        // The fix is simulated on the LocationManager shadow before the screen is built, so it is
        // already present when the screen asks for a location.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(-7.2575);
        fix.setLongitude(112.7521);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start()).setup();
        MainActivity main = controller.get();

        // The articles fragment fills the content frame and the settings fragment fills the left
        // drawer.
        assertTrue(content(main) instanceof ArticlesFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.left_drawer) instanceof SettingsFragment);
        // first start: the onboarding dialog, then the location prompt
        WelcomeDialog onboarding = (WelcomeDialog) main.getFragmentManager().findFragmentByTag("welcomeDialog");
        // The onboarding dialog is looked up in the platform fragment manager under welcomeDialog,
        // while the location prompt below is in the support manager.
        onboarding.getDialog().findViewById(R.id.btn_start).performClick();
        // The location prompt follows the onboarding dialog's dismissal, so the test waits for it.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("locationRequestDialog") instanceof LocationDialogFragment);
        main.getSupportFragmentManager().findFragmentByTag("locationRequestDialog").getView().findViewById(R.id.button_allow).performClick();
        // the system asks for the permission and the user allows it; the server keeps the fix for the user
        await(() -> shadowOf(main).getLastRequestedPermission() != null);
        // Robolectric does not answer a permission request: the permission is granted on the
        // application's shadow, and the result is passed to onRequestPermissionsResult with the
        // request code the screen used.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The user is found on the server from the token of the account the app stored.
        long user = api.server().store().userIdByToken(
                AppComponent.obtain(app).getAccountHelper().getAccountData().token.accessToken);
        // Polls until the server's attributes for the user hold a location object.
        await(() -> api.server().store().attributes(user).has("location"));
        JsonObject kept = api.server().store().attributes(user).getAsJsonObject("location");
        // Coordinates are compared with a tolerance of 1e-9, so they must reach the server
        // unchanged apart from floating-point noise.
        assertEquals(-7.2575, kept.get("latitude").getAsDouble(), 1e-9);
        assertEquals(112.7521, kept.get("longitude").getAsDouble(), 1e-9);

        main.findViewById(R.id.nav_icon).performClick();
        // Robolectric draws no frames: run the drawer's slide as each frame's draw would
        await(() -> {
            main.drawerLayout.computeScroll();
            return main.drawerLayout.isDrawerOpen(GravityCompat.START);
        });

        // Selecting the videos tab swaps the content fragment; the swap is awaited.
        main.bottomNavigation.getTabAt(MainActivity.TAB_VIDEOS).select();
        await(() -> content(main) instanceof VideosFragment);
        controller.recreate();   // a rotation keeps the videos tab, and only it, in the content frame
        MainActivity rotated = controller.get();
        assertTrue(content(rotated) instanceof VideosFragment);
        // A content frame with a single child shows that the recreate did not put the articles
        // fragment back next to the videos one.
        assertEquals(1, ((ViewGroup) rotated.findViewById(R.id.content_frame)).getChildCount());
        assertTrue(rotated.bottomNavigation.getTabAt(MainActivity.TAB_VIDEOS).isSelected());
        // Switching back shows that the tabs still drive the content frame on the recreated
        // screen.
        rotated.bottomNavigation.getTabAt(MainActivity.TAB_ARTICLES).select();
        await(() -> content(rotated) instanceof ArticlesFragment);
    }

    @Test
    public void versionCheckForcesOrOffersTheUpdate() throws Exception {
        Intent home = start();
        // The server's minimum version is raised before the screen starts, and the screen must
        // then show ForceUpdateDialog.
        api.server().setMinimumVersion(1000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("ForceUpdateDialog") instanceof ForceUpdateDialog);

        // With no minimum version and an update marked available, a second screen built from the
        // same intent must show the optional notice instead.
        api.server().setMinimumVersion(0);
        api.server().store().setUpdateAvailable("9.9.9", "A faster reader is out");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("NotifyDialogFragment") instanceof NotifyUpdateDialogFragment);
        controller.recreate();   // a rotation brings the notice back
        MainActivity again = controller.get();
        await(() -> again.getSupportFragmentManager().findFragmentByTag("NotifyDialogFragment") instanceof NotifyUpdateDialogFragment);
        // The forced dialog must not come back on the recreated screen.
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("ForceUpdateDialog") == null);
    }

    @Test
    public void homeRefreshesTheUserFromTheServer() throws Exception {
        Intent home = start();
        AccountHelper account = AppComponent.obtain(RuntimeEnvironment.getApplication()).getAccountHelper();
        // the user's name changes on the server (as from another device)
        HttpURLConnection c = (HttpURLConnection) new URL(api.server().baseUrl() + "user").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + account.getAccountData().token.accessToken);
        c.getOutputStream().write("{\"name\":\"Night Reader\"}".getBytes("UTF-8"));
        // Writing the body and reading the response code send the request; the change must succeed
        // before the home screen starts.
        assertEquals(200, c.getResponseCode());

        // Setting up the home screen is the only step between the server change and the check
        // below; the controller is not kept.
        Robolectric.buildActivity(MainActivity.class, home).setup();

        // The stored account takes the server's new name, and the next line checks that the
        // account is still a guest.
        await(() -> "Night Reader".equals(account.getAccountData().name));
        assertTrue(account.isGuest());
    }

    @Test
    public void bannerInTheStreamOpensItsLinkInTheWebView() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start()).setup().get();
        ArticlesFragment articles = (ArticlesFragment) content(main);
        // The arrays let the polling lambda hand back the list and the banner position; -1 means
        // no banner has been found yet.
        RecyclerView[] list = new RecyclerView[1];
        int[] banner = {-1};
        await(() -> {
            // The list is looked up afresh on each poll through the articles fragment's current
            // tab.
            list[0] = articles.getCurrentTabFragment().getView().findViewById(R.id.recycler_view);
            for (int i = 0; list[0].getAdapter() != null && i < list[0].getAdapter().getItemCount(); i++) {
                // View type 2 marks the banner row; the loop keeps the last such position.
                if (list[0].getAdapter().getItemViewType(i) == 2) {
                    banner[0] = i;
                }
            }
            // The stream may still be refreshed after the banner first shows, so the scroll is
            // asked for again until the banner's row is on screen.
            if (banner[0] >= 0) {
                list[0].scrollToPosition(banner[0]);
            }
            // Done only when a banner exists and its row has a view holder, that is, the row has
            // been laid out.
            return banner[0] >= 0 && list[0].findViewHolderForAdapterPosition(banner[0]) != null;
        });

        list[0].findViewHolderForAdapterPosition(banner[0]).itemView.performClick();

        // The click must start the web view screen with the banner's link in the url extra, while
        // the articles fragment stays on its top_stories tab.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://bank.example/offer", web.getStringExtra("url"));
        assertEquals("top_stories", ((DeeplinkHandler) articles).getCurrentTabName());
    }
}
