/*
 * Checkable follow toggle that inflates a single image view and swaps its icon on every state
 * change. setChecked and toggle both lead into initButton, which picks the icon and tint from
 * checked.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

public class FollowButton extends FrameLayout implements Checkable {

    @Bind(R.id.icon) ImageView followButton;

    private boolean checked = false;
    /**
     * Index 0 is the unchecked icon and index 1 the checked one, matching initButton.
     */
    private int[] iconResIds = {
            id.co.privelor.android.R.drawable.ic_follow,
            id.co.privelor.android.R.drawable.ic_follow_checked
    };
    private int defColor = -1;

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(id.co.privelor.android.R.layout.view_follow_button, this);
        ButterKnife.bind(this);
        // Draws the initial unchecked state. This needs the bound image view, so it must come
        // after ButterKnife.bind.
        setChecked(checked);
    }

    /**
     * Only stores the color; it is applied the next time initButton runs, for example through
     * setChecked.
     */
    public void setDefColor(int defColor) {
        this.defColor = defColor;
    }

    public void initButton() {
        if (checked) {
            followButton.setImageResource(iconResIds[1]);
            followButton.clearColorFilter();
        } else {
            followButton.setImageResource(iconResIds[0]);
            // SRC_ATOP tints the unchecked icon with defColor while keeping its alpha; the checked
            // icon keeps its own colors.
            followButton.setColorFilter(defColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        initButton();
    }

    @Override public boolean isChecked() {
        return checked;
    }

    @Override public void toggle() {
        setChecked(!checked);
    }
}
