/*
 * A featured-topic tile with a check icon that toggles its checked state. The state swaps the icon
 * between checked and unchecked images and shows or hides a selection overlay. The image's
 * background comes from the first attribute of the ExploreFeaturedTopicView styleable. setChecked
 * redraws only when the value changes, so the constructor applies the unchecked look once itself.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class ExploreFeaturedTopicView extends FrameLayout implements Checkable {

    public final ImageView image;
    public final TextView title;
    public final ImageView checkIcon;
    public final View selectedOverlay;
    private boolean checked;

    public ExploreFeaturedTopicView(Context context) {
        this(context, null);
    }

    public ExploreFeaturedTopicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExploreFeaturedTopicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addView(LayoutInflater.from(context).inflate(R.layout.view_explore_featured_topic, this, false));
        // The four views are looked up once here, which is why they can be final.
        image = ButterKnife.findById(this, R.id.image);
        title = ButterKnife.findById(this, R.id.title);
        checkIcon = ButterKnife.findById(this, R.id.check_icon);
        selectedOverlay = ButterKnife.findById(this, R.id.selected_overlay);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExploreFeaturedTopicView);
        Drawable bgDrawable = array.getDrawable(0);
        array.recycle();

        image.setBackgroundDrawable(bgDrawable);

        // Only taps on the check icon toggle; the rest of the tile is not wired here.
        checkIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });

        // Needed because setChecked(false) would skip updateState while checked is already false.
        updateState();
    }

    private void updateState() {
        if (checked) {
            checkIcon.setImageResource(R.drawable.ic_topic_checked);
            selectedOverlay.setVisibility(VISIBLE);
        } else {
            checkIcon.setImageResource(R.drawable.ic_topic_unchecked);
            selectedOverlay.setVisibility(GONE);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Repeated calls with the same value do no resource work.
        if (this.checked != checked) {
            this.checked = checked;
            updateState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
