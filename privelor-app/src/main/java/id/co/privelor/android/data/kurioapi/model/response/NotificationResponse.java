/*
 * Immutable wrapper exposing a PushMessage as its data field.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import unnamed.PushMessage;

public class NotificationResponse {
    public final PushMessage data;

    public NotificationResponse(PushMessage data) {
        this.data = data;
    }
}
