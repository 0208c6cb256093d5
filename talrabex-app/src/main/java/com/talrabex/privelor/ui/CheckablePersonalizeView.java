/*
 * A bordered, tappable option tile that flips between a checked and an unchecked look on each
 * click. On every setChecked call it rebuilds the look from the stored color and icon pair. That
 * covers the stroke and fill of a mutated gradient background, the icon and the text color.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.content.res.Resources;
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

public class CheckablePersonalizeView extends FrameLayout implements Checkable {
	
	ImageView icon;
	TextView text;
	
	private boolean checked;
	private int color;
	private CheckableResources iconResources;
	
	View container;
	
	public CheckablePersonalizeView(Context context) {
		this(context, null);
	}

	public CheckablePersonalizeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CheckablePersonalizeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Inflated without attaching, so the icon and text can be bound from the container before
		// it is added as the only child.
		container = LayoutInflater.from(context).inflate(R.layout.view_checkable_personalize, this, false);
		ButterKnife.inject(this, container);
		addView(container);
		
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
	}
	
	/**
	 * color and iconResources are set before setChecked(false) because setChecked reads both. The
	 * other constructors leave iconResources unset.
	 */
	public CheckablePersonalizeView(Context context, int color, CheckableResources iconsRes) {
		this(context);
		this.color = color;
		this.iconResources = iconsRes;
		setChecked(false);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		Resources resources = getResources();
		// mutate() gives this view its own drawable state, so changing the stroke and fill does
		// not alter other users of the same resource.
		GradientDrawable bgDrawable = (GradientDrawable) resources.getDrawable(R.drawable.bg_checkable_personalize).mutate();
		bgDrawable.setStroke(Util.dpToPx(resources, 2), color);
		container.setBackgroundDrawable(bgDrawable);

		// When checked, the tile is filled with the color and the text is white. When unchecked,
		// the fill is white and the text takes the color. The 2dp stroke uses the color in both
		// cases.
		if (checked) {
			bgDrawable.setColor(color);
			container.setBackgroundDrawable(bgDrawable);
			icon.setImageResource(iconResources.checkedIconRes);
			text.setTextColor(getResources().getColor(android.R.color.white));
		} else {
			bgDrawable.setColor(getResources().getColor(android.R.color.white));
			container.setBackgroundDrawable(bgDrawable);
			icon.setImageResource(iconResources.uncheckedIconRes);
			text.setTextColor(color);
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
	
	/**
	 * Only stores the color; it shows on the next setChecked or toggle.
	 */
	public void setColor(int color){
		this.color = color;
	}
	
	public void setText(String value){
		text.setText(value);
	}
	

	public static class CheckableResources
	{	
		int checkedIconRes;
		int uncheckedIconRes;
	}

}
