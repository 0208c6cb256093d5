/*
 * Callback pair reporting whether a favorite action succeeded or failed.
 */
package id.co.privelor.android.ui;

public interface FavoriteCallback {
  void successFavorite();
  void failFavorite();
}
