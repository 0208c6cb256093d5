package com.talrabex.privelor.animation;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

import com.talrabex.privelor.ui.CircularView;

/**
 * Rotation of a CircularView bar about an absolute pivot, from one angle to another. Like
 * CircularView.setRotateTo, the bar is hidden while the animated angle lies outside 0 to 180
 * degrees; the view's own current angle is left for the caller to update after the animation.
 */
public class MyRotateAnimation extends RotateAnimation {

    private final float fromDegrees;
    private final float toDegrees;
    private CircularView circularView;

    public MyRotateAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY) {
        super(fromDegrees, toDegrees, pivotX, pivotY);
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
    }

    public void setCircularView(CircularView circularView) {
        this.circularView = circularView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (circularView != null) {
            float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
            // Only the drawn frame is hidden, so the bar shows again once it turns back in range.
            t.setAlpha(degrees < 0 || degrees > 180 ? 0f : 1f);
        }
    }
}
