/*
 * Immutable value class behind InAppTrendingPropertyLog.create. It holds four strings, which the
 * constructor rejects if null, plus two primitives: position and a long trendingId. equals,
 * hashCode and toString are all built from these six properties.
 */
package id.co.privelor.android.data.logging;

final class AutoValue_InAppTrendingPropertyLog extends InAppTrendingPropertyLog {

  private final String linkId;
  private final String serviceFrom;
  private final String placementFrom;
  private final int position;
  private final String text;
  private final long trendingId;

  /**
   * Only linkId, serviceFrom, placementFrom and text are null-checked, in that order. position and
   * trendingId are primitives and are stored as given, including zero or negative values.
   */
  AutoValue_InAppTrendingPropertyLog(
      String linkId,
      String serviceFrom,
      String placementFrom,
      int position,
      String text,
      long trendingId) {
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
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    this.trendingId = trendingId;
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
  public String text() {
    return text;
  }

  @Override
  public long trendingId() {
    return trendingId;
  }

  @Override
  public String toString() {
    return "InAppTrendingPropertyLog{"
        + "linkId=" + linkId + ", "
        + "serviceFrom=" + serviceFrom + ", "
        + "placementFrom=" + placementFrom + ", "
        + "position=" + position + ", "
        + "text=" + text + ", "
        + "trendingId=" + trendingId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any InAppTrendingPropertyLog whose accessors return equal values matches. trendingId is
    // compared as a long with ==.
    if (o instanceof InAppTrendingPropertyLog) {
      InAppTrendingPropertyLog that = (InAppTrendingPropertyLog) o;
      return (this.linkId.equals(that.linkId()))
           && (this.serviceFrom.equals(that.serviceFrom()))
           && (this.placementFrom.equals(that.placementFrom()))
           && (this.position == that.position())
           && (this.text.equals(that.text()))
           && (this.trendingId == that.trendingId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-then-XOR chain as the other value logs. The long trendingId needs
    // special folding at the last step.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= linkId.hashCode();
    h$ *= 1000003;
    h$ ^= serviceFrom.hashCode();
    h$ *= 1000003;
    h$ ^= placementFrom.hashCode();
    h$ *= 1000003;
    h$ ^= position;
    h$ *= 1000003;
    h$ ^= text.hashCode();
    h$ *= 1000003;
    // This folds the 64-bit id into the int hash. The high word is XORed with the whole value, and
    // the compound ^= keeps only the low 32 bits. For trendingId 4294967296 (1L << 32), the folded
    // value is 4294967297, which contributes 1, the same result as Long.hashCode.
    h$ ^= (trendingId >>> 32) ^ trendingId;
    return h$;
  }

}
