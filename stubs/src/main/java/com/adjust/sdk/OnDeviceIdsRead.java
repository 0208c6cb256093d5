package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's device id callback (no registry serves the SDK the app calls):
 * told the advertising id by {@link Adjust#getGoogleAdId}.
 */
public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
