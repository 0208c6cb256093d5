/*
 * Subclass of AuthenticateWithSocialAccount that adds no fields; its constructor passes all three
 * values to the parent unchanged.
 */
package id.co.privelor.android.data.kurioapi.model.request;

public final class AuthenticateWithFacebookBody extends AuthenticateWithSocialAccount {

    public AuthenticateWithFacebookBody(String accessToken, String deviceToken, String uuid) {
        super(accessToken, deviceToken, uuid);
    }
}
