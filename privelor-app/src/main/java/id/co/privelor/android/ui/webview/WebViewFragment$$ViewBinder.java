/*
 * Binds WebViewFragment's three view fields by id from the inflated view and clears them again on
 * unbind. findRequiredView is asked for each id, with a field description used in its error
 * message, and castView converts the view to the field's type.
 */
package id.co.privelor.android.ui.webview;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.facebook.R;

public class WebViewFragment$$ViewBinder<T extends id.co.privelor.android.ui.webview.WebViewFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        target.webViewContainer = (FrameLayout) finder.castView(
                finder.findRequiredView(source, R.id.web_view_container, "field 'webViewContainer'"),
                R.id.web_view_container, "field 'webViewContainer'");

        target.toolbar = (Toolbar) finder.castView(
                finder.findRequiredView(source, R.id.action_bar, "field 'toolbar'"),
                R.id.action_bar, "field 'toolbar'");

        target.progressBar = (ProgressBar) finder.castView(
                finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"),
                R.id.progress_bar, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields so the retained fragment keeps no views after onDestroyView; the
        // progress bar null checks in the fragment's WebViewClient depend on this.
        target.webViewContainer = null;
        target.toolbar = null;
        target.progressBar = null;
    }
}
