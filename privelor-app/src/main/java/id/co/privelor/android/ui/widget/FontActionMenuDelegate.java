/*
 * Drives the font-size menu item. showPopup queues a FontPopupWindow for the current article,
 * anchored under the action_menu_font view. The showing flag switches the item's icon and is saved
 * in the instance state. On restore the flag is read back, and init reopens the popup if it was
 * open, so onRestoreInstanceState must run before init for that to happen.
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

public class FontActionMenuDelegate {

    public static final String EXTRA_SHOW_POPUP = "extra_show_popup";

    private final Activity activity;
    private boolean showing = false;
    private MenuItem menuItem;
    public long articleId = 0;

    /**
     * Created on the constructing thread's looper, so the popup is built on that thread's next
     * turn of its message loop.
     */
    private Handler handler = new Handler();
    private Runnable showPopupRunnable = new Runnable() {
        @Override public void run() {
            // A new popup is created on every run, and articleId is read here, so a setArticleId
            // call made before the posted run executes still applies.
            FontPopupWindow fontPopupWindow = new FontPopupWindow(activity, articleId);
            fontPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    showing = false;
                    updateIcon();
                }
            });
            showing = true;
            updateIcon();
            View parentView = activity.findViewById(R.id.action_menu_font);
            // The popup measured its content in its constructor, so getMeasuredWidth is valid here
            // before the popup is shown.
            fontPopupWindow.show(
                    parentView,
                    ViewPositionUtils.calculateXPosition(parentView, fontPopupWindow.getContentView()
                            .getMeasuredWidth()));
        }
    };

    public FontActionMenuDelegate(Activity activity) {
        this.activity = activity;
    }

    public void setArticleId(long articleId){
        this.articleId = articleId;
    }

    /**
     * Set the {@link MenuItem} this class should control.
     */
    public void init(MenuItem menuItem) {
        this.menuItem = menuItem;

        // If the popup was showing before the state was restored, show it again.
        if (showing) {
            showPopup();
        }
    }

    private void updateIcon() {
        if (showing) {
            menuItem.setIcon(R.drawable.ic_menu_font_active);
        } else {
            int attrId = R.attr.menu_font_icon;
            TypedValue typedValue = new TypedValue();
            activity.getTheme().resolveAttribute(attrId, typedValue, true);
            Drawable drawable = ContextCompat.getDrawable(activity, typedValue.resourceId);
            menuItem.setIcon(drawable);

        }
    }

    public void showPopup() {
        // Removing first keeps at most one pending run, so repeated calls made before it executes
        // open a single popup.
        handler.removeCallbacks(showPopupRunnable);
        handler.post(showPopupRunnable);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_SHOW_POPUP)) {
            showing = savedInstanceState.getBoolean(EXTRA_SHOW_POPUP);
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean(EXTRA_SHOW_POPUP, showing);
    }
}
