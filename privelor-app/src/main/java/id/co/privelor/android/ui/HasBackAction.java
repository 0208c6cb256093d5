/*
 * Declares a back() hook that returns a boolean, for a component's own back handling.
 */
package id.co.privelor.android.ui;

public interface HasBackAction {
  boolean back();
}
