package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android player API's player (no registry serves that API): video
 * playback is not rebuilt. No YouTube service is on this device, so {@link Provider#initialize}
 * answers with {@link YouTubeInitializationResult#SERVICE_MISSING} and no player is ever made;
 * these are the types and calls the app's code names.
 */
public interface YouTubePlayer {
    void cueVideo(String videoId);

    void play();

    int getCurrentTimeMillis();

    void setFullscreen(boolean fullscreen);

    void setShowFullscreenButton(boolean show);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Something that makes players, such as the player fragment. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /** Why a video failed; no player runs here, so none is ever reported. */
    enum ErrorReason {
    }
}
