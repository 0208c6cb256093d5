package com.talrabex.privelor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * A custom ScrollView with scroll observing ability. Listeners can be registered
 * through {@link #addScrollListener(ScrollListener)}. If a listener has already
 * registered, it will not be added again.
 */
public class ObservableScrollView extends ScrollView {

  private ArrayList<ScrollListener> listeners = new ArrayList<ScrollListener>();

  public ObservableScrollView(Context context, AttributeSet atters) {
    super(context, atters);
  }

  /**
   * Forwards deltas rather than absolute positions; for example, moving from top 120 to 150
   * reports deltaY 30.
   */
  @Override protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
    super.onScrollChanged(left, top, oldLeft, oldTop);
    // Listeners run in registration order; the list is never pruned, so a listener stays
    // registered for the life of the view.
    for (ScrollListener listener : listeners) {
      listener.onScrolled(left - oldLeft, top - oldTop);
    }
  }

  @Override public int computeVerticalScrollRange() {
    return super.computeVerticalScrollRange();
  }

  /**
   * Registers scroll listener
   */
  public void addScrollListener(ScrollListener listener) {
    // contains uses equals, so a listener equal to one already registered is ignored.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public interface ScrollListener {
    /**
     * A callback when {@link ObservableScrollView#onScrollChanged(int, int, int, int)} is called.
     * Provides horizontal and vertical scrolling delta since last scroll.
     */
    void onScrolled(int deltaX, int deltaY);
  }
}
