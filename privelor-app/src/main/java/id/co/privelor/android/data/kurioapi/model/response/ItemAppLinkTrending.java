/*
 * Immutable trending-kind app link item, copied field by field from an AppLinkTrending. Unlike the
 * text item, no property here is marked nullable, so text, type and image count as required.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.AutoGson;
import id.co.privelor.android.data.kurioapi.model.Image;

@AutoGson
public abstract class ItemAppLinkTrending extends AppLinkItem {

    public abstract String id();
    public abstract int position();
    public abstract String target();
    public abstract String text();
    public abstract String type();
    public abstract long trendingId();
    public abstract Image image();

    /**
     * Arguments must follow the order of the abstract methods, because the generated constructor
     * takes them by position.
     */
    public static ItemAppLinkTrending create(AppLinkTrending appLinkTrending) {
        return new AutoValue_ItemAppLinkTrending(appLinkTrending.id, appLinkTrending.position,
                appLinkTrending.target, appLinkTrending.text, appLinkTrending.type,
                appLinkTrending.trendingId, appLinkTrending.image);
    }
}
