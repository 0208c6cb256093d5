/*
 * Settings row that mirrors one boolean SharedPreferences entry in a switch. Tapping the row flips
 * the switch through the click() hook. Each change of the switch is written to the preferences
 * once both a preferences object and a key are set. populate sets both and loads the stored value,
 * and a preference-change notification for that key re-reads it. Only this view's own checked
 * state is saved and restored, not its children's.
 */
package id.co.privelor.android.ui.settings.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import android.support.graphics.drawable.VectorDrawableCompat;

public final class SettingsItemSwitchView extends BaseSettingsItemView implements SharedPreferences.OnSharedPreferenceChangeListener, CompoundButton.OnCheckedChangeListener {

	@Bind(id.co.privelor.android.R.id.gateDispatcherSwitchTitle) TextView switchLabelView;
	@Bind(id.co.privelor.android.R.id.gateDispatcherSwitch) SwitchCompat theSwitch;
	@Bind(R.id.icon) ImageView iconView;

	private String labelText;
	private String preferenceKey;
	private SharedPreferences preferences;
	private boolean defaultValue;

	public SettingsItemSwitchView(Context context) {
		this(context, null);
	}

	public SettingsItemSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray attributes = context.obtainStyledAttributes(attrs, id.co.privelor.android.R.styleable.SettingsItemSwitchView);
		labelText = attributes.getString(0);
		final int iconResId =
				attributes.getResourceId(1, 0);
		attributes.recycle();

		LayoutInflater.from(context).inflate(id.co.privelor.android.R.layout.view_settings_item_switch, this);
		ButterKnife.bind(this);

		switchLabelView.setText(labelText);
		// Registered before any populate call, so toggles made while the preferences or key are
		// unset are simply not persisted.
		theSwitch.setOnCheckedChangeListener(this);

		if (iconResId != 0) {
			VectorDrawableCompat iconDrawable = VectorDrawableCompat.create(getResources(), iconResId, getContext().getTheme());
			iconView.setImageDrawable(iconDrawable);
			iconView.setVisibility(VISIBLE);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();
		final SavedState savedState = new SavedState(superState);
		savedState.checked = theSwitch.isChecked();

		return savedState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());

		// setChecked reaches onCheckedChanged, which writes the restored value to preferences when
		// they are set.
		theSwitch.setChecked(savedState.checked);
	}

	/**
	 * Freezing only this view keeps the child switch and labels out of the container. Several rows
	 * inflate the same child ids, so their saved states would otherwise overwrite one another. The
	 * row's own SavedState carries the checked flag instead.
	 */
	@Override
	protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
		super.dispatchFreezeSelfOnly(container);
	}

	@Override
	protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
		super.dispatchThawSelfOnly(container);
	}

	@Override
	protected void click() {
		super.click();
		// Goes through the same onCheckedChanged path as a direct touch on the switch.
		theSwitch.setChecked(!theSwitch.isChecked());
	}

	public void setSwitchLabel(String label) {
		labelText = label;
		switchLabelView.setText(labelText);
	}

	public void setSharedPreferences(SharedPreferences prefs) {
		preferences = prefs;
	}

	public void setSharedPreferenceKey(String key) {
		preferenceKey = key;
	}

	/**
	 * refreshSwitch throws unless both preferences and key are set. If the key is missing and
	 * defaultValue differs from the current state, setChecked fires onCheckedChanged, which writes
	 * the default into preferences.
	 */
	public void populate(SharedPreferences prefs, String key, boolean defaultValue) {
		setSharedPreferences(prefs);
		setSharedPreferenceKey(key);
		this.defaultValue = defaultValue;
		refreshSwitch();
	}

	private void refreshSwitch() {
		requirePreferences();
		requirePreferenceKey();

		theSwitch.setChecked(preferences.getBoolean(preferenceKey, defaultValue));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (preferences == null || preferenceKey == null) {
			return;
		}

		// If this view is registered as a preference listener, the write leads to
		// onSharedPreferenceChanged and refreshSwitch with the same value. setChecked with an
		// unchanged state fires no further change, so the cycle ends.
		preferences.edit().putBoolean(preferenceKey, isChecked).apply();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		requirePreferenceKey();
		if (preferenceKey.equals(key)) {
			refreshSwitch();
		}
	}

	private void requirePreferences() {
		if (preferences == null) {
			throw new IllegalStateException("Shared preferences must not be null. Set it by calling #setSharedPreferences(SharedPreferences).");
		}
	}

	private void requirePreferenceKey() {
		if (preferenceKey == null) {
			throw new IllegalStateException("Shared preference key must not be null. Set it by calling #setSharedPreferenceKey(String).");
		}
	}

	static class SavedState extends View.BaseSavedState {

		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel source) {
				return new SavedState(source);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};

		public boolean checked;

		/**
		 * Reads the super state first and then the int that writeToParcel wrote last; the two
		 * orders must match.
		 */
		public SavedState(Parcel source) {
			super(source);
			checked = source.readInt() != 0;
		}

		public SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(checked ? 1 : 0);
		}
	}
}
