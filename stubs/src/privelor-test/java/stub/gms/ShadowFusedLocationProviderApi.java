/*
 * Stands in for the fused location provider of Google Play services on a phone, which this host
 * (Robolectric) lacks: a Robolectric shadow of LocationServices.FusedLocationApi
 * (play-services-location 15.0.1: com.google.android.gms.internal.location.zzq). Like the fused
 * provider it answers from the device's own location providers (android.location.LocationManager,
 * whose fixes the test or the start sets), for a client that ShadowGoogleApiClient connects.
 */
package stub.gms;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(className = "com.google.android.gms.internal.location.zzq", isInAndroidSdk = false)
public class ShadowFusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> updates = new HashMap<>();

    private static LocationManager locationManager(GoogleApiClient client) {
        ShadowGoogleApiClient connection = Shadow.extract(client);
        return (LocationManager) connection.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix that the device's enabled providers have, or null when none has one yet. */
    @Implementation
    protected Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = locationManager(client);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        return newest;
    }

    /** Each new fix of the device's enabled providers goes to the listener, until it is removed. */
    @Implementation
    protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            LocationListener listener) {
        LocationManager manager = locationManager(client);
        android.location.LocationListener forward = listener::onLocationChanged;
        updates.put(listener, forward);
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, request.getFastestInterval(), 0, forward, Looper.getMainLooper());
        }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Implementation
    protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forward = updates.remove(listener);
        if (forward != null) {
            locationManager(client).removeUpdates(forward);
        }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }
}
