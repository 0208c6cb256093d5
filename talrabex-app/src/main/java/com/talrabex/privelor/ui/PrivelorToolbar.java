/*
 * Replaces the stock Toolbar title with its own title view and back button, which the constructor
 * inflates from a layout and binds with ButterKnife. The title setters are overridden to write to
 * that view, so callers keep using the usual Toolbar title API.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class PrivelorToolbar extends Toolbar {

    TextView titleView;

    ImageButton backButton;

    public PrivelorToolbar(Context context) {
        this(context, null);
    }

    public PrivelorToolbar(Context context, AttributeSet attrs) {
        // Uses toolbarStyle as the default style attribute, so a theme's toolbar style still
        // applies.
        this(context, attrs, R.attr.toolbarStyle);
    }

    public PrivelorToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflateLayout(context);
    }

    /**
     * Protected, so a subclass can override it; an override must still set titleView and
     * backButton, because the setters below use both.
     */
    protected void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_privelor_toolbar, this, true);
        ButterKnife.inject(this, this);
    }

    /**
     * The listener goes only on the custom back button, not on the base Toolbar's navigation icon.
     */
    public void setOnBackClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setBackButtonVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    public void setTitleHorizontalOffset(float offset) {
        titleView.setTranslationX(offset);
    }

    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    // Applies the given text appearance to the custom title view.
    @Override
    public void setTitleTextAppearance(Context context, int resId) {
        titleView.setTextAppearance(context, resId);
    }

    @Override
    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

}
