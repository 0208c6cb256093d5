/*
 * Stands in for the connection to Google Play services on a phone, which this host (Robolectric)
 * lacks: a Robolectric shadow of the client that GoogleApiClient.Builder.build() makes
 * (play-services-base 15.0.1: com.google.android.gms.common.api.internal.zzav). As on a phone,
 * connect() connects in the background and tells the builder's connection callbacks on the
 * client's looper, and does nothing while connected or connecting. Location calls on the client
 * are answered by ShadowFusedLocationProviderApi. Registered by the test that needs it:
 * @Config(shadows = {ShadowGoogleApiClient.class, ShadowFusedLocationProviderApi.class}).
 */
package stub.gms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.android.gms.common.api.internal.zzav", isInAndroidSdk = false)
public class ShadowGoogleApiClient {
    Context context;
    private Handler handler;
    private List<GoogleApiClient.ConnectionCallbacks> callbacks;
    private boolean connecting;
    private boolean connected;

    @Implementation
    protected void __constructor__(Context context, Lock lock, Looper looper, ClientSettings settings,
            GoogleApiAvailability availability, Api.AbstractClientBuilder<?, ?> signInBuilder, Map<?, ?> apis,
            List<GoogleApiClient.ConnectionCallbacks> callbacks, List<GoogleApiClient.OnConnectionFailedListener> failedListeners,
            Map<?, ?> clients, int autoManageId, int signInMode, ArrayList<?> autoManaged, boolean unused) {
        this.context = context;
        this.handler = new Handler(looper);
        this.callbacks = new ArrayList<>(callbacks);
    }

    @Implementation
    protected void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        handler.post(() -> {
            if (connecting) {
                connecting = false;
                connected = true;
                for (GoogleApiClient.ConnectionCallbacks c : callbacks) {
                    c.onConnected(null);
                }
            }
        });
    }

    @Implementation
    protected void disconnect() {
        connecting = false;
        connected = false;
    }

    @Implementation
    protected boolean isConnected() {
        return connected;
    }
}
