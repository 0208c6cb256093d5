/*
 * Lets a tab page expose its title, axis name and stream name.
 */
package id.co.privelor.android.ui.tab;

public interface PageFragment extends PageTracker {
    void setPageTitle(String tabName);

    String getPageTitle();

    String getPageAxisName();

    String getPageStreamName();
}
