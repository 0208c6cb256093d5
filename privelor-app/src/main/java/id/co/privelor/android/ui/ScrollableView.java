/*
 * Lets a screen be asked to scroll its content back to the top.
 */
package id.co.privelor.android.ui;

public interface ScrollableView {

  void scrollToTop();
}
