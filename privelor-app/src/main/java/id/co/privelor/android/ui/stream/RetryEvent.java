/*
 * Event without properties; create returns the value implementation, so all instances compare
 * equal.
 */
package id.co.privelor.android.ui.stream;

import id.co.privelor.android.data.kurioapi.AutoGson;

@AutoGson
public abstract class RetryEvent {
  public static RetryEvent create() {
    return new AutoValue_RetryEvent();
  }
}
