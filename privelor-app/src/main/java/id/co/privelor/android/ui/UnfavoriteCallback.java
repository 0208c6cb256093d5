/*
 * Callback pair reporting whether an unfavorite action succeeded or failed.
 */
package id.co.privelor.android.ui;

public interface UnfavoriteCallback {
  void successUnFavorite();

  void failUnFavorite();
}
