package com.talrabex.privelor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.talrabex.privelor.R;

/**
 * Switches the whole content view between a loading view and a subclass-made fallback view.
 */
public abstract class ActivityWithLoadingView extends BaseActivity2 {
    protected View loadingView;
    protected View fallbackView;
    private boolean showingFallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create the loading view
        loadingView = createLoadingView();
        // This is called here so the subclass can rely on their
        // non-null fallback view object in onCreate.
        fallbackView = createFallbackView();
    }

    @SuppressLint("InflateParams")
    protected View createLoadingView() {
        return getLayoutInflater().inflate(R.layout.view_loading_view, null);
    }

    /**
     * @return The loading view, or null if super.onCreate haven't been called.
     */
    public final View getLoadingView() {
        return loadingView;
    }

    /**
     * @return The fallback view, or null if super.onCreate haven't been called.
     */
    public final View getFallbackView() {
        return fallbackView;
    }

    /**
     * Replaces the entire content view, so anything shown before is detached.
     */
    public void showLoadingView() {
        setContentView(getLoadingView());
        showingFallback = false;
    }

    public void showFallbackView() {
        // Null means super.onCreate has not run, or createFallbackView returned null.
        if (getFallbackView() == null) {
            throw new IllegalStateException("super.onCreate need to be called before calling this method.");
        }

        setContentView(getFallbackView());
        // Called after the view is attached, so subclasses can fill it in place.
        onFallbackShown(getFallbackView());
        showingFallback = true;
    }

    public final boolean isShowingFallback() {
        return showingFallback;
    }

    protected abstract void onFallbackShown(View fallbackView);
    protected abstract View createFallbackView();
}
