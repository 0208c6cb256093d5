/*
 * Immutable holder for one push notification's fields. isValid treats alert, target and pushHash
 * as required; every other reference field may be null.
 */
package unnamed;

public final class PushMessage {
  public final String alert;
  public final String target;
  public final String image;
  public final String pushHash;
  public final Axis axis;
  public final String token;

  /**
   * These are boxed Longs, so each may be null, unlike read.
   */
  public final Long objectId;
  public final Long timestamp;
  public final boolean read;

  public PushMessage(Long objectId, String alert, String target, String image, String pushHash,
                     Axis axis, String token, Long timestamp, boolean read) {
    this.alert = alert;
    this.target = target;
    this.image = image;
    this.pushHash = pushHash;
    this.axis = axis;
    this.token = token;
    this.objectId = objectId;
    this.timestamp = timestamp;
    this.read = read;
  }

  public boolean isValid() {
    // Only these three fields are checked. A message with a null axis, image or token still counts
    // as valid.
    return alert != null && target != null && pushHash != null;
  }

  /**
   * Pairs a numeric id with a type string; both are fixed at construction.
   */
  public static final class Axis {
    public final long id;
    public final String type;

    public Axis(long id, String type) {
      this.id = id;
      this.type = type;
    }
  }
}
