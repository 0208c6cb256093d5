/*
 * Lets callers switch the pull-to-refresh gesture off and back on through two calls.
 */
package id.co.privelor.android.ui.stream;

public interface PullToRefreshController {
  void disablePulltoRefresh();

  void enablePulltoRefresh();
}
