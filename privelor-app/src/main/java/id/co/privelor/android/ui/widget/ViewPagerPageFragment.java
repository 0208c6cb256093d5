/*
 * Base page fragment for a view pager. It keeps the page title and a focus flag that onFocused and
 * onUnFocused set and clear, logging the title on unfocus. The stream and axis name getters return
 * empty names, and the screen-tracking hook does nothing.
 */
package id.co.privelor.android.ui.widget;

import id.co.privelor.android.ui.BaseFragment;
import id.co.privelor.android.ui.Focusable;
import id.co.privelor.android.ui.tab.PageFragment;

import timber.log.Timber;

public class ViewPagerPageFragment extends BaseFragment implements Focusable, PageFragment {

  protected String title;
  protected boolean isFocused;

  public ViewPagerPageFragment() {
  }

  @Override public void onFocused() {
    isFocused = true;
  }

  @Override public void onUnFocused() {
    isFocused = false;
    Timber.d("UNFOCUSED : %s", title);
  }

  @Override public String getPageTitle() {
    return title;
  }

  @Override public String getPageStreamName() {
    return "";
  }

  @Override public String getPageAxisName() {
    return "";
  }

  @Override public void setPageTitle(String title) {
    this.title = title;
  }

  @Override public void trackScreenOnPageSelected(String streamName, String axisName) {
  }
}
