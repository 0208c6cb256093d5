/*
 * Static helpers that wrap a click's data in an event object and post it on the default EventBus.
 * No state is kept, and delivery depends on whatever subscribers are registered.
 */
package unnamed;

import id.co.privelor.android.data.kurioapi.model.response.ItemAppLinkTrending;
import org.greenrobot.eventbus.EventBus;

public final class AppLinkEvents {

    public static void onVideoTitleClickNavigateTo(String videoId, int position) {
        EventBus.getDefault().post(InAppVideoDetailLinkEvent.create(videoId, position));
    }

    public static void onTrendingClickNavigateTo(ItemAppLinkTrending trending, int position) {
        // The trending item's id and text become the event's id and title. A null item throws
        // before anything is posted.
        EventBus.getDefault().post(InAppTrendingLinkEvent.create(trending.trendingId(), trending.text(), position));
    }

    public static void onTextClickNavigateTo(String url, String type, String name, int position) {
        // None of the three strings may be null, because the event constructor throws
        // NullPointerException for a null string.
        EventBus.getDefault().post(InAppTextLinkEvent.create(url, type, name, position));
    }

    public static void onBannerClickNavigateTo(String url, String type, String name, int position) {
        // Banner clicks post the same event class as text clicks, so subscribers cannot tell them
        // apart by type.
        EventBus.getDefault().post(InAppTextLinkEvent.create(url, type, name, position));
    }
}
