package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import unnamed.AxisColors;
import unnamed.cyl;
import unnamed.cyr;
import unnamed.en;

/**
 * Tab layout that keeps one shared ColorDrawable whose color follows the selected tab position.
 */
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
        tabColorDrawable.setColor(en.getColor(context, 2131689620));
    }

    /**
     * Returns the same drawable instance every time, so holders see later color changes without
     * fetching it again.
     */
    public ColorDrawable getCurrentTabColor() {
        return tabColorDrawable;
    }

    public void setTabColorOnPosition(final int position) {
        cyl.create(new cyl.a<Object>() {
            @Override
            public void call(cyr<? super Object> subscriber) {
                // Out-of-range positions are ignored and the subscriber never completes, leaving
                // the current color unchanged.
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
