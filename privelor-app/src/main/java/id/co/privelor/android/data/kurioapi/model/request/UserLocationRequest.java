/*
 * Copies latitude and longitude out of an Android Location at construction, so later changes to
 * that Location do not affect this object.
 */
package id.co.privelor.android.data.kurioapi.model.request;

import android.location.Location;

public final class UserLocationRequest {

    public final double latitude;
    public final double longitude;

    /**
     * A null location throws NullPointerException on the first getter call.
     */
    public UserLocationRequest(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

}
