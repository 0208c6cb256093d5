/*
 * Immutable body with email, password, device token and uuid. Each is stored without checks, so a
 * null passes through unchanged.
 */
package id.co.privelor.android.data.kurioapi.model.request;

public final class LogInEmailRequest {

    public final String email;
    public final String password;
    public final String deviceToken;
    public final String uuid;

    public LogInEmailRequest(String email,
                             String password,
                             String deviceToken,
                             String uuid) {

        this.email = email;
        this.password = password;
        this.deviceToken = deviceToken;
        this.uuid = uuid;
    }
}
