/*
 * Share overlay with Facebook, Twitter and other-apps buttons that shows and hides itself by
 * animating its own translation and alpha. It starts parked off screen at hiddenOffsetY; show
 * jumps it into place and fades it in while the buttons spin and grow from zero, and hide fades it
 * out before jumping it back. Button clicks go to a Shareable, and a click on the container hides
 * the overlay and notifies a Hideable. isShown reports the flag set by show and hide, not the
 * view's visibility.
 */
package com.talrabex.privelor.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.util.Util;

public class ShareView extends FrameLayout implements View.OnClickListener {

    private Shareable shareListener;
    private Hideable hideListener;

    View shareToFacebook;

    View shareToTwitter;

    View shareToOtherApps;

    View shareLayoutContainer;

    /**
     * Set at the start of show and hide, before either animation has run.
     */
    private boolean shown;
    /**
     * Fixed in the constructor and used as the off-screen end of both position animations.
     */
    private float hiddenOffsetY;
    private View container;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching, so the returned root can be kept as container and bound with
        // ButterKnife before addView.
        container = LayoutInflater.from(context).inflate(R.layout.view_share, this, false);
        ButterKnife.inject(this, container);
        addView(container);

        // start off hidden
        hiddenOffsetY = Util.getScreenSize(getContext()).x * -2f;
        // The offset is the x value from Util.getScreenSize times -2; e.g. x of 1080 gives -2160,
        // so the view sits 2160 px above its laid-out position.
        setTranslationY(hiddenOffsetY);

        shareToFacebook.setOnClickListener(this);
        shareToTwitter.setOnClickListener(this);
        shareToOtherApps.setOnClickListener(this);
        shareLayoutContainer.setOnClickListener(this);

        setClickable(true); // intercept touch events
    }

    /**
     * Runs the ButterKnife binding on container again, which reassigns the same four view fields.
     */
    public void setShareable(Shareable shareListener) {
        this.shareListener = shareListener;
        ButterKnife.inject(this, container);
    }

    public void setHideAble(Hideable hideListener) {
        this.hideListener = hideListener;
        ButterKnife.inject(this, container);
    }

    /**
     * Executes animation for showing the sharing view
     */
    public void show() {
        shown = true;
        // All three buttons start at zero scale, so none flashes at full size before its grow
        // animation begins.
        resetButtonScales();
        // prepare animations
        Animator position = ObjectAnimator.ofFloat(this, "translationY", hiddenOffsetY, 0);
        // A 1 ms move, so the view jumps from the off-screen offset to its place before the fade
        // starts.
        position.setDuration(1);
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        fade.setDuration(500);
        AnimatorSet fbScale = createRotateAnimatorSet(shareToFacebook, 500l, false);
        // Twitter spins the opposite way from the other two buttons.
        AnimatorSet twitterScale = createRotateAnimatorSet(shareToTwitter, 500l, true);
        AnimatorSet moreScale = createRotateAnimatorSet(shareToOtherApps, 500l, false);

        // run it
        AnimatorSet set = new AnimatorSet();
        // position runs first; then the fade and all three button animations start together and
        // each lasts 500 ms.
        set.play(position).before(fade);
        set.play(fbScale).with(fade);
        set.play(twitterScale).with(fade);
        set.play(moreScale).with(fade);
        set.start();
    }

    /**
     * Executes animation for hiding the sharing view
     */
    public void hide() {
        shown = false;
        // prepare animations
        Animator position = ObjectAnimator.ofFloat(this, "translationY", 0, hiddenOffsetY);
        position.setDuration(1);
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        fade.setDuration(500);

        // run it
        AnimatorSet set = new AnimatorSet();
        // The reverse order of show: the overlay fades out in place over 500 ms and only then
        // jumps off screen.
        set.play(position).after(fade);
        set.start();
    }

    /**
     * Overrides View.isShown to return the shown flag alone, without looking at visibility or
     * ancestors.
     */
    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    public void onClick(View v) {
        // Every click, including a tap on the container, is ignored until a Shareable has been
        // set.
        if (shareListener != null) {
            switch (v.getId()) {
                case R.id.btn_shareToFb:
                    shareListener.onFacebookShare();
                    break;
                case R.id.btn_shareToTw:
                    shareListener.onTwitterShare();
                    break;
                case R.id.btn_moreShare:
                    shareListener.onOtherAppsShare();
                    break;
                case R.id.share_layout_container:
                    // A container tap hides the overlay only when a Hideable is also set.
                    if (hideListener != null) {
                        hide();
                        hideListener.onHide();
                    }
                    break;
            }
        }
    }

    /**
     * Rotates 360 to 0, or 0 to 360 when reverse is true, while scaling both axes from 0 to 1, all
     * over the given duration.
     */
    private AnimatorSet createRotateAnimatorSet(View target, Long duration, boolean reverse) {
        ObjectAnimator defaultRotate = ObjectAnimator.ofFloat(target, "rotation", 360, 0);

        ObjectAnimator rotate = reverse ? ObjectAnimator.ofFloat(target, "rotation", 0, 360) : defaultRotate;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0, 1);
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.play(rotate).with(scaleX).with(scaleY);
        animationSet.setDuration(duration);

        return animationSet;
    }

    private void resetButtonScales() {
        shareToFacebook.setScaleX(0);
        shareToFacebook.setScaleY(0);
        shareToTwitter.setScaleX(0);
        shareToTwitter.setScaleY(0);
        shareToOtherApps.setScaleX(0);
        shareToOtherApps.setScaleY(0);
    }

    public interface Shareable {
        void onFacebookShare();

        void onTwitterShare();

        void onOtherAppsShare();
    }

    public interface Hideable {
        void onHide();
    }
}
