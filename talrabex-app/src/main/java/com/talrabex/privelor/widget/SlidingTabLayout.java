/*
 * Builds a horizontally scrolling row of text tabs from a ViewPager's adapter and keeps it in step
 * with the pager. The PageListener, registered on the pager, forwards each scroll position and
 * fraction to the TabStrip, which stores them and redraws the bar; it also scrolls the row toward
 * the current tab. setViewPager must be called after setDistributeEvenly, because tab widths are
 * fixed when the tabs are built. The loading flag only blocks tab taps, so swiping still moves the
 * pager.
 */
package com.talrabex.privelor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page, titled by the adapter's page titles, with a bar
 * under the selected tab that follows the pager while it scrolls. Tapping a tab opens its page,
 * except while loading is set (the same rule as EmailViewPager).
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Picks the colour of the bar drawn under the tab at a position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private static final int TAB_PADDING_DP = 16;
    private static final int TAB_TEXT_SIZE_SP = 12;
    private static final int INDICATOR_HEIGHT_DP = 3;
    /**
     * Used for every tab's bar when no TabColorizer is set.
     */
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private final PageListener pageListener = new PageListener();
    /**
     * Read only in populateTabStrip, so a change takes effect only when setViewPager is called
     * again.
     */
    private boolean distributeEvenly;
    /**
     * Read when a tab is tapped, so it can be toggled at any time without rebuilding the tabs.
     */
    private boolean loading = false;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the full width when the tabs are distributed evenly.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        // The strip is this view's only child, as a HorizontalScrollView allows just one.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.colorizer = tabColorizer;
        tabStrip.invalidate();
    }

    public void setOnLoading(boolean status) {
        loading = status;
    }

    /**
     * Builds the tabs from the pager's adapter, so the adapter must be set first.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs and the old listener are removed first, so calling this again neither
        // duplicates tabs nor leaves the previous pager moving the bar. A null pager leaves an
        // empty strip.
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        // Converted once for all tabs; at a density of 2, 16 dp gives 32 px.
        int padding = dpToPx(TAB_PADDING_DP);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_SIZE_SP);
            tabView.setTypeface(Typeface.DEFAULT_BOLD);
            tabView.setAllCaps(true);
            tabView.setPadding(padding, padding, padding, padding);
            CharSequence title = adapter.getPageTitle(i);
            // A page with no title still gets a tab, with empty text.
            tabView.setText(title != null ? title : "");

            LinearLayout.LayoutParams lp;
            if (distributeEvenly) {
                // Zero width with weight 1 splits the strip equally; for example, 4 tabs in a 1080
                // px strip get about 270 px each.
                lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // Copied into a final local so each tab's listener opens its own page, not the last
            // value of i.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!loading) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabStrip.addView(tabView, lp);
        }
        // Places the bar under the current page right away, before the pager reports any scroll.
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Restores the row's scroll when the view is shown, since scrolling done while
            // detached may not hold.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int position, int positionOffset) {
        // getChildAt gives null for an index outside the tabs, so scrolling to such a position
        // does nothing.
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // positionOffset is in pixels here, unlike the 0 to 1 fraction that the strip
            // receives.
            scrollTo(tab.getLeft() + positionOffset, 0);
        }
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        /**
         * Starts at 0, the value of SCROLL_STATE_IDLE, so a selection before any drag counts as
         * idle.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Skips positions with no tab, which happens when the adapter's count grew after the
            // tabs were built.
            if (position < 0 || position >= tabStrip.getChildCount()) {
                return;
            }
            tabStrip.onPageScrolled(position, positionOffset);
            View tab = tabStrip.getChildAt(position);
            // The row follows the drag; for example, an offset of 0.5 on a 200 px tab scrolls 100
            // px past its left edge.
            int offset = tab != null ? (int) (positionOffset * tab.getWidth()) : 0;
            scrollToTab(position, offset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // A tap jumps without scroll callbacks, so the bar is moved here when the pager is idle.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onPageScrolled(position, 0f);
                scrollToTab(position, 0);
            }
        }
    }

    /**
     * Row of tabs that draws the selection bar along its bottom edge, between the selected tab and
     * the next one while the pager is between them.
     */
    private class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private final int indicatorHeight;
        TabColorizer colorizer;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this the bar would never be drawn.
            setWillNotDraw(false);
            indicatorHeight = dpToPx(INDICATOR_HEIGHT_DP);
        }

        void onPageScrolled(int position, float positionOffset) {
            // position is the left of the two pages on screen and positionOffset the fraction
            // moved toward the next one.
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        private int indicatorColor(int position) {
            return colorizer != null ? colorizer.getIndicatorColor(position) : DEFAULT_INDICATOR_COLOR;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing to draw while the strip is empty or the stored position is past the last
            // tab.
            if (getChildCount() == 0 || selectedPosition >= getChildCount()) {
                return;
            }
            View selected = getChildAt(selectedPosition);
            int left = selected.getLeft();
            int right = selected.getRight();
            int color = indicatorColor(selectedPosition);

            // On the last tab there is no next tab, so the bar stays on its own bounds.
            if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
                View next = getChildAt(selectedPosition + 1);
                // Linear blend of edges; with offset 0.25, current left 0 and next left 200, left
                // becomes 0.25*200 + 0.75*0 = 50.
                left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
                int nextColor = indicatorColor(selectedPosition + 1);
                if (nextColor != color) {
                    // The colour fades toward the next tab's colour by the same fraction as the
                    // bar moves.
                    color = blend(nextColor, color, selectionOffset);
                }
            }

            indicatorPaint.setColor(color);
            // The bar fills the bottom indicatorHeight pixels of the strip.
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
        }

        private int blend(int color1, int color2, float ratio) {
            float inverse = 1f - ratio;
            // Alpha uses an unsigned shift so a set top bit does not sign-extend; each channel is
            // a weighted mean, e.g. 200 and 100 at ratio 0.5 give 150.
            int a = (int) (((color1 >>> 24) & 0xFF) * ratio + ((color2 >>> 24) & 0xFF) * inverse);
            int r = (int) (((color1 >> 16) & 0xFF) * ratio + ((color2 >> 16) & 0xFF) * inverse);
            int g = (int) (((color1 >> 8) & 0xFF) * ratio + ((color2 >> 8) & 0xFF) * inverse);
            int b = (int) ((color1 & 0xFF) * ratio + (color2 & 0xFF) * inverse);
            // Weights add to 1, so each channel stays within 0 to 255 and the shifted fields never
            // overlap.
            return (a << 24) | (r << 16) | (g << 8) | b;
        }
    }
}
