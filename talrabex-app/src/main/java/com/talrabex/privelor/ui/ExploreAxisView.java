/*
 * A checkable outlined chip with an icon and a label; tapping its inner container toggles it. Each
 * setChecked picks the checked or unchecked color and icon. The label comes from the first
 * attribute of the ExploreAxisView styleable. Only the stroke and the text color change with the
 * state; the drawable's fill stays as the resource defines it.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.util.Util;

public class ExploreAxisView extends FrameLayout implements Checkable {

    ImageView icon;
    TextView text;

    private boolean checked = false;

    /**
     * Field initializers run after the FrameLayout constructor, so resources are available here.
     */
    private int color = getResources().getColor(R.color.axis_unchecked_color);
    private CheckableResources iconResources = new CheckableResources(R.drawable.ic_explore_axis_checked, R.drawable.ic_explore_axis_unchecked);

    View container;
    public View actionView;

    public ExploreAxisView(Context context) {
        this(context, null);
    }

    public ExploreAxisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExploreAxisView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        container = LayoutInflater.from(context).inflate(R.layout.view_explore_axis, this, false);
        ButterKnife.inject(this, container);
        addView(container);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExploreAxisView);
        // Index 0 is the first attribute declared in the styleable. The array is recycled as soon
        // as that value is read.
        String textValue = array.getString(0);
        array.recycle();
        // No setChecked call happens during construction, so the layout's own look stays until the
        // first toggle.
        text.setText(textValue);
        // Clicks toggle only when they land on the view with R.id.container, not on the rest of
        // this frame.
        actionView = ButterKnife.findById(this, R.id.container);
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setText(String value){
        text.setText(value);
    }


    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        Resources resources = getResources();
        // mutate() keeps this stroke change from affecting other users of bg_explore_axis.
        GradientDrawable bgDrawable = (GradientDrawable) resources.getDrawable(R.drawable.bg_explore_axis).mutate();


        if (checked) {
            color = resources.getColor(R.color.axis_checked_color);
            icon.setImageResource(iconResources.checkedIconRes);
        } else {
            color = resources.getColor(R.color.axis_unchecked_color);
            icon.setImageResource(iconResources.uncheckedIconRes);
        }

        // The 1dp stroke and the text share the chosen color, so both switch together.
        bgDrawable.setStroke(Util.dpToPx(resources, 1), color);
        container.setBackgroundDrawable(bgDrawable);
        text.setTextColor(color);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public static class CheckableResources {
        int checkedIconRes;
        int uncheckedIconRes;

        public CheckableResources(int checkedIconRes, int uncheckedIconRes) {
            this.checkedIconRes = checkedIconRes;
            this.uncheckedIconRes = uncheckedIconRes;
        }
    }
}
