/*
 * Static Android helpers: a device identifier with fallbacks, dp-to-pixel conversion, a grey tint
 * for image views, view IDs that work on either side of API 17, and a main-thread check. Only the
 * view-ID path keeps state, one atomic counter shared by all threads.
 */
package unnamed;

import id.co.privelor.android.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import android.support.v4.content.ContextCompat;

public final class AndroidUtils {
  /**
   * Tries ANDROID_ID, then Build.SERIAL; if both are null or empty it returns a new random UUID,
   * which nothing here stores, so it differs on each such call.
   */
  public static String getDeviceUuid(Context context) {
    String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

    if (StringUtils.isBlank(deviceId)) {
      deviceId = Build.SERIAL;

      if (StringUtils.isBlank(deviceId)) deviceId = UUID.randomUUID().toString();
    }

    return deviceId;
  }

  private static final AtomicInteger viewIdCounter = new AtomicInteger(15000000);

  /**
   * Truncates toward zero, e.g. 3 dp at density 1.5 gives 4.5, returned as 4.
   */
  public static int dpToPx(int dp) {
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    return (int) (dp * displayMetrics.density);
  }

  public static void setOverlay(ImageView view) {
    int overlay = ContextCompat.getColor(view.getContext(), R.color.overlay_grey);
    view.setColorFilter(overlay, PorterDuff.Mode.SRC_ATOP);
  }

  public static void removeOverlay(ImageView view) {
    view.clearColorFilter();
  }

  public static int generateViewId() {
    // View.generateViewId exists only from API 17, so older devices use the local counter.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return nextViewId();
    } else {
      return View.generateViewId();
    }
  }

  /**
   * Lock-free increment: reads the counter, computes the next value and retries if another thread
   * changed it in between, then returns the value read. Above 0x00ffffff it wraps to 1, so
   * 16777215 is returned and the counter becomes 1.
   */
  private static int nextViewId() {
    for (; ; ) {
      final int result = viewIdCounter.get();
      int newValue = result + 1;
      if (newValue > 0x00ffffff) newValue = 1; // Roll over to 1, not 0.
      if (viewIdCounter.compareAndSet(result, newValue)) {
        return result;
      }
    }
  }

  public static boolean isMainThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }
}
