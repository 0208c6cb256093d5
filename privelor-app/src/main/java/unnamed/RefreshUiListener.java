/*
 * Receives a pull-to-refresh frame's UI stages, reset, prepare, begin and complete, plus each
 * header position change with touch state and indicator.
 */
package unnamed;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public interface RefreshUiListener {
  void onUIReset(PtrFrameLayout frame);

  void onUIRefreshPrepare(PtrFrameLayout frame);

  void onUIRefreshBegin(PtrFrameLayout frame);

  void onUIRefreshComplete(PtrFrameLayout frame);

  void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
      PtrIndicator scroll);
}
