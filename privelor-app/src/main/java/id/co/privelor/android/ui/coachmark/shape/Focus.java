package id.co.privelor.android.ui.coachmark.shape;

/**
 * How much of the target the focus circle takes in.
 */
public enum Focus {
  /**
   * A circle across the target's shorter side, so it stays tight around wide or tall targets.
   */
  MINIMUM;

  /**
   * Radius of the focus circle for a target of the given size, plus a padding around it.
   */
  public int radius(int width, int height, int padding) {
    return Math.min(width, height) / 2 + padding;
  }
}
