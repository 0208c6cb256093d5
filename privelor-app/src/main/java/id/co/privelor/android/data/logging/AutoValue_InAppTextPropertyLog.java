/*
 * Immutable value class behind InAppTextPropertyLog.create. It stores a source link and placement,
 * a position, a destination service and placement, and a text. The constructor requires all six
 * strings to be non-null. equals, hashCode and toString all use the same seven properties, so the
 * type can serve as a map key or set element.
 */
package id.co.privelor.android.data.logging;

final class AutoValue_InAppTextPropertyLog extends InAppTextPropertyLog {

  private final String linkId;
  private final String serviceFrom;
  private final String placementFrom;
  private final int position;
  private final String serviceTo;
  private final String placementTo;
  private final String text;

  /**
   * Strings are checked in parameter order, so passing null for both serviceTo and text reports
   * "Null serviceTo". position is taken as given, and negative values are accepted.
   */
  AutoValue_InAppTextPropertyLog(
      String linkId,
      String serviceFrom,
      String placementFrom,
      int position,
      String serviceTo,
      String placementTo,
      String text) {
    if (linkId == null) {
      throw new NullPointerException("Null linkId");
    }
    this.linkId = linkId;
    if (serviceFrom == null) {
      throw new NullPointerException("Null serviceFrom");
    }
    this.serviceFrom = serviceFrom;
    if (placementFrom == null) {
      throw new NullPointerException("Null placementFrom");
    }
    this.placementFrom = placementFrom;
    this.position = position;
    if (serviceTo == null) {
      throw new NullPointerException("Null serviceTo");
    }
    this.serviceTo = serviceTo;
    if (placementTo == null) {
      throw new NullPointerException("Null placementTo");
    }
    this.placementTo = placementTo;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
  }

  @Override
  public String linkId() {
    return linkId;
  }

  @Override
  public String serviceFrom() {
    return serviceFrom;
  }

  @Override
  public String placementFrom() {
    return placementFrom;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public String serviceTo() {
    return serviceTo;
  }

  @Override
  public String placementTo() {
    return placementTo;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public String toString() {
    return "InAppTextPropertyLog{"
        + "linkId=" + linkId + ", "
        + "serviceFrom=" + serviceFrom + ", "
        + "placementFrom=" + placementFrom + ", "
        + "position=" + position + ", "
        + "serviceTo=" + serviceTo + ", "
        + "placementTo=" + placementTo + ", "
        + "text=" + text
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison goes through the other object's accessors, so any InAppTextPropertyLog with equal
    // values matches. The && chain stops at the first property that differs.
    if (o instanceof InAppTextPropertyLog) {
      InAppTextPropertyLog that = (InAppTextPropertyLog) o;
      return (this.linkId.equals(that.linkId()))
           && (this.serviceFrom.equals(that.serviceFrom()))
           && (this.placementFrom.equals(that.placementFrom()))
           && (this.position == that.position())
           && (this.serviceTo.equals(that.serviceTo()))
           && (this.placementTo.equals(that.placementTo()))
           && (this.text.equals(that.text()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash uses the same multiply-then-XOR chain over all seven properties in declaration
    // order. A field's position in that order matters: swapping the serviceFrom and serviceTo
    // values usually changes the hash even though the same strings are present.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= linkId.hashCode();
    h$ *= 1000003;
    h$ ^= serviceFrom.hashCode();
    h$ *= 1000003;
    h$ ^= placementFrom.hashCode();
    h$ *= 1000003;
    // position is XORed in directly as an int. A negative value such as -1 flips every bit of the
    // running value at this step.
    h$ ^= position;
    h$ *= 1000003;
    h$ ^= serviceTo.hashCode();
    h$ *= 1000003;
    h$ ^= placementTo.hashCode();
    h$ *= 1000003;
    h$ ^= text.hashCode();
    return h$;
  }

}
