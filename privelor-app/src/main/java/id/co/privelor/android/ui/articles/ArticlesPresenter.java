/*
 * Keeps the view's tab list in step with the axes stored in settings and triggers the coachmark
 * when the settings flag asks for it. init must run before onResume, because onResume calls the
 * view.
 */
package id.co.privelor.android.ui.articles;

import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;

import unnamed.AppSettings;

public class ArticlesPresenter {

    private AppSettings settings;

    private ArticlesView view;

    private AxisResponse userAxis;

    public ArticlesPresenter(AppSettings settings) {
        this.settings = settings;
    }

    public void init(ArticlesView view) {
        this.view = view;
        userAxis = settings.getUserAxis();
    }

    public void onResume() {
        AxisResponse newAxis = settings.getUserAxis();
        // The comparison is null-safe. A stored null with a new value counts as changed, two nulls
        // count as unchanged, and otherwise equals decides.
        boolean axisChanged = userAxis == null ? newAxis != null : !userAxis.equals(newAxis);
        if (axisChanged) {
            view.updateTabLayout();
            // The stored copy is refreshed only after a change, so an unchanged list does not
            // rebuild the tabs on every resume.
            userAxis = settings.getUserAxis();
        }

        // The view is asked on every resume while the flag holds. ArticlesFragment ensures the
        // coachmark itself is shown only once.
        if (settings.getFirstClickDetail()) {
            view.showCoachmark();
        }
    }

}
