package com.talrabex.privelor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A {@link com.talrabex.privelor.ui.FractionFrameLayout} is a subclass of {@link android.widget
 * .FrameLayout} that
 * can be moved using {@link #setXFraction} and {@link #setYFraction} in fractions of its own width and height,
 * respectively.
 */
public class FractionFrameLayout extends FrameLayout {

    private int width;

    private int height;

    public FractionFrameLayout(Context context) {
        this(context, null);
    }

    public FractionFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FractionFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns NaN or infinity before setXFraction has recorded a non-zero width.
     */
    public float getXFraction() {
        return this.getX() / (float) width;
    }

    /**
     * A fraction of 0.5 on a 200 px view puts x at 100.
     */
    public void setXFraction(float fraction) {
        width = this.getWidth();
        // Before layout the size is unknown, so the view is parked far off screen.
        this.setX((width > 0) ? (fraction * (float) width) : -9999);
    }

    public float getYFraction() {
        return this.getY() / (float) getHeight();
    }

    public void setYFraction(float fraction) {
        height = this.getHeight();
        // Same off-screen parking as setXFraction while the height is still 0.
        this.setY((height > 0) ? (fraction * (float) height) : -9999);
    }

}
