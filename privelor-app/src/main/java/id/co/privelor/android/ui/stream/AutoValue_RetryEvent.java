/*
 * Value implementation of RetryEvent with no properties, so every instance equals every other
 * RetryEvent.
 */
package id.co.privelor.android.ui.stream;

final class AutoValue_RetryEvent extends RetryEvent {
  AutoValue_RetryEvent() {
    super();
  }

  @Override public String toString() {
    return "RetryEvent{}";
  }

  @Override public boolean equals(Object o) {
    return (o == this) || (o instanceof RetryEvent);
  }

  /**
   * The constant 1 keeps hashing consistent with equals, which accepts any RetryEvent.
   */
  @Override public int hashCode() {
    return 1;
  }
}
