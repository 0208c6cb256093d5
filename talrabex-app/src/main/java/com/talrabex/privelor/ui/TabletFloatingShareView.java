/*
 * Floating row of buttons for tablets that inflates view_tablet_floating_share into itself, binds
 * its three buttons with ButterKnife and has one setter per button for its click listener.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import com.talrabex.privelor.R;

public class TabletFloatingShareView extends LinearLayout {

    Button fbShare;

    Button twShare;

    Button viewOriginalWebsite;

    public TabletFloatingShareView(Context context) {
        this(context, null);
    }

    public TabletFloatingShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tablet_floating_share, this, true);
        // Binding has to follow the inflate, because the buttons are looked up among the children
        // just attached, and each setter below needs its button bound.
        ButterKnife.inject(this, this);
    }

    public void setOnFbShareClickListener(View.OnClickListener listener) {
        fbShare.setOnClickListener(listener);
    }

    public void setOnTwShareClickListener(View.OnClickListener listener) {
        twShare.setOnClickListener(listener);
    }

    public void setOnViewOriginalWebsite(View.OnClickListener listener) {
        viewOriginalWebsite.setOnClickListener(listener);
    }
}
