package unnamed;

import java.util.Arrays;

public final class PrivelorDeepLink {
    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_STREAM = "stream";
    public static final String TYPE_TRENDING = "trending";
    public static final String TYPE_TOPICS = "explore";
    public static final String TYPE_SETTINGS = "settings";
    public static final String TYPE_MYKURIO = "mykurio";
    public static final String TYPE_FEEDBACK = "feedback";
    public static final String TYPE_STORE = "store";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_VIDEO_STREAM = "videostream";
    public static final String TYPE_SEARCH = "search";
    public static final String TYPE_TOP_STORIES = "top_stories";

    /**
     * This is the index of the first value segment; the type sits just before it, at index 2.
     */
    public static final int START = 3;
    /**
     * Always one of the TYPE constants or "".
     */
    private final String type;
    private final String[] values;
    private String scheme;

    public PrivelorDeepLink(String scheme) {
        // A null scheme throws NullPointerException here, and an empty one throws
        // IllegalArgumentException.
        if (scheme.isEmpty()) {
            throw new IllegalArgumentException("Scheme cannot be an empty string");
        }

        this.scheme = scheme;

        // "privelor://type/value..." splits into ["privelor:", "", type, values...]
        String[] split = this.scheme.split("/");
        // A string with fewer than 3 slash-separated parts, such as "privelor:", throws
        // ArrayIndexOutOfBoundsException here.
        switch (split[PrivelorDeepLink.START - 1]) {
            case PrivelorDeepLink.TYPE_ARTICLE:
                type = PrivelorDeepLink.TYPE_ARTICLE;
                break;
            case PrivelorDeepLink.TYPE_STREAM:
                type = PrivelorDeepLink.TYPE_STREAM;
                break;
            case PrivelorDeepLink.TYPE_STORE:
                type = PrivelorDeepLink.TYPE_STORE;
                break;
            case PrivelorDeepLink.TYPE_FEEDBACK:
                type = PrivelorDeepLink.TYPE_FEEDBACK;
                break;
            case PrivelorDeepLink.TYPE_TRENDING:
                type = PrivelorDeepLink.TYPE_TRENDING;
                break;
            case PrivelorDeepLink.TYPE_TOPICS:
                type = PrivelorDeepLink.TYPE_TOPICS;
                break;
            case PrivelorDeepLink.TYPE_SETTINGS:
                type = PrivelorDeepLink.TYPE_SETTINGS;
                break;
            case PrivelorDeepLink.TYPE_MYKURIO:
                type = PrivelorDeepLink.TYPE_MYKURIO;
                break;
            case PrivelorDeepLink.TYPE_VIDEO:
                type = PrivelorDeepLink.TYPE_VIDEO;
                break;
            case PrivelorDeepLink.TYPE_VIDEO_STREAM:
                type = PrivelorDeepLink.TYPE_VIDEO_STREAM;
                break;
            case PrivelorDeepLink.TYPE_SEARCH:
                type = PrivelorDeepLink.TYPE_SEARCH;
                break;
            case PrivelorDeepLink.TYPE_TOP_STORIES:
                type = PrivelorDeepLink.TYPE_TOP_STORIES;
                break;
            default:
                // Matching is case-sensitive, so "Article" also lands here. An empty type makes
                // isValid false.
                type = "";
                break;
        }

        values = Arrays.copyOfRange(split, PrivelorDeepLink.START, split.length);
    }

    public String getType() {
        return type;
    }


    public String[] getValues() {
        // The stored array itself is returned, so writing to it changes this link.
        return values;
    }

    public boolean isValid() {
        return !type.isEmpty() && scheme.startsWith("privelor://");
    }
}
