/*
 * Tappable settings menu row showing an optional vector icon, a label and a badge. The constructor
 * reads the label and icon from the SettingsItemMenuView styleable, inflates the row layout and
 * binds its child views. It then decides once whether the badge shows. Click handling comes from
 * BaseSettingsItemView.
 */
package id.co.privelor.android.ui.settings.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import id.co.privelor.android.ui.widget.BadgeView;

import android.support.graphics.drawable.VectorDrawableCompat;

public final class SettingsItemMenuView extends BaseSettingsItemView {

	@Bind(R.id.icon) ImageView iconView;
	@Bind(id.co.privelor.android.R.id.menu_label) TextView menuLabelView;
	@Bind(id.co.privelor.android.R.id.badgeView) BadgeView badgeView;

	public static final int DUMMY_COUNT = 9;

	private String labelText;

	public SettingsItemMenuView(Context context) {
		this(context, null);
	}

	public SettingsItemMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray attributes = context.obtainStyledAttributes(attrs, id.co.privelor.android.R.styleable.SettingsItemMenuView);
		labelText = attributes.getString(0);
		int iconResId = attributes.getResourceId(1, 0);
		attributes.recycle();

		LayoutInflater.from(context).inflate(id.co.privelor.android.R.layout.view_settings_item_menu, this);
		ButterKnife.bind(this);

		// getResourceId returns the default 0 when no icon attribute is given, so in that case the
		// icon view is left as the layout defines it.
		if (iconResId != 0) {
			VectorDrawableCompat iconDrawable = VectorDrawableCompat.create(getResources(), iconResId, getContext().getTheme());
			iconView.setImageDrawable(iconDrawable);
			iconView.setVisibility(VISIBLE);
		}

		menuLabelView.setText(labelText);

		// The badge shows only when the label matches the settings_badge_menu_label string
		// ignoring case, so "Abc" matches "ABC". A null label hides it. setMenuLabel does not
		// repeat this check, so relabelling later leaves the badge as it was.
		if (labelText != null && labelText.equalsIgnoreCase(getResources().getString(id.co.privelor.android.R.string.settings_badge_menu_label))){
			badgeView.setVisibility(VISIBLE);
		} else {
			badgeView.setVisibility(GONE);
		}

	}

	public void setMenuLabel(String label){
		labelText = label;
		menuLabelView.setText(labelText);
	}
	public void setLabelColor(int color){
		menuLabelView.setTextColor(color);
	}

	public void setCount(){
		badgeView.getCount();
	}


}
