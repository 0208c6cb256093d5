package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android player API's initialization result (no registry serves that
 * API): the one outcome on this device, which has no YouTube service.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
