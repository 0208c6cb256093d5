/*
 * Immutable body holding a uuid and a device token.
 */
package id.co.privelor.android.data.kurioapi.model.request;

public final class LogInAsGuestRequest {

    public final String uuid;
    public final String deviceToken;

    /**
     * Takes the device token before the uuid, the reverse of the field order.
     */
    public LogInAsGuestRequest(String deviceToken, String uuid) {
        this.deviceToken = deviceToken;
        this.uuid = uuid;
    }
}
