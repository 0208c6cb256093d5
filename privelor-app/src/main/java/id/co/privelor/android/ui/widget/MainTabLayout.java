/*
 * A tab bar that owns a single ColorDrawable for the colour of the chosen tab position, starting
 * at the default main tab colour. setTabColorOnPosition recolours that same drawable in place, so
 * code holding the object from getCurrentTabColor sees the new colour without asking again.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import id.co.privelor.android.R;
import unnamed.AxisColors;
import rx.Observable;
import rx.Subscriber;
import android.support.v4.content.ContextCompat;

public class MainTabLayout extends TabLayout {

    public static final String TAB_TOP_STORIES = "top stories";
    public static final String TAB_TOP_VIDEOS = "top videos";
    public static final String TAB_TRENDING = "trending";

    private ColorDrawable tabColorDrawable = new ColorDrawable();

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabColorDrawable.setColor(ContextCompat.getColor(context, R.color.main_tab_default));
    }

    public ColorDrawable getCurrentTabColor() {
        return tabColorDrawable;
    }

    /**
     * The work runs at once on the calling thread when subscribed, as no scheduler is set. A
     * position at or past the tab count leaves the colour unchanged and never completes; with 3
     * tabs, position 3 does nothing.
     */
    public void setTabColorOnPosition(final int position) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (position < getTabCount()) {
                    Tab tab = getTabAt(position);
                    assert tab != null;

                    int color = AxisColors.getColorByAxisName(getContext(), position);
                    tabColorDrawable.setColor(color);
                    subscriber.onCompleted();
                }
            }
        })
                .subscribe();
    }
}
