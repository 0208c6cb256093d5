/*
 * Immutable sign-up body carrying name, email, password, device token and uuid. The constructor
 * takes them in that order and stores each without checks, so nulls pass through.
 */
package id.co.privelor.android.data.kurioapi.model.request;

public final class SignUpEmailRequest {

    public final String name;
    public final String email;
    public final String password;
    public final String deviceToken;
    public final String uuid;

    public SignUpEmailRequest(String name,
                              String email,
                              String password,
                              String deviceToken,
                              String uuid) {

        this.name = name;
        this.email = email;
        this.password = password;
        this.deviceToken = deviceToken;
        this.uuid = uuid;
    }

}
