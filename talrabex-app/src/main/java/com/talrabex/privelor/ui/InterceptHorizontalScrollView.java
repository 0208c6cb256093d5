/*
 * Adds no behaviour of its own: the three constructors chain to the HorizontalScrollView ones, so
 * it lays out and scrolls exactly like its parent class.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A {@link com.talrabex.privelor.ui.InterceptHorizontalScrollView} is a subclass of {@link android
 * .widget.HorizontalScrollView}.
 */
public class InterceptHorizontalScrollView extends HorizontalScrollView {

    public InterceptHorizontalScrollView(Context context) {
        this(context, null);
    }

    public InterceptHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptHorizontalScrollView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

}
