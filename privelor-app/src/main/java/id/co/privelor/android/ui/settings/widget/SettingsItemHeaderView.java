/*
 * Header row for settings screens showing one label, taken from the SettingsItemHeaderView
 * styleable at construction and replaceable later through setHeaderLabel.
 */
package id.co.privelor.android.ui.settings.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;

public final class SettingsItemHeaderView extends FrameLayout {

	private String labelText;

	@Bind(R.id.label)
	TextView headerLabelView;

	public SettingsItemHeaderView(Context context) {
		this(context, null);
	}

	public SettingsItemHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemHeaderView);
		// Index 0 of the styleable; this is null when the attribute is absent, which leaves the
		// label empty.
		labelText = attributes.getString(0);
		attributes.recycle();

		LayoutInflater.from(context).inflate(R.layout.view_settings_item_header, this);
		// Binding must come after inflation, since headerLabelView stays null until the inflated
		// layout has been searched.
		ButterKnife.bind(this);

		headerLabelView.setText(labelText);
	}

	public void setHeaderLabel(String label) {
		labelText = label;
		headerLabelView.setText(labelText);
	}
}
