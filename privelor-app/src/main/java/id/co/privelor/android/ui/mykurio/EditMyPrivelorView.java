/*
 * Callback through which the edit screen reports whether a save succeeded.
 */
package id.co.privelor.android.ui.mykurio;

/**
 * Definition of edit menu custom view method
 */
public interface EditMyPrivelorView {

  void showToastSaveMessage(final boolean success);
}
