/*
 * Error view shown as a bar, built from the bar layouts. On top of the base visibility changes, it
 * animates the shown or hidden view's "yFraction" property between 1 and 0 over the platform short
 * animation time. ObjectAnimator reaches that property through a setter, so the bar layouts' root
 * views must provide setYFraction.
 */
package com.talrabex.privelor.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import com.talrabex.privelor.R;

public class ErrorBarView extends ErrorView {

    /**
     * Set only after the ErrorView constructor has already inflated both layouts; only showView
     * and hideView read it.
     */
    private final int animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);


    public ErrorBarView(Context context) {
        this(context, null);
    }

    public ErrorBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateNetworkError(LayoutInflater inflater) {
        return inflater.inflate(R.layout.view_error_network_bar, this, false);
    }

    @Override
    protected View inflateContentError(LayoutInflater inflater) {
        return inflater.inflate(R.layout.view_error_content_bar, this, false);
    }

    @Override
    protected void showView(View view) {
        super.showView(view);
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "yFraction", 1f, 0f);
        anim.setDuration(animationDuration);
        anim.start();
    }

    @Override
    protected void hideView(final View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "yFraction", 0f, 1f);
        anim.setDuration(animationDuration);
        anim.start();
        super.hideView(view);
    }
}
