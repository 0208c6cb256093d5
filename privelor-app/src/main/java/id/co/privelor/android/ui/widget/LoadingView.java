/*
 * A full-size overlay that inflates the loading layout into itself and, being clickable, swallows
 * touches meant for views beneath it while visible; show and hide switch it between visible and
 * gone.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import id.co.privelor.android.R;

public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_loading, this);

        // Always consume touch events
        setClickable(true);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Returns false for INVISIBLE as well as GONE, since only VISIBLE counts as shown.
     */
    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }
}
