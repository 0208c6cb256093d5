/*
 * Lets a component be told when it gains or loses focus.
 */
package id.co.privelor.android.ui;

public interface Focusable {
  void onUnFocused();
  void onFocused();
}
