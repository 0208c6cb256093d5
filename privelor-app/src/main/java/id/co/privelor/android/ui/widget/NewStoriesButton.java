/*
 * A floating button that animates in and out. show and hide record which animation is pending and
 * start it. The listener callbacks then read that pending value, making the view visible when a
 * show animation starts and gone when a hide animation ends, so the most recent request decides
 * the final state.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class NewStoriesButton extends FrameLayout implements Animation.AnimationListener {

    @Bind(R.id.container)
    FrameLayout container;

    private final int hideAnimationRes;
    private final int showAnimationRes;
    /**
     * Resource of the most recently requested animation; it is zero before any request.
     */
    private int pendingAnimationRes;

    public NewStoriesButton(Context context) {
        this(context, null);
    }

    public NewStoriesButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_new_stories_button, this);
        ButterKnife.bind(this);

        showAnimationRes = R.anim.new_stories_show;
        hideAnimationRes = R.anim.new_stories_hide;
    }

    public void show() {
        // Skipped when already visible and not being hidden, so repeated calls do not restart the
        // show animation.
        if (getVisibility() != VISIBLE || pendingAnimationRes == hideAnimationRes) {
            pendingAnimationRes = showAnimationRes;
            playAnimation(showAnimationRes);
        }
    }

    /**
     * Only GONE is skipped. While a hide animation runs the view is still visible, so a second
     * call restarts that animation.
     */
    public void hide() {
        if (getVisibility() != GONE) {
            pendingAnimationRes = hideAnimationRes;
            playAnimation(hideAnimationRes);
        }
    }

    private void playAnimation(int animId) {
        if (animId != 0) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), animId);
            animation.setAnimationListener(this);
            startAnimation(animation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (pendingAnimationRes == showAnimationRes) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If show was called after hide, the pending value is now the show animation and the view
        // stays visible.
        if (pendingAnimationRes == hideAnimationRes) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
