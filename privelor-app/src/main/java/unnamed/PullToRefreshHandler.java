/*
 * Callbacks a pull-to-refresh frame uses to ask whether refreshing may start and to begin it.
 */
package unnamed;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

public interface PullToRefreshHandler {
  void onRefreshBegin(PtrFrameLayout frame);

  boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);
}
