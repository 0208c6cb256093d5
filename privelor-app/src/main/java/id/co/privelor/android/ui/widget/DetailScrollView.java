/*
 * A nested scroll container for the article detail screen. It reports scrolling to an optional
 * listener and read progress to an optional ArticleReadTracker. On each scroll change it may first
 * send an impression with the view's hit rectangle, then passes on the scroll delta, then gives
 * the tracker the bottom edge of the visible area.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import unnamed.ArticleReadTracker;

public class DetailScrollView extends NestedScrollView {

    private ScrollImpressionListener scrollImpressionListener;
    private ArticleReadTracker readTracker;

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailScrollView(Context context) {
        this(context, null);
    }

    public void setScrollImpressionListener(ScrollImpressionListener scrollImpressionListener) {
        this.scrollImpressionListener = scrollImpressionListener;
    }

    public void setArticleReadTracker(ArticleReadTracker readTracker) {
        this.readTracker = readTracker;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Without a listener nothing is reported, and that includes the read tracker.
        if (scrollImpressionListener != null) {
            // report an impression when the scroll step is tiny or the offset passes the view height
            if (Math.abs(t - oldt) < 2 || t >= getMeasuredHeight()) {
                // For example, moving from 299 to 300 is a step of 1 and reports. Moving from 300
                // to 340 reports only if 340 reaches the measured height.
                reportTrackImpression();
            }
            // Each delta is the new value minus the old one, so scrolling down gives a positive
            // dtY.
            scrollImpressionListener.onScrollChanged(l - oldl, t - oldt);
            updateReadOffset();
        }
    }

    private void updateReadOffset() {
        if (readTracker != null) {
            Rect bounds = new Rect();
            // The drawing rect is in scrolled coordinates, so bottom is the vertical scroll offset
            // plus the visible height.
            this.getDrawingRect(bounds);
            readTracker.setScrollOffsetY(bounds.bottom);
        }
    }

    private void reportTrackImpression() {
        Rect bounds = new Rect();
        // The hit rect holds this view's bounds in its parent's coordinates; it does not move with
        // the scroll.
        this.getHitRect(bounds);
        scrollImpressionListener.onScrollTrackImpression(bounds);
    }

    public interface ScrollImpressionListener {

        void onScrollChanged(int dtX, int dtY);

        void onScrollTrackImpression(Rect rect);
    }
}
