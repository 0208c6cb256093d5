/*
 * Round button that draws one icon and animates it: a repeating rotation while loading, a two-turn
 * rotation that reports to a CircularViewListener, and a vertical slide of the whole button out
 * and back in. The two slide methods share one listener that moves viewStatus between normal,
 * sliding out, hidden and sliding in, and it uses the slidingOut flag set before each slide to
 * tell the directions apart.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.listener.CircularViewListener;
import com.talrabex.privelor.util.Util;

/*Simple PrivelorButton that rotates an icon*/
public class SimplePrivelorButton extends FrameLayout {

    ImageView icon;
    // 32768 normal, 32769 sliding out, 32771 hidden, 32770 sliding in
    int viewStatus = 32768;
    /**
     * Set by slideOut and slideIn before the animation starts, and read in onAnimationStart to
     * choose the transition.
     */
    private boolean slidingOut;
    /**
     * Must be set before an animateOnce run ends, because the end callback calls it without a null
     * check.
     */
    CircularViewListener circularListener;

    public SimplePrivelorButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int padding = Util.dpToPx(context.getResources(), 5);
        // The icon is the axis button size minus the padding value, centered; e.g. a 120 px
        // dimension minus a 10 px padding gives a 110 px square icon.
        int side = context.getResources().getDimensionPixelSize(R.dimen.axis_button_size) - padding;
        LayoutParams lp = new FrameLayout.LayoutParams(side, side, Gravity.CENTER);

        icon = new ImageView(context);
        icon.setLayoutParams(lp);
        icon.setImageResource(R.drawable.ic_axis_button);
        icon.setBackgroundColor(Color.TRANSPARENT);
        addView(icon);
    }

    public SimplePrivelorButton(Context context) {
        this(context, null);
    }

    public SimplePrivelorButton(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public void startLoading() {
            Animation rot = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_axis_button);
            // INFINITE keeps the icon spinning until stopLoading clears the animation.
            rot.setRepeatCount(Animation.INFINITE);
            icon.startAnimation(rot);
    }

    public void stopLoading() {
            icon.clearAnimation();
    }

    public void animateOnce() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_axis_button);
        // A repeat count of 1 plays the rotation twice before onAnimationEnd fires.
        anim.setRepeatCount(1);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                circularListener.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        icon.startAnimation(anim);
    }

    public void setCircularListener(CircularViewListener circularListener) {
        this.circularListener = circularListener;
    }

    public void slideOut() {
        // Moves the button down by its current height, which is 0 before layout, so no visible
        // movement happens then; fillAfter keeps the final offset once the slide ends.
        final TranslateAnimation anim = new TranslateAnimation(0, 0, 0, getHeight());
        slidingOut = true;
        anim.setDuration(300);
        setAnimation(anim);
        anim.setAnimationListener(animationListener);
        anim.setFillAfter(true);
        startAnimation(anim);
    }

    public void slideIn() {
        final TranslateAnimation anim = new TranslateAnimation(0, 0, getHeight(), 0);
        slidingOut = false;
        anim.setDuration(300);
        setAnimation(anim);
        anim.setAnimationListener(animationListener);
        anim.setFillAfter(true);
        startAnimation(anim);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    /**
     * Calls that do not match the current state leave it unchanged; e.g. slideOut while the status
     * is 32771 leaves it 32771 at both start and end.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if(viewStatus == 32768 && slidingOut)
                viewStatus = 32769;
            else if(viewStatus == 32771 && !slidingOut)
                viewStatus = 32770;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Completes whichever transition was started: 32769 ends at 32771, and 32770 returns
            // to 32768.
            if(viewStatus == 32769)
                viewStatus = 32771;
            else if(viewStatus == 32770)
                viewStatus = 32768;
        }
    };
}
