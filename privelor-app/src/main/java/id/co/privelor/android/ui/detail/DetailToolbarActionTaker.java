/*
 * Callbacks a detail toolbar raises for favoriting, unfavoriting and login-required favorite
 * attempts.
 */
package id.co.privelor.android.ui.detail;

public interface DetailToolbarActionTaker {
    void favoriteNeedLogin();

    void favoritedArticle();

    void unFavoritedArticle();
}
