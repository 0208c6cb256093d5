/*
 * Left x that centres a popup over targetView: x 100, width 80, popup 40 gives 120.
 */
package unnamed;

import android.view.View;

public final class ViewPositionUtils {

  public static int calculateXPosition(View targetView, int popupWidth) {
    return (int) targetView.getX() - (popupWidth / 2) + (targetView.getMeasuredWidth() / 2);
  }
}
