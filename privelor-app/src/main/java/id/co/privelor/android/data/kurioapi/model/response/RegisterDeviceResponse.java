/*
 * Immutable device-registration response whose data holds a single success flag in the nested
 * Success class.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public class RegisterDeviceResponse {
    public final Success data;

    public RegisterDeviceResponse(Success data) {
        this.data = data;
    }

    public static class Success {
        public final boolean success;

        public Success(boolean success) {
            this.success = success;
        }
    }
}
