/*
 * Gives settings rows one click path. The constructor installs a single internal listener. That
 * listener first runs the click() hook, which subclasses override, and then forwards to the
 * optional listener stored by setClickListener. Outside code must use setClickListener.
 */
package id.co.privelor.android.ui.settings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base view for all settings item view types.
 */
abstract class BaseSettingsItemView extends FrameLayout {

	private View.OnClickListener clickListener;

	public BaseSettingsItemView(Context context) {
		this(context, null);
	}

	public BaseSettingsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				click();

				if (clickListener != null) {
					clickListener.onClick(v);
				}
			}
		});
	}

	protected void click() {}

	public OnClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// The constructor's own call passes this check because no listener exists yet. Every call
		// after it throws, even one passing null.
		if (hasOnClickListeners()) {
			throw new IllegalStateException("Use #setClickListener(OnClickListener) to set click event.");
		} else {
			super.setOnClickListener(l);
		}
	}
}
