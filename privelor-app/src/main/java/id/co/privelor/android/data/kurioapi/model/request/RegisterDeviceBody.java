/*
 * Immutable body holding a uuid and a device token.
 */
package id.co.privelor.android.data.kurioapi.model.request;

public final class RegisterDeviceBody {

    public final String uuid;
    public final String deviceToken;

    /**
     * Takes the uuid first and then the device token, the opposite order from
     * LogInAsGuestRequest's constructor.
     */
    public RegisterDeviceBody(String uuid, String deviceToken) {
        this.uuid = uuid;
        this.deviceToken = deviceToken;
    }
}
