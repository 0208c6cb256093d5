/*
 * Request body holding one email address, stored unchanged.
 */
package id.co.privelor.android.data.kurioapi.model.request;

public class UpdateEmailRequest {

    public final String email;

    public UpdateEmailRequest(String email)
    {
        this.email = email;
    }
}
