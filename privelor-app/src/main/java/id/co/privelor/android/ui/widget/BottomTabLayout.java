/*
 * A bottom bar that wraps a TabLayout holding two tabs, each a BottomTabItem built from a title in
 * a string array and a fixed icon. The layout is inflated and bound in the constructor, and the
 * tabs are added in onFinishInflate. Callers can switch a tab to its selected icon, forward
 * tab-selection listeners, select tabs, and slide the bar partly down or back with a decelerating
 * animation.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;

import android.support.v4.view.ViewCompat;

public class BottomTabLayout extends FrameLayout {

    @Bind(R.id.tab_layout) TabLayout tabLayout;

    /**
     * Read during construction; onFinishInflate reads indexes 0 and 1, pairing them with the two
     * icons below.
     */
    private final String[] tabTitles = getResources().getStringArray(R.array.bottomtab_title);
    private final int[] tabIcons = new int[] {
            R.drawable.ic_menu_mic,
            R.drawable.ic_menu_notification
    };

    private static final Interpolator interpolator = new DecelerateInterpolator();

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_bottomtab_layout, this);
        ButterKnife.bind(this);
    }

    public BottomTabLayout(Context context) {
        this(context, null);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Adds exactly two tabs; the second argument of addTab makes only the first tab selected.
        for (int i = 0; i < 2; i ++) {
            BottomTabItem bottomTabItem = new BottomTabItem(getContext());
            bottomTabItem.bind(tabTitles[i], tabIcons[i]);

            TabLayout.Tab tab = tabLayout.newTab().setCustomView(bottomTabItem);
            tabLayout.addTab(tab, i == 0);
        }

    }

    /**
     * Sets the selected icon for position 0 or 1 and ignores other positions; it does not restore
     * the other tab's normal icon.
     */
    public void setSelectedItemIcon(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        assert tab != null;
        BottomTabItem bottomTabItem = (BottomTabItem) tab.getCustomView();
        assert bottomTabItem != null;
        switch (position) {
            case 0:
                bottomTabItem.setItemIcon(R.drawable.ic_menu_mic_selected);
                break;
            case 1:
                bottomTabItem.setItemIcon(R.drawable.ic_menu_notification_selected);
                break;
            default:
                break;
        }
    }

    public void setOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener) {
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
    }

    public TabLayout.Tab getTabAt(int position) {
        return tabLayout.getTabAt(position);
    }

    public void setCurrentTab(int position) {
        // position is expected to be an existing tab index.
        tabLayout.getTabAt(position).select();
    }

    /**
     * Slides the bar down by 31% of its current height, so part of it stays visible; e.g. a 160 px
     * bar moves 49.6 px. withLayer runs the move on a hardware layer, and animateIn returns the
     * bar to translationY 0.
     */
    public void animateOut() {
        ViewCompat.animate(this)
                .translationY(getHeight() * 0.31f)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(null)
                .start();
    }

    public void animateIn() {
        ViewCompat.animate(this)
                .translationY(0f)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(null)
                .start();
    }

}
