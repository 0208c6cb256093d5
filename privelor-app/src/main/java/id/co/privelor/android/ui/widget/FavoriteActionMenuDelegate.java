/*
 * Keeps a favorite flag for a detail screen's toolbar menu item, chooses the item's icon from it,
 * and routes favorite taps to a DetailToolbarActionTaker. Guests are sent to favoriteNeedLogin;
 * other users get the flag updated and the action taker receives favoritedArticle or
 * unFavoritedArticle. The flag survives recreation through onSaveInstanceState and
 * onRestoreInstanceState under extra_favorited. init must be called with the menu item before any
 * icon can be set.
 */
package id.co.privelor.android.ui.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;

import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.ui.detail.DetailToolbarActionTaker;

import android.support.v7.app.AppCompatDelegate;
import unnamed.AppComponent;
import android.support.v4.content.ContextCompat;

public class FavoriteActionMenuDelegate {

    static {
        // Runs once when the class loads and lets AppCompat resolve vector drawables from resource
        // ids, such as the icons used below.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    AccountHelper accountHelper;

    private final Activity activity;
    private boolean favorited = false;
    private MenuItem menuItem;
    private DetailToolbarActionTaker actionTaker;

    public FavoriteActionMenuDelegate(Activity activity, DetailToolbarActionTaker actionTaker) {
        this.activity = activity;
        this.actionTaker = actionTaker;
        AppComponent.obtain(activity).inject(this);
    }

    /**
     * Set the {@link MenuItem} this class should control.
     */
    public void init(MenuItem menuItem) {
        this.menuItem = menuItem;
        updateIcon();
    }

    private void updateIcon() {
        if (favorited) {
            menuItem.setIcon(R.drawable.ic_menu_favorite_active);
        } else {
            // The inactive icon comes from the theme attribute menu_favorite_icon, so each theme
            // can supply its own drawable. Passing true for resolveRefs follows references down to
            // a concrete resourceId.
            int attrId = R.attr.menu_favorite_icon;
            TypedValue typedValue = new TypedValue();
            activity.getTheme().resolveAttribute(attrId, typedValue, true);
            Drawable drawable = ContextCompat.getDrawable(activity, typedValue.resourceId);
            menuItem.setIcon(drawable);
        }
    }

    /**
     * Only records the flag; the visible icon changes the next time updateIcon runs through init.
     */
    public void toggleFavorite(boolean favorited) {
        this.favorited = favorited;
    }

    public void onFavoriteClick(boolean favorited) {
        if (accountHelper.isGuest()) {
            actionTaker.favoriteNeedLogin();
        }else {
            toggleFavorite(favorited);
            if (favorited) {
                actionTaker.favoritedArticle();
            } else {
                actionTaker.unFavoritedArticle();
            }
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean("extra_favorited", favorited);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("extra_favorited")) {
            favorited = savedInstanceState.getBoolean("extra_favorited");
        }
    }
}
