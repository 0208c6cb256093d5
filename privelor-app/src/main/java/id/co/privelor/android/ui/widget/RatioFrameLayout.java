/*
 * A frame layout that forces its own size to a width-to-height ratio read from XML. It measures
 * normally first, then keeps one side and derives the other from the ratio, unless the ratio is
 * turned off.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import id.co.privelor.android.R;

public class RatioFrameLayout extends FrameLayout {

    public static final int MEASUREMENT_WIDTH = 0;
    public static final int MEASUREMENT_HEIGHT = 1;

    private float widthRatio;
    private float heightRatio;
    private boolean aspectRatioEnabled;
    private int measurement;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by their position within the styleable; missing ones default to a
        // 1:1 ratio, enabled, based on width.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);

        widthRatio = arr.getFloat(0, 1f);
        heightRatio = arr.getFloat(1, 1f);
        aspectRatioEnabled = arr.getBoolean(2, true);
        measurement = arr.getInt(3, MEASUREMENT_WIDTH);

        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (aspectRatioEnabled) {
            int width, height;
            switch (measurement) {
                case MEASUREMENT_WIDTH:
                    float adjustRatio = heightRatio / widthRatio;
                    width = getMeasuredWidth();
                    height = (int) (adjustRatio * width);
                    break;
                case MEASUREMENT_HEIGHT:
                    adjustRatio = widthRatio / heightRatio;
                    height = getMeasuredHeight();
                    width = (int) (adjustRatio * height);
                    break;
                default:
                    throw new IllegalStateException("Unknown measurement with ID " + measurement);
            }
            // Only this view's size changes, and children keep the sizes from the first measure.
            // Example: a 16:9 ratio based on width with a width of 1080 gives a height of 0.5625 ×
            // 1080 = 607.5, truncated to 607.
            setMeasuredDimension(width, height);
        }
    }

    public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
        this.aspectRatioEnabled = aspectRatioEnabled;
        requestLayout();
    }
}
