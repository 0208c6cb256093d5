/*
 * Converts parsed app-link entries into item objects, choosing the item kind by the runtime type
 * of each entry.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.ArrayList;
import java.util.List;

public abstract class AppLinkItem {

    /**
     * Returns an empty list for null input. Otherwise each text, video or trending entry becomes
     * its matching item, kept in input order.
     */
    public static List<AppLinkItem> from(List<AppLinkResp.AppLink> data) {
        List<AppLinkItem> items;
        if (data == null) {
            items = new ArrayList<>();
        } else {
            // The list is presized to the input count, which is the most the loop can add.
            items = new ArrayList<>(data.size());
            // An entry of any other AppLink subtype, a bare AppLink or a null element fails every
            // instanceof test and is dropped, so the result can be shorter than the input.
            for (AppLinkResp.AppLink appLink : data) {
                if (appLink instanceof AppLinkText) {
                    items.add(ItemAppLinkText.create((AppLinkText) appLink));
                } else if (appLink instanceof AppLinkVideo) {
                    items.add(ItemAppLinkVideo.create((AppLinkVideo) appLink));
                } else if (appLink instanceof AppLinkTrending) {
                    items.add(ItemAppLinkTrending.create((AppLinkTrending) appLink));
                }
            }
        }

        return items;
    }
}
