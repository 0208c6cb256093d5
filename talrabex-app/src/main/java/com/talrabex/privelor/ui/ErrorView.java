/*
 * An overlay holding a network error child and a content error child, both inflated by subclasses
 * and kept GONE until showError picks one by type string and wires its retry button. showView and
 * hideView are hooks that subclasses override to animate. showError and hideAll are final and fix
 * the order: hide everything, then show the container and one child.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talrabex.privelor.R;
import com.talrabex.privelor.util.LogUtils;

public abstract class ErrorView extends FrameLayout {

    private View networkErrorView;
    private View contentErrorView;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A clickable container takes the touches that land on it, so they do not reach views
        // underneath.
        setClickable(true);

        LayoutInflater inflater = LayoutInflater.from(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);

        // The abstract inflaters run inside this constructor, before any subclass field
        // initializers.
        networkErrorView = inflateNetworkError(inflater);
        addView(networkErrorView, params);
        networkErrorView.setVisibility(GONE);

        contentErrorView = inflateContentError(inflater);
        addView(contentErrorView, params);
        contentErrorView.setVisibility(GONE);
    }

    public final void showError(String errorType, OnClickListener onClickListener) {
        hideAll();
        setVisibility(VISIBLE);
        // Each error layout must contain R.id.retry_btn. An unknown type only logs, leaving the
        // container visible with both children hidden.
        switch (errorType) {
            case "error_network":
                networkErrorView.findViewById(R.id.retry_btn).setOnClickListener(onClickListener);
                showNetworkError();
                break;
            case "error_content_unexpected":
                contentErrorView.findViewById(R.id.retry_btn).setOnClickListener(onClickListener);
                showContentError();
                break;
            default:
                LogUtils.logError("ErrorView", "Error type not define");
        }
    }

    protected final void showNetworkError() {
        showView(networkErrorView);
    }

    protected final void showContentError() {
        showView(contentErrorView);
    }

    protected void showView(View view) {
        view.setVisibility(VISIBLE);
    }

    public final void hideAll() {
        hideView(networkErrorView);
        hideView(contentErrorView);
        // The container goes GONE only after both children have been passed to hideView.
        setVisibility(GONE);
    }

    protected void hideView(View view) {
        view.setVisibility(GONE);
    }

    protected abstract View inflateNetworkError(LayoutInflater inflater);
    protected abstract View inflateContentError(LayoutInflater inflater);
}
