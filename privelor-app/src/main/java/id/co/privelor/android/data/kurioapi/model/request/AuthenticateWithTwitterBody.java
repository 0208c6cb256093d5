/*
 * Immutable request body carrying an OAuth token and its secret, plus a device token and uuid. It
 * stands alone rather than extending AuthenticateWithSocialAccount and has its own secret field.
 */
package id.co.privelor.android.data.kurioapi.model.request;

public class AuthenticateWithTwitterBody {

    public final String oauthToken;
    public final String oauthTokenSecret;
    public final String deviceToken;
    public final String uuid;

    public AuthenticateWithTwitterBody(String oauthToken, String oauthTokenSecret, String deviceToken, String uuid) {
        this.oauthToken = oauthToken;
        this.oauthTokenSecret = oauthTokenSecret;
        this.deviceToken = deviceToken;
        this.uuid = uuid;
    }

}
