package id.co.privelor.android.ui.coachmark.shape;

/**
 * Where, along the target's width, the focus circle is centred.
 */
public enum FocusGravity {
  /**
   * On the middle of the target.
   */
  CENTER;

  /**
   * X coordinate of the focus centre for a target spanning left to right.
   */
  public int focusX(int left, int right) {
    return left + (right - left) / 2;
  }
}
