/*
 * Error view that fills its area, supplying the full-size network and content layouts and keeping
 * the base class's immediate show and hide.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import com.talrabex.privelor.R;

public class ErrorFullView extends ErrorView {

    public ErrorFullView(Context context) {
        this(context, null);
    }

    public ErrorFullView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorFullView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called from the ErrorView constructor before this subclass is fully set up, so it relies
     * only on the inflater passed in.
     */
    @Override
    protected View inflateNetworkError(LayoutInflater inflater) {
        return inflater.inflate(R.layout.view_error_network_full, this, false);
    }

    @Override
    protected View inflateContentError(LayoutInflater inflater) {
        return inflater.inflate(R.layout.view_error_content_full, this, false);
    }

}
