/*
 * Immutable request body holding an access token, a device token and a uuid, shared by subclasses
 * that add nothing of their own.
 */
package id.co.privelor.android.data.kurioapi.model.request;

public class AuthenticateWithSocialAccount {

    public final String accessToken;
    public final String deviceToken;
    public final String uuid;

    public AuthenticateWithSocialAccount(String accessToken, String deviceToken, String uuid) {
        this.accessToken = accessToken;
        this.deviceToken = deviceToken;
        this.uuid = uuid;
    }
}
