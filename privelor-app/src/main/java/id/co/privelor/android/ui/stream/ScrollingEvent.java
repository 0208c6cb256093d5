/*
 * Event carrying one scroll delta, dy; create builds the value implementation, which compares
 * events by that number.
 */
package id.co.privelor.android.ui.stream;

import id.co.privelor.android.data.kurioapi.AutoGson;

@AutoGson
public abstract class ScrollingEvent {
  public static ScrollingEvent create(int dy) {
    return new AutoValue_ScrollingEvent(dy);
  }

  public abstract int dy();
}
