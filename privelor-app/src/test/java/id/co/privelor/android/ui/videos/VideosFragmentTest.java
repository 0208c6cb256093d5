/*
 * Follows the Videos tab from its list to VideoDetailActivity, checking the related videos and the
 * web player there, and on to VideoPlayerActivity. It signs in as a reader with
 * DetailActivityTest's helpers. Clicking a video's title opens its detail, while clicking its
 * image opens the player.
 */
package id.co.privelor.android.ui.videos;

import static id.co.privelor.android.ui.detail.DetailActivityTest.awaitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.detail.DetailActivityTest;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.player.WebVideoPlayerFragment;
import id.co.privelor.android.ui.videodetail.VideoDetailActivity;
import id.co.privelor.android.ui.videopreview.VideoPlayerActivity;
import id.co.privelor.android.ui.widget.BottomTabLayout;
import id.co.privelor.android.ui.widget.DetailContentVideo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void videosTabListsVideosThatOpenTheirDetailAndThePlayer() throws Exception {
        DetailActivityTest.logInAsReader(api);
        MainActivity main = DetailActivityTest.startMain();
        // the video topics are not stored yet when the tab opens (their sync is still on its way)
        main.getSharedPreferences(AppSettings.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .remove(AppSettings.KEY_USER_VIDEO_AXIS).commit();
        ((BottomTabLayout) main.findViewById(R.id.bottom_navigation)).getTabAt(MainActivity.TAB_VIDEOS).select();
        // content_frame hosts the selected tab's fragment, so every search in the list starts from
        // it.
        View list = main.findViewById(R.id.content_frame);
        // Top Videos, most viewed first
        awaitWithClock(() -> DetailActivityTest.find(list, DetailContentVideo.class) != null);
        list.findViewById(R.id.nav_icon).performClick();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Each poll calls computeScroll to move the drawer's open animation on. isDrawerOpen turns
        // true only once the drawer has settled open.
        awaitWithClock(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        // The item holding the title sits two parents above the first DetailContentVideo.
        View first = (View) DetailActivityTest.find(list, DetailContentVideo.class).getParent().getParent();
        TextView title = (TextView) first.findViewById(R.id.title);
        assertEquals("Derby highlights: the late header", title.getText().toString());

        // Clicking the title starts the detail screen. Its intent is taken at once, without
        // waiting.
        title.performClick();
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewGroup related = (ViewGroup) detail.findViewById(R.id.video_footer_view);
        // The footer holds sections of related videos; the test waits until at least one has been
        // added.
        ApiServerRule.await(() -> related.getChildCount() > 0);
        assertEquals("Derby highlights: the late header",
                ((TextView) detail.findViewById(R.id.video_header_view).findViewById(R.id.title)).getText().toString());
        // The first footer section is Top Videos, and its first related item opens another
        // VideoDetailActivity.
        assertEquals("Top Videos", ((TextView) related.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // no YouTube service here: the web player takes the player's place
        Fragment player = detail.getSupportFragmentManager().findFragmentById(R.id.detail_video_youtube);
        assertTrue(player instanceof WebVideoPlayerFragment);

        ((ViewGroup) related.getChildAt(0).findViewById(R.id.relatedVideoContainers)).getChildAt(0).performClick();
        Intent relatedVideo = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), relatedVideo.getComponent().getClassName());

        // The image of the same first item, not its title, starts the player.
        DetailActivityTest.find(first, DetailContentVideo.class).findViewById(R.id.image).performClick();
        Intent[] play = new Intent[1];
        ApiServerRule.await(() -> (play[0] = shadowOf(main).getNextStartedActivity()) != null);
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, play[0]).setup().get();
        // The player screen loads the video's page URL into its WebView.
        assertEquals("https://www.youtube.com/watch?v=derbyHilite",
                shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
