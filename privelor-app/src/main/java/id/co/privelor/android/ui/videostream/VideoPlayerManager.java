/*
 * Hosts a YoutubePlayerFragment inside a container the caller supplies, and passes its
 * initialization result on to an optional PlayerInitializeCallback. initYoutubeVideoPlayer adds
 * the fragment hidden under TAG_VIDEO_PLAYER. The success listener shows it only if the fragment
 * manager still finds that tag. stopVideo removes it and clears both references, and
 * playerFragmentHasSet tells callers whether a player is currently attached.
 */
package id.co.privelor.android.ui.videostream;

import android.view.ViewGroup;

import unnamed.CrashReporter;
import android.support.v4.app.FragmentManager;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class VideoPlayerManager implements YouTubePlayer.OnInitializedListener {

    public static final String TAG_VIDEO_PLAYER = "video_player";
    private PlayerInitializeCallback callback;
    private YouTubePlayer youtubePlayer;
    private FragmentManager fragmentManager;
    private YouTubePlayerSupportFragment playerFragment;

    public VideoPlayerManager(PlayerInitializeCallback callback,
            FragmentManager fragmentManager) {
        this.callback = callback;
        this.fragmentManager = fragmentManager;
    }

    /**
     * The container must already have a view id, because the fragment is added into it by that id.
     * Initialization is requested before the add is committed, and the fragment stays hidden until
     * onInitializationSuccess shows it.
     */
    public void initYoutubeVideoPlayer(ViewGroup youtubePlayerContainer) {
        playerFragment = YouTubePlayerSupportFragment.newInstance();
        playerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
        fragmentManager.beginTransaction()
                .add(youtubePlayerContainer.getId(), playerFragment, TAG_VIDEO_PLAYER)
                .hide(playerFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
            YouTubePlayer player, boolean wasRestored) {
        youtubePlayer = player;
        // A missing tag means the fragment was removed before initialization finished, for example
        // because stopVideo ran first. In that case the player is stored but the fragment is not
        // shown and the callback is not told; only a non-fatal report is logged.
        if (fragmentManager.findFragmentByTag(TAG_VIDEO_PLAYER) == null) {
            CrashReporter.logNonFatalCrash("Video player fragment is null when initialize success");
        } else {
            fragmentManager.beginTransaction()
                    .show(playerFragment)
                    .commitAllowingStateLoss();
            // The callback is optional; with null, success is handled silently.
            if (callback != null) {
                callback.onInitializeSuccess(player, wasRestored);
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
            YouTubeInitializationResult error) {
        if (callback != null) {
            callback.onInitializeFailure();
        }
    }

    public void stopVideo() {
        // Does nothing when no player was set up, so it can be called repeatedly.
        if (playerFragment != null) {
            if (fragmentManager.findFragmentByTag(TAG_VIDEO_PLAYER) == null) {
                CrashReporter.logNonFatalCrash("Video player fragment is null when stop video");
            } else {
                fragmentManager.beginTransaction()
                        .remove(playerFragment)
                        .commitAllowingStateLoss();
                // Runs the removal at once, so a later tag lookup or a new initYoutubeVideoPlayer
                // does not find the old fragment under the same tag.
                fragmentManager.executePendingTransactions();
                youtubePlayer = null;
                playerFragment = null;
            }
        }
    }

    public boolean playerFragmentHasSet() {
        return playerFragment != null;
    }

    public interface PlayerInitializeCallback {
        void onInitializeSuccess(YouTubePlayer player, boolean wasRestored);

        void onInitializeFailure();
    }
}
