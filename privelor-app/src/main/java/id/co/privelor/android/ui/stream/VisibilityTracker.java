package id.co.privelor.android.ui.stream;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches a set of item views and tells its listener which of them are on screen. A check is
 * scheduled whenever the window is about to draw (so scrolling and layout both trigger one) and
 * whenever an owner asks for it; checks are throttled to one per {@link #VISIBILITY_CHECK_DELAY_MILLIS}.
 * A view counts as visible when at least its minimum percentage of area is inside the window.
 */
public class VisibilityTracker {

  static final int VISIBILITY_CHECK_DELAY_MILLIS = 100;

  public interface VisibilityTrackerListener {
    void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
  }

  /**
   * Views are held weakly, so a recycled or detached item view that nobody else holds drops out
   * of the tracked set by itself.
   */
  private final Map<View, Integer> trackedViews = new WeakHashMap<>();
  private final List<View> visibleViews = new ArrayList<>();
  private final List<View> invisibleViews = new ArrayList<>();
  private final Rect clipRect = new Rect();

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable visibilityRunnable = new Runnable() {
    @Override public void run() {
      checkPending = false;
      checkVisibility();
    }
  };

  private WeakReference<ViewTreeObserver> weakObserver;
  private ViewTreeObserver.OnPreDrawListener preDrawListener;
  private VisibilityTrackerListener listener;
  private boolean checkPending;

  public VisibilityTracker(View rootView) {
    preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
      @Override public boolean onPreDraw() {
        scheduleVisibilityCheck();
        return true;
      }
    };
    weakObserver = new WeakReference<>(null);
    setViewTreeObserver(rootView);
  }

  private void setViewTreeObserver(View rootView) {
    ViewTreeObserver current = weakObserver.get();
    if (current != null && current.isAlive()) {
      return;
    }
    ViewTreeObserver observer = rootView.getViewTreeObserver();
    if (observer.isAlive()) {
      weakObserver = new WeakReference<>(observer);
      observer.addOnPreDrawListener(preDrawListener);
    }
  }

  public void setVisibilityTrackerListener(VisibilityTrackerListener listener) {
    this.listener = listener;
  }

  public void removeVisibilityTrackerListener() {
    this.listener = null;
  }

  /**
   * Starts tracking the view (or updates its threshold when it is tracked already).
   *
   * @param minPercentageViewed share of the view's area, 0 to 100, that must be on screen; 0
   * means any visible pixel is enough
   */
  public void addView(View view, int minPercentageViewed) {
    if (weakObserver.get() == null || !weakObserver.get().isAlive()) {
      setViewTreeObserver(view.getRootView());
    }
    trackedViews.put(view, minPercentageViewed);
    scheduleVisibilityCheck();
  }

  private void clear() {
    trackedViews.clear();
    handler.removeCallbacks(visibilityRunnable);
    checkPending = false;
  }

  /**
   * Stops tracking for good: forgets every view and detaches from the window's tree observer.
   */
  public void releaseView() {
    clear();
    ViewTreeObserver observer = weakObserver.get();
    if (observer != null && observer.isAlive()) {
      observer.removeOnPreDrawListener(preDrawListener);
    }
    weakObserver.clear();
  }

  public void scheduleVisibilityCheck() {
    if (checkPending) {
      return;
    }
    checkPending = true;
    handler.postDelayed(visibilityRunnable, VISIBILITY_CHECK_DELAY_MILLIS);
  }

  private void checkVisibility() {
    visibleViews.clear();
    invisibleViews.clear();
    for (Map.Entry<View, Integer> entry : trackedViews.entrySet()) {
      View view = entry.getKey();
      if (view == null) {
        continue;
      }
      if (isVisible(view, entry.getValue())) {
        visibleViews.add(view);
      } else {
        invisibleViews.add(view);
      }
    }
    if (listener != null) {
      listener.onVisibilityChanged(new ArrayList<>(visibleViews), new ArrayList<>(invisibleViews));
    }
  }

  private boolean isVisible(View view, int minPercentageViewed) {
    if (view.getVisibility() != View.VISIBLE || view.getParent() == null
        || view.getWindowToken() == null) {
      return false;
    }
    if (!view.getGlobalVisibleRect(clipRect)) {
      return false;
    }
    long visibleArea = (long) clipRect.height() * clipRect.width();
    long totalArea = (long) view.getHeight() * view.getWidth();
    if (totalArea <= 0) {
      return false;
    }
    return 100 * visibleArea >= (long) minPercentageViewed * totalArea;
  }
}
