/*
 * Shows an image from a URL or hides itself, depending on the show_image setting. Each populate
 * call picks one of two load strategies from AppSettings and passes it the view and the URL. Once
 * inflated, the view registers with the settings; when show_image changes after a URL was set, it
 * picks the strategy again and reloads the same URL. Callers can replace either strategy.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AppSettings;
import unnamed.AppComponent;
import com.squareup.picasso.Picasso;

public class ConditionalImageView extends AppCompatImageView implements SharedPreferences.OnSharedPreferenceChangeListener {

    AppSettings settings;

    private LoadStrat currentStrategy;
    private LoadStrat normalStrategy = new NormalStrat();
    private LoadStrat noImageStrategy = new NoImageStrat();
    private String currentUrl;

    public ConditionalImageView(Context context) {
        this(context, null);
    }

    public ConditionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection and strategy choice are skipped in the layout editor; otherwise settings must
        // be injected here, before invalidateCurrStrat reads it.
        if (!isInEditMode()) {
            AppComponent.obtain(context).inject(this);
            invalidateCurrStrat();
        }
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            // Registration only happens in onFinishInflate, so a view built in code with the
            // constructor does not follow setting changes.
            settings.registerListener(this);
        }
    }

    @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Ignores other keys, and views that have not yet been populated.
        if (currentUrl != null && "show_image".equals(key)) {
            invalidateCurrStrat();
            populate(currentUrl);
        }
    }

    public void invalidateCurrStrat() {
        if (settings.isShowImage()) {
            currentStrategy = normalStrategy;
        } else {
            currentStrategy = noImageStrategy;
        }
    }

    public void populate(String url) {
        currentUrl = url;
        invalidateCurrStrat();
        currentStrategy.load(this, url);
    }

    /**
     * A replacement takes effect on the next populate or setting change, when currentStrategy is
     * picked again.
     */
    public void setNormalLoadStrategy(LoadStrat normalLoadStrategy) {
        normalStrategy = normalLoadStrategy;
    }

    public void setNoImageLoadStrategy(LoadStrat noImageLoadStrategy) {
        noImageStrategy = noImageLoadStrategy;
    }

    public static class NoImageStrat implements LoadStrat {
        @Override public void load(AppCompatImageView imageView, String url) {
            imageView.setVisibility(View.GONE);
        }
    }

    public static class NormalStrat implements LoadStrat {
        @Override public void load(AppCompatImageView imageView, String url) {
            imageView.setVisibility(View.VISIBLE);
            // fit resizes to the view's bounds and centerCrop fills them, so the view must have
            // been measured.
            Picasso.with(imageView.getContext())
                    .load(url)
                    .fit()
                    .centerCrop()
                    .into(imageView);
        }
    }

    public interface LoadStrat {
        void load(AppCompatImageView imageView, String url);
    }
}
