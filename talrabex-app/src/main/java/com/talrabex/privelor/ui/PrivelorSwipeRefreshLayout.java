package com.talrabex.privelor.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class PrivelorSwipeRefreshLayout extends SwipeRefreshLayout {

    public PrivelorSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public PrivelorSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Whether the content child can still scroll up.
    @Override
    public boolean canChildScrollUp() {
        // Child 0 is the layout's own progress circle, so the content is child 1.
        // Assumes the layout has a content child; with none this throws.
        View refreshView = getChildAt(1);
        if (refreshView instanceof AbsListView) {
            AbsListView listView = (AbsListView) refreshView;
            // A list scrolls up when it has rows and either the first row is not at the top or is
            // pushed above the top padding.
            return listView.getChildCount() > 0
                    && (listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0)
                    .getTop() < listView.getPaddingTop());
        } else {
            // Other views count as scrollable only when scrolled down from 0.
            return refreshView.getScrollY() > 0;
        }
    }

}
