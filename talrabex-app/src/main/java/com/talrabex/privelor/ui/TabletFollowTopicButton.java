/*
 * Tablet follow button that shows an outlined Follow label with an icon, slides in from the right,
 * and on hide switches to a Following look before sliding out and going GONE. applyStyle restores
 * the Follow look and hides the button, so after the constructor runs it the button stays
 * invisible until showWithAnimation. Clicks anywhere on the layout go to the listener passed to
 * setOnFollowListener.
 */
package com.talrabex.privelor.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.util.Util;

public class TabletFollowTopicButton extends LinearLayout {

    private View container;

    ImageView icon;

    TextView text;

    public TabletFollowTopicButton(Context context) {
        this(context, null);
    }

    public TabletFollowTopicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabletFollowTopicButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        container = LayoutInflater.from(getContext()).inflate(
                R.layout.view_tablet_follow_topic_button, this, false);
        addView(container);
        // Bound after addView against container, the inflated root, so icon and text are found
        // inside it.
        ButterKnife.inject(this, container);

        text.setText("Follow");
        applyStyle();
    }

    public void applyStyle() {
        Resources res = getResources();
        // mutate gives this button its own drawable state, so setStroke does not change other
        // views that use the same drawable.
        GradientDrawable bg = (GradientDrawable) res.getDrawable(R.drawable.bg_tablet_follow_button).mutate();
        int color = res.getColor(R.color.axis_checked_color);
        // The stroke width is Util.dpToPx for 1, drawn in the axis checked color.
        bg.setStroke(Util.dpToPx(res, 1), color);
        container.setBackgroundDrawable(bg);
        text.setText("Follow");
        text.setTextColor(res.getColor(R.color.tablet_follow_color));
        icon.setImageResource(R.drawable.ic_explore_axis_unchecked);
        icon.setColorFilter(res.getColor(R.color.tablet_follow_color));

        // hidden by default
        setVisibility(View.GONE);
    }

    public void setOnFollowListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void showWithAnimation() {
        setVisibility(View.VISIBLE);
        // Starts getWidth()+100 px to the right, overshoots to -10, comes back to 5 and settles at
        // 0 over 1000 ms; e.g. a 200 px wide button starts at 300.
        ObjectAnimator translate = ObjectAnimator
                .ofFloat(this, "translationX", getWidth() + 100, -10, 5, 0);
        translate.setInterpolator(new AccelerateInterpolator());
        translate.setDuration(1000);
        translate.start();
    }

    /**
     * Switches icon, text and colors first, so the changed look is visible while the button slides
     * out.
     */
    public void hideWithAnimation() {
        Resources res = getResources();
        int color = res.getColor(R.color.axis_checked_color);
        icon.setImageResource(R.drawable.ic_tablet_followed);
        text.setText("Following");
        text.setTextColor(color);
        icon.setColorFilter(color);
        // Slides from 0 to width+100 px to the right over 500 ms, the same distance that
        // showWithAnimation starts from.
        ObjectAnimator translate = ObjectAnimator
                .ofFloat(this, "translationX", 0, getWidth() + 100);
        translate.setInterpolator(new AccelerateInterpolator());
        translate.setDuration(500);
        translate.start();
        // Posted for 501 ms, just after the 500 ms slide ends, so the button gives up its layout
        // space only once it is out of view.
        postDelayed(new Runnable() {
            public void run() {
                setVisibility(View.GONE);
            }
        }, 501);
    }
}
