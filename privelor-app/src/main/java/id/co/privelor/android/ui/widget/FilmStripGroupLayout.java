/*
 * Horizontally scrolling strip whose child LinearLayout holds headline items. After inflation it
 * injects its settings, binds the container and subscribes to preference changes.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import unnamed.AppComponent;
import unnamed.AppSettings;

public class FilmStripGroupLayout extends HorizontalScrollView implements SharedPreferences.OnSharedPreferenceChangeListener {

    AppSettings preferences;

    @Bind(R.id.headline_news_container) LinearLayout headlineNewsContainer;

    public FilmStripGroupLayout(Context context) {
        this(context, null);
    }

    public FilmStripGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Edit mode is the layout preview; returning here keeps injection, binding and listener
        // registration out of it.
        if (isInEditMode()) {
            return;
        }

        // Injection must come before registerListener, which dereferences preferences.
        AppComponent.obtain(getContext()).inject(this);
        ButterKnife.bind(this);

        preferences.registerListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
    }
}
