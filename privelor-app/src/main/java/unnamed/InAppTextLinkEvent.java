/*
 * Value type for a text-link click event. create builds the generated implementation, which throws
 * on any null string argument.
 */
package unnamed;

import id.co.privelor.android.data.kurioapi.AutoGson;

@AutoGson
public abstract class InAppTextLinkEvent {

  public static InAppTextLinkEvent create(String name, String target, String type, int position) {
    return new AutoValue_InAppTextLinkEvent(name, target, type, position);
  }

  public abstract String name();
  public abstract String target();
  public abstract String type();

  public abstract int position();
}
