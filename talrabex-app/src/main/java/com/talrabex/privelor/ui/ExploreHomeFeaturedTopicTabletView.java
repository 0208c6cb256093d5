/*
 * Shows a featured topic tile with a background image, a title and a tappable check icon, and
 * implements Checkable so a caller can read and set its selection. The constructor inflates the
 * layout, looks up the four child views and applies the background drawable from the
 * ExploreFeaturedTopicView styleable. After that the checked flag is the only state, and every
 * change to it goes through setChecked, which redraws the icon and the badge.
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

public class ExploreHomeFeaturedTopicTabletView extends FrameLayout implements Checkable {

    public final ImageView backgroundImage;

    public final TextView titleView;

    public final ImageView checkIcon;

    public final View checkBadge;

    /**
     * Starts false, so a new tile shows the plain plus icon and a hidden badge until
     * setChecked(true) is called or the check icon is tapped.
     */
    private boolean checked;

    public ExploreHomeFeaturedTopicTabletView(Context context) {
        this(context, null);
    }

    public ExploreHomeFeaturedTopicTabletView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExploreHomeFeaturedTopicTabletView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        // attachToRoot is false, so addView attaches the inflated root exactly once, and the
        // findById calls below can only find the children after it is attached.
        addView(LayoutInflater.from(context).inflate(R.layout.view_explore_home_featured_topic_tablet, this, false));
        backgroundImage = ButterKnife.findById(this, R.id.image);
        titleView = ButterKnife.findById(this, R.id.title);
        checkIcon = ButterKnife.findById(this, R.id.check);
        checkBadge = ButterKnife.findById(this, R.id.check_badge);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExploreFeaturedTopicView);
        // Index 0 is the first attribute of the ExploreFeaturedTopicView styleable;
        // TypedArray.getDrawable returns null when the XML does not set it.
        Drawable backgroundDrawable = a.getDrawable(0);
        a.recycle();

        backgroundImage.setBackgroundDrawable(backgroundDrawable);

        // Only the check icon toggles the state; taps elsewhere on the tile do not.
        checkIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle();
            }
        });

        // Needed because the field initializer draws nothing; this call shows the unchecked icon
        // and sets the badge to GONE.
        updateCheckedState();
    }

    private void updateCheckedState() {
        if (checked) {
            checkIcon.setImageResource(R.drawable.ic_white_plus_checked);
            checkBadge.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setImageResource(R.drawable.ic_white_plus);
            checkBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Repeating the current state returns early, so the image resource is not reloaded.
        if (this.checked != checked) {
            this.checked = checked;
            updateCheckedState();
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
