/*
 * Check box that enlarges its tappable area by registering a TouchDelegate on its parent once it
 * is attached to a window.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;

public class ExtendedTouchAreaCheckBox extends AppCompatCheckBox {

    public ExtendedTouchAreaCheckBox(Context context) {
        this(context, null, 0);
    }

    public ExtendedTouchAreaCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendedTouchAreaCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        final ExtendedTouchAreaCheckBox checkBox = this;
        final View parent = (View) getParent();
        if (parent != null) {
            // Posted to the parent so the rectangle is read after layout; if it were read
            // immediately, getHitRect could still be empty before the first layout pass.
            parent.post(new Runnable() {
                public void run() {
                    Rect r = new Rect();
                    checkBox.getHitRect(r);
                    // Grows the rect by 40 pixels on each side. For example, a 48x48 box at left
                    // 100, top 100 becomes 128x128, spanning 60,60 to 188,188.
                    r.top -= 40;    //increase top hit area
                    r.left -= 40;   //increase left hit area
                    r.bottom += 40; //increase bottom hit area
                    r.right += 40;  //increase right hit area
                    // A View holds only one TouchDelegate, so this replaces any delegate the
                    // parent already had.
                    parent.setTouchDelegate(new TouchDelegate(r, checkBox));
                }
            });
        }
    }
}
