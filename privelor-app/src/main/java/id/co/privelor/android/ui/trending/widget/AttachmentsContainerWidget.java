/*
 * Layout that shows or hides itself when the image setting changes. It receives AppSettings by
 * injection in its constructor. It listens for preference changes only while attached to a window
 * and reacts only to the "show_image" key.
 */
package id.co.privelor.android.ui.trending.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.AppComponent;
import unnamed.AppSettings;

public class AttachmentsContainerWidget extends LinearLayout
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned during construction by appComponent.inject. It is null until that call returns.
     */
    AppSettings attachmentSettings;

    public AttachmentsContainerWidget(Context context) {
        this(context, null);
    }

    public AttachmentsContainerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        AppComponent appComponent = AppComponent.obtain(context);
        appComponent.inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with the unregister in onDetachedFromWindow, so callbacks arrive only while the
        // view is attached.
        attachmentSettings.registerListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        attachmentSettings.unregisterListener(this);

        super.onDetachedFromWindow();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys are ignored. Nothing here sets visibility on attach, so it changes only after
        // a later change to this key. GONE also removes the view from layout.
        if (key.equals("show_image")) {
            if (attachmentSettings.isShowImage())
                setVisibility(VISIBLE);
            else
                setVisibility(GONE);
        }
    }

}
