/*
 * Contract for a tabbed host driven by deep links: it selects or navigates tabs and reports the
 * current tab's name, stream name and fragment.
 */
package id.co.privelor.android.ui;

import android.support.v4.app.Fragment;

public interface DeeplinkHandler {
  void selectTab(int index);
  void navigateToTab(final Object stream, String streamTitle, String streamPosition);
  String getCurrentTabName();
  String getCurrentTabStreamName();
  Fragment getCurrentTabFragment();
  boolean isFirstPosition();
}
