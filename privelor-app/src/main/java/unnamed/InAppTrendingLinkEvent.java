/*
 * Value type for a trending-link click event. create requires a non-null title, while id and
 * position are primitives.
 */
package unnamed;

import id.co.privelor.android.data.kurioapi.AutoGson;

@AutoGson
public abstract class InAppTrendingLinkEvent {

  public static InAppTrendingLinkEvent create(long id, String title, int position) {
    return new AutoValue_InAppTrendingLinkEvent(id, title, position);
  }

  public abstract long id();
  public abstract String title();
  public abstract int position();
}
