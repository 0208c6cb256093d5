/*
 * Shows the first walkthrough page and loops a staggered fade over three arrow images. Views are
 * inflated in onCreateView, bound by ButterKnife in onViewCreated and only then animated, because
 * the animators target the bound fields. The running set is kept in a field so onDestroyView can
 * cancel it.
 */
package com.talrabex.privelor.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.ButterKnife;
import com.talrabex.privelor.R;

public class FirstWalkthroughFragment extends BaseFragment
{
    // Set by FirstWalkthroughFragment$$ViewInjector
    ImageView imgArrow1;
    ImageView imgArrow2;
    ImageView imgArrow3;

    /**
     * Non-null from startArrowAnimations until onDestroyView cancels and clears it.
     */
    private AnimatorSet animatorSet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_walkthrough, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        startArrowAnimations();
    }

    @Override
    public void onDestroyView() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        super.onDestroyView();
    }

    private void startArrowAnimations() {

        // Create alpha animations for each arrow
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(imgArrow1, "alpha", 0f, 0.0f, 0.5f, 1f, 0f);
        // Animation.INFINITE is -1, the same value ValueAnimator uses for endless repeats.
        objectAnimator1.setRepeatCount(Animation.INFINITE);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(imgArrow2, "alpha", 0f, 0.0f, 1f, 0.5f, 0f);
        objectAnimator2.setRepeatCount(Animation.INFINITE);

        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(imgArrow3, "alpha", 0f, 1f, 0.5f, 0f, 0f);
        objectAnimator3.setRepeatCount(Animation.INFINITE);

        // Build animation set
        animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator1).with(objectAnimator2).with(objectAnimator3);
        // The set passes 2000 ms to each child, so all three cycles stay in step.
        animatorSet.setDuration(2000);
        animatorSet.start();
    }
}
