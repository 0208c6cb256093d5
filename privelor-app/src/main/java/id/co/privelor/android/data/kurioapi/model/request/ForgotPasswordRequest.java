/*
 * Request body holding one email address, stored as given.
 */
package id.co.privelor.android.data.kurioapi.model.request;

public final class ForgotPasswordRequest {

    public final String email;

    public ForgotPasswordRequest(String email) {
        this.email = email;
    }
}
