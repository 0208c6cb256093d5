/*
 * A toolbar variant that inflates its own tablet layout in the inflateLayout hook, injects its
 * title, back and follow views, and routes follow actions and listeners to the follow button. Each
 * public method forwards one call to the follow button or the title view.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class ToolbarWithFollow extends PrivelorToolbar {
    @Override
    protected void inflateLayout(Context context){
        // Attached to this toolbar directly, and inject then searches the toolbar itself, so the
        // fields below are bound from its own children.
        LayoutInflater.from(context).inflate(R.layout.include_toolbar_tablet, this, true);
        ButterKnife.inject(this, this);
    }

    /**
     * Not private, so the generated injector can assign these fields.
     */
    TextView titleView2;
    ImageButton backButtonView;
    TabletFollowTopicButton followButton;

    public ToolbarWithFollow(Context context) {
        this(context, null);
    }

    public ToolbarWithFollow(Context context, AttributeSet attrs){
        this(context, attrs, R.attr.toolbarStyle);
    }

    public ToolbarWithFollow(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public void disableFollow() {
        followButton.showWithAnimation();
    }

    public void enableFollow() {
        followButton.applyStyle();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        followButton.setOnFollowListener(listener);
    }

    public void toggleFollow() {
        followButton.hideWithAnimation();
    }

    @Override
    public String getTitle() {
        return titleView2.getText().toString();
    }
}
