/*
 * Settings section header that inflates view_settings_header into itself, binds its title TextView
 * with ButterKnife and sets the title from index 0 of the SettingsHeader styleable. The two
 * shorter constructors delegate to the three-argument one, so every construction path inflates and
 * binds.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class SettingsHeader extends LinearLayout {

    TextView headerTitleView;

    public SettingsHeader(Context context) {
        this(context, null);
    }

    public SettingsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_settings_header, this);
        // Binding has to follow the inflate, since the title view is looked up among the children
        // just added.
        ButterKnife.inject(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingsHeader);
        String title = a.getString(0);
        // A missing attribute gives a null title, which setText shows as empty text.
        a.recycle();

        headerTitleView.setText(title);
    }

    public void setHeaderTitleText(String title) {
        headerTitleView.setText(title);
    }

    public String getHeaderTitleText() {
        return headerTitleView.getText().toString();
    }
}
