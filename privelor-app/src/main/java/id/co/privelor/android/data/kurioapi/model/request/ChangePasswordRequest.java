/*
 * Immutable pair of old and new password strings for a password change request; neither is checked
 * for null.
 */
package id.co.privelor.android.data.kurioapi.model.request;

public final class ChangePasswordRequest {

    public final String oldPassword;
    public final String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
