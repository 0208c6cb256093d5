/*
 * The callbacks ArticlesPresenter uses to rebuild the tabs and to show the coachmark.
 */
package id.co.privelor.android.ui.articles;

public interface ArticlesView {

    void updateTabLayout();

    void showCoachmark();

}
