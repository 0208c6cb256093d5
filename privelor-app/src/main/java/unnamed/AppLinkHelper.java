package unnamed;

import android.net.Uri;

import id.co.privelor.android.data.kurioapi.model.response.AppLinkItem;
import id.co.privelor.android.data.kurioapi.model.response.ItemAppLinkText;
import id.co.privelor.android.data.kurioapi.model.response.ItemAppLinkTrending;
import id.co.privelor.android.data.kurioapi.model.response.ItemAppLinkVideo;

/**
 * Reads the common fields of the three in-app link kinds (text, video, trending), which share no
 * accessor interface, and derives where a link leads from its target. Any other AppLinkItem
 * subclass throws IllegalStateException.
 */
public final class AppLinkHelper {

    private AppLinkHelper() {
    }

    public static String getIdFromAppLink(AppLinkItem item) {
        if (item instanceof ItemAppLinkText) {
            return ((ItemAppLinkText) item).id();
        } else if (item instanceof ItemAppLinkVideo) {
            return ((ItemAppLinkVideo) item).id();
        } else if (item instanceof ItemAppLinkTrending) {
            return ((ItemAppLinkTrending) item).id();
        }
        throw new IllegalStateException("Invalid app link type");
    }

    public static int getPositionFromAppLink(AppLinkItem item) {
        if (item instanceof ItemAppLinkText) {
            return ((ItemAppLinkText) item).position();
        } else if (item instanceof ItemAppLinkVideo) {
            return ((ItemAppLinkVideo) item).position();
        } else if (item instanceof ItemAppLinkTrending) {
            return ((ItemAppLinkTrending) item).position();
        }
        throw new IllegalStateException("Invalid app link type");
    }

    /**
     * The link's label; a text link may have none (null).
     */
    public static String getTextFromAppLink(AppLinkItem item) {
        if (item instanceof ItemAppLinkText) {
            return ((ItemAppLinkText) item).text();
        } else if (item instanceof ItemAppLinkVideo) {
            return ((ItemAppLinkVideo) item).text();
        } else if (item instanceof ItemAppLinkTrending) {
            return ((ItemAppLinkTrending) item).text();
        }
        throw new IllegalStateException("Invalid app link type");
    }

    /**
     * The link's destination: a privelor:// deep link, a market:// link or a web url.
     */
    public static String getTargetFromAppLink(AppLinkItem item) {
        if (item instanceof ItemAppLinkText) {
            return ((ItemAppLinkText) item).target();
        } else if (item instanceof ItemAppLinkVideo) {
            return ((ItemAppLinkVideo) item).target();
        } else if (item instanceof ItemAppLinkTrending) {
            return ((ItemAppLinkTrending) item).target();
        }
        throw new IllegalStateException("Invalid app link type");
    }

    public static String getTypeFromAppLink(AppLinkItem item) {
        if (item instanceof ItemAppLinkText) {
            return ((ItemAppLinkText) item).type();
        } else if (item instanceof ItemAppLinkVideo) {
            return ((ItemAppLinkVideo) item).type();
        } else if (item instanceof ItemAppLinkTrending) {
            return ((ItemAppLinkTrending) item).type();
        }
        throw new IllegalStateException("Invalid app link type");
    }

    /**
     * The service the link opens: "video" for video and video stream deep links, "article" for the
     * other deep links, "store" for market links and "web" for anything else.
     */
    public static String getServiceTo(AppLinkItem item) {
        String target = getTargetFromAppLink(item);
        if (target == null) {
            return "web";
        }
        if (target.startsWith("market://")) {
            return "store";
        }
        PrivelorDeepLink deepLink = toDeepLink(target);
        if (deepLink == null) {
            return "web";
        }
        switch (deepLink.getType()) {
            case PrivelorDeepLink.TYPE_VIDEO:
            case PrivelorDeepLink.TYPE_VIDEO_STREAM:
                return "video";
            default:
                return "article";
        }
    }

    /**
     * The place inside that service: the deep link's type (for example "stream" or "trending"),
     * or the host of a web or market link.
     */
    public static String getPlacementTo(AppLinkItem item) {
        String target = getTargetFromAppLink(item);
        if (target == null) {
            return "";
        }
        PrivelorDeepLink deepLink = toDeepLink(target);
        if (deepLink != null) {
            return deepLink.getType();
        }
        String host = Uri.parse(target).getHost();
        return host != null ? host : "";
    }

    /**
     * Null for anything that is not a valid privelor:// link.
     */
    private static PrivelorDeepLink toDeepLink(String target) {
        if (!target.startsWith("privelor://")) {
            return null;
        }
        // A link with no type segment ("privelor://") is not split far enough to parse.
        if (target.split("/").length < PrivelorDeepLink.START) {
            return null;
        }
        PrivelorDeepLink deepLink = new PrivelorDeepLink(target);
        return deepLink.isValid() ? deepLink : null;
    }
}
