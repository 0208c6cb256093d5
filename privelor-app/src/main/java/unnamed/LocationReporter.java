/*
 * Sends the device location to the server through UserService. connect starts a GoogleApiClient.
 * onConnected checks the denial flag and the coarse-location permission, then sends the last known
 * fix or, if there is none, registers for fused updates. The first update stops further updates
 * and is sent. A successful send stores the time in AppSettings, which requestLocationUpdates uses
 * to skip non-forced requests made within a day. isUpdating stops the listener being registered
 * twice.
 */
package unnamed;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import id.co.privelor.android.data.kurioapi.model.request.UserLocationRequest;
import id.co.privelor.android.data.kurioapi.service.UserService;
import id.co.privelor.android.location.RuntimePermissionActivity;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import timber.log.Timber;
import com.google.gson.JsonObject;

/**
 * Geo location reporter to server
 */
public final class LocationReporter
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<LocationSettingsResult>, LocationListener {

    /**
     * Built once in the constructor; every fused-location call goes through it and needs it
     * connected.
     */
    private GoogleApiClient apiClient;

    private RuntimePermissionActivity activity;
    /**
     * Filled by injection in the constructor; supplies the denial flag and the last successful
     * send time.
     */
    AppSettings prefs;

    UserService userService;
    private LocationRequest locationRequest;
    /**
     * Boxed flag set to false in the constructor. It is true only between registering for updates
     * and stopLocationUpdates.
     */
    private Boolean isUpdating;
    /**
     * Latest fix, from getLastLocation or onLocationChanged; sendUserLocation sends whatever is
     * held here when it is called.
     */
    private Location lastLocation;


    /**
     * Injection fills prefs and userService here; nothing connects until connect is called.
     */
    public LocationReporter(Context context, RuntimePermissionActivity activity) {
        this.activity = activity;
        AppComponent.obtain(context).inject(this);
        this.isUpdating = false;
        buildApiClient(context);
    }

    private synchronized void buildApiClient(Context context) {
        apiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    public void connect() {
        apiClient.connect();
    }

    /**
     * Updates are removed first because removal only happens while the client is still connected.
     */
    public void disconnect() {
        stopLocationUpdates();
        apiClient.disconnect();
    }

    /**
     * Asks for fixes about every 10 s, accepting them as often as every 5 s, at balanced power
     * accuracy. It is rebuilt on each registration because stopLocationUpdates nulls it.
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }


    private void requestLocationUpdates(boolean forceUpdate) {
        if (prefs.isLocationRequestDenied()) {
            // Location requests were denied, don't go further
            return;
        }

        // A forced call uses exactly one day, so the check below passes. Otherwise the value is
        // the time since the last successful send. After 30 hours toDays gives 1 and the method
        // continues; after 20 hours it gives 0 and the method returns.
        long insterval = forceUpdate ? TimeUnit.DAYS.toMillis(1) :
                System.currentTimeMillis() - prefs.getLastUpdateLocation();

        if (TimeUnit.MILLISECONDS.toDays(insterval) < 1) {
            return;
        }

        // Skips when a registration is already active, so the listener is not added twice.
        if (isUpdating) {
            return;

        }

        // Without the permission it asks the activity with request code 2 and returns without
        // registering.
        if (ActivityCompat.checkSelfPermission(activity.getBaseContext(), ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            activity.requestAppPermissions(new String[]{ACCESS_COARSE_LOCATION}, 2);
        } else {
            createLocationRequest();
            isUpdating = true;
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(apiClient, locationRequest, this);
        }

    }


    /**
     * State is cleared even when the client is disconnected, but the listener is removed only on a
     * connected client.
     */
    private void stopLocationUpdates() {
        isUpdating = false;
        locationRequest = null;
        if (apiClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (prefs.isLocationRequestDenied()) {
            // Location requests were denied, don't go further
            return;
        }


        if (ActivityCompat.checkSelfPermission(activity.getBaseContext(),
                ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            activity.requestAppPermissions(new String[]{ACCESS_COARSE_LOCATION},
                    2);
        } else {

            // Send the last known location right away, otherwise request updates
            lastLocation = LocationServices.FusedLocationApi
                    .getLastLocation(apiClient);

            if (lastLocation != null) {
                Timber.i("Known last location : %f, %f",
                        lastLocation.getLatitude(), lastLocation.getLongitude());
                sendUserLocation();
            } else {
                requestLocationUpdates(true);
            }
        }
    }

    /**
     * The request runs on the io scheduler and its callbacks arrive on the main thread. Only
     * success stores the send time, so after a failed send the daily check still lets the next
     * attempt through.
     */
    private void sendUserLocation() {
        userService.sendUserLocation(new UserLocationRequest(lastLocation))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject response) {
                        Timber.i("Send user location success.");
                        prefs.setLastUpdateLocation(System.currentTimeMillis());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.i("Send user location failed : %s", throwable.toString());
                    }
                });
    }

    @Override
    public void onConnectionSuspended(int i) {
        Timber.i("Connection to geo api suspended...");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.e("Connecting to geo location api failed : %s", connectionResult.getErrorMessage());
    }

    /**
     * Handles a location-settings check. Success registers for updates, forced only when no fix is
     * cached. A resolvable status opens the system settings dialog on the activity with request
     * code 1. An unfixable one is only logged.
     */
    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Timber.i("All location settings are satisfied.");
                // The condition is true exactly when lastLocation is null. With a cached fix the
                // daily check still applies.
                requestLocationUpdates(lastLocation != null ? false : true);
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Timber.i("Location settings are not satisfied. Show a dialog to update settings.");
                try {
                    // Show the settings dialog
                    status.startResolutionForResult(activity, 1);
                } catch (IntentSender.SendIntentException e) {
                    Timber.i("PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Timber.i("Location settings are inadequate, and cannot be fixed here");
                break;
        }
    }

    /**
     * Updates are stopped on the first fix and that fix is sent, so one registration yields one
     * send.
     */
    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        Timber.i("Location Updated %f,%f", lastLocation.getLatitude(), lastLocation.getLongitude());
        stopLocationUpdates();
        sendUserLocation();
    }

}
