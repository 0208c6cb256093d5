/*
 * Response holder for a list of AppLink entries. AppLink is an empty base class that AppLinkText,
 * AppLinkTrending and AppLinkVideo extend.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

public final class AppLinkResp {

    /**
     * Integer and string type codes are defined side by side, and nothing here maps one to the
     * other.
     */
    public static final int APP_LINK_TEXT_TYPE = 1;
    public static final int APP_LINK_TRENDING_TYPE = 2;
    public static final int APP_LINK_VIDEO_TYPE = 3;

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_TRENDING = "trending";
    public static final String TYPE_VIDEO = "video";

    public List<AppLink> data;

    public static class AppLink {
    }
}
