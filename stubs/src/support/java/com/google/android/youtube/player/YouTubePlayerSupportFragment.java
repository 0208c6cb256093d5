package com.google.android.youtube.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the YouTube Android player API's player fragment (no registry serves that API):
 * video playback is not rebuilt. Once its view exists it answers {@link #initialize} with
 * {@link YouTubeInitializationResult#SERVICE_MISSING}, as the real fragment does on a device
 * without the YouTube service; its view stays an empty frame.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private YouTubePlayer.OnInitializedListener listener;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        }
        this.listener = listener;
        if (getView() != null) {
            answerLater();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        answerLater();
    }

    @Override
    public void onDestroyView() {
        listener = null;
        super.onDestroyView();
    }

    /** Answers after the current fragment transaction, as the real answer comes from a service. */
    private void answerLater() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                YouTubePlayer.OnInitializedListener waiting = listener;
                listener = null;
                if (waiting != null) {
                    waiting.onInitializationFailure(YouTubePlayerSupportFragment.this,
                            YouTubeInitializationResult.SERVICE_MISSING);
                }
            }
        });
    }
}
