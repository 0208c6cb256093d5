/*
 * Ties a toolbar share menu item to a share popup and keeps the popup's open state across saved
 * instance state. The activity restores state, then calls init with the menu item, which reopens
 * the popup if it was open. Each opening is deferred through a Handler, and the menu icon switches
 * between the active and themed forms as the popup opens and closes.
 */
package id.co.privelor.android.ui.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import id.co.privelor.android.R;

import unnamed.ViewPositionUtils;
import android.support.v4.content.ContextCompat;

public class ShareActionMenuDelegate {

    public static final String EXTRA_SHOW_SHARE_POPUP = "extra_show_share_popup";

    private final Activity activity;
    private MenuItem menuItem;
    private SharePopupWindow.Listener listener;

    private boolean popupShowing = false;

    private Handler handler = new Handler();

    public ShareActionMenuDelegate(Activity activity, SharePopupWindow.Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Must run before a posted show executes, since opening or dismissing the popup updates this
     * item's icon.
     */
    public void init(MenuItem shareMenuItem) {
        menuItem = shareMenuItem;

        if (popupShowing)
            showPopup();
    }

    private void updateMenuIcon() {
        if (popupShowing) {
            menuItem.setIcon(R.drawable.ic_menu_share_active);
        } else {
            TypedValue typedValue = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.menu_share_icon, typedValue, true);
            Drawable drawable = ContextCompat.getDrawable(activity, typedValue.resourceId);
            menuItem.setIcon(drawable);
        }
    }

    public void showPopup() {
        // Removing first keeps only one pending show, so several calls before it runs still open a
        // single popup.
        handler.removeCallbacks(showPopupRunnable);
        handler.post(showPopupRunnable);
    }

    public void onRestoreInstanceState(Bundle savedState) {
        // Remember whether the share popup window was open
        if (savedState != null && savedState.containsKey(EXTRA_SHOW_SHARE_POPUP)) {
            popupShowing = savedState.getBoolean(EXTRA_SHOW_SHARE_POPUP);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(EXTRA_SHOW_SHARE_POPUP, popupShowing);
    }

    private Runnable showPopupRunnable = new Runnable() {
        @Override
        public void run() {
            SharePopupWindow popupWindow = new SharePopupWindow(activity);
            popupWindow.setListener(listener);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupShowing = false;
                    updateMenuIcon();
                }
            });

            popupShowing = true;
            updateMenuIcon();
            View anchor = activity.findViewById(R.id.action_menu_share);
            // The popup is positioned with the width measured when the window was built, because
            // the window has not been shown yet.
            popupWindow.show(anchor, ViewPositionUtils.calculateXPosition(anchor, popupWindow.getContentView().getMeasuredWidth()));
        }
    };
}
