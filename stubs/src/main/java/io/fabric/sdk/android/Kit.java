package io.fabric.sdk.android;

/**
 * Stand-in for the Fabric SDK's kit type (the crash-reporting service is not served here):
 * something that {@link Fabric#with} starts.
 */
public abstract class Kit {
    /** Called once by {@link Fabric#with}. */
    protected void onStart(android.content.Context context) {
    }
}
