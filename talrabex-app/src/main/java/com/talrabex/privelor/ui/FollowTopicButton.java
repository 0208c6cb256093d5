/*
 * Shows a follow button that slides in from below and, when tapped, switches to a "Following" look
 * and flies off before hiding. The constructor inflates the content, binds iconView and textView
 * through ButterKnife and starts hidden. animateIn and animateOutAndHide each restyle the stroked
 * background, text and icon before animating, while slideDown hides the button without restyling.
 * Visibility goes to GONE through delayed runnables timed just after the animations end.
 */
package com.talrabex.privelor.ui;

import android.animation.AnimatorSet;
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

public class FollowTopicButton extends LinearLayout {

    /**
     * Inflated as a field initializer, which runs after the superclass constructor, so
     * getContext() already returns the context passed in.
     */
    private View contentView = LayoutInflater.from(getContext())
            .inflate(R.layout.view_follow_topic_button, this, false);

    ImageView iconView;

    TextView textView;

    public FollowTopicButton(Context context) {
        this(context, null);
    }

    public FollowTopicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowTopicButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // This default handler plays the follow animation, but setOnFollowListener replaces it
        // entirely, so a caller that sets its own listener must call animateOutAndHide itself.
        setOnFollowListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FollowTopicButton.this.animateOutAndHide();
            }
        });
        addView(contentView);
        // Must come after addView and before any use of textView, because injection fills iconView
        // and textView from contentView.
        ButterKnife.inject(this, contentView);
        textView.setText("Follow");
        setVisibility(View.GONE);
    }

    public void setOnFollowListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void animateIn() {
        Resources resources = getResources();
        // mutate() gives this button its own drawable state, so changing the stroke does not
        // change other drawables loaded from the same resource.
        GradientDrawable backgroundDrawable = (GradientDrawable) resources
                .getDrawable(R.drawable.bg_follow_topic_btn).mutate();
        int colorPrimary = resources.getColor(R.color.privelor_primary);
        // The stroke width is 2dp converted to pixels.
        backgroundDrawable.setStroke(Util.dpToPx(resources, 2), colorPrimary);
        contentView.setBackgroundDrawable(backgroundDrawable);
        textView.setText("Follow");
        textView.setTextColor(colorPrimary);
        iconView.setImageResource(R.drawable.ic_plus);

        // Starts 100px below the view's height, overshoots to -10, then settles through 5 to 0
        // over one second.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "translationY",
                getHeight() + 100, -10, 5, 0);
        animator1.setInterpolator(new AccelerateInterpolator());
        animator1.setDuration(1000);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "scale", 2, 1);
        animator2.setDuration(1);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        animator3.setDuration(1);

        AnimatorSet animatorSet = new AnimatorSet();
        // Alpha and scale run together for 1ms, and the slide-in starts after the alpha animation.
        animatorSet.play(animator1).after(animator3);
        animatorSet.play(animator2).with(animator3);
        animatorSet.start();

        setVisibility(View.VISIBLE);
    }

    public void animateOutAndHide() {
        Resources resources = getResources();
        GradientDrawable backgroundDrawable = (GradientDrawable) resources
                .getDrawable(R.drawable.bg_follow_topic_btn).mutate();
        int colorUnfollow = resources.getColor(R.color.unfollow_color);
        backgroundDrawable.setStroke(Util.dpToPx(resources, 2), colorUnfollow);
        contentView.setBackgroundDrawable(backgroundDrawable);
        textView.setText("Following");
        textView.setTextColor(colorUnfollow);
        iconView.setImageResource(R.drawable.ic_check_green);

        // The height is read once so every keyframe uses the same value. With a height of 100px
        // the view rises to -500, then jumps to 200.
        float viewHeight = getHeight();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "translationY",
                0, -(viewHeight * 5));
        animator1.setInterpolator(new AccelerateInterpolator());
        animator1.setDuration(500);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "alpha",
                1, 0.9f, 0.7f, 0.1f);
        animator2.setInterpolator(new AccelerateInterpolator());
        animator2.setDuration(300);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(this, "scale", 1, 3);
        animator3.setInterpolator(new AccelerateInterpolator());
        animator3.setDuration(300);

        ObjectAnimator animator4 = ObjectAnimator
                .ofFloat(this, "translationY", -(viewHeight * 5), viewHeight + 100);
        animator4.setDuration(1);

        // animator1, animator2 and animator3 start together, and animator4 starts after the 300ms
        // alpha fade.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator3).with(animator1);
        animatorSet.play(animator4).after(animator2);
        animatorSet.play(animator3).with(animator2);
        animatorSet.start();

        // Hides the button 1101ms later, after every animation in the set has finished, because
        // the set has no end listener.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
            }
        }, 1101);
    }

    public void slideDown() {

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "translationY", 0,
                getHeight() + 100);
        animator1.setInterpolator(new AccelerateInterpolator());
        animator1.setDuration(300);
        animator1.start();

        // 301ms is one more than the 300ms slide, so the view is hidden only after it reaches its
        // off-screen position.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
            }
        }, 301);
    }

}
