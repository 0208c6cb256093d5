/*
 * String helpers: isBlank treats null and whitespace-only text as blank.
 */
package com.talrabex.privelor.util;

public final class StringUtils {
    public static boolean isBlank(CharSequence text) {
        return (text == null || text.toString().trim().length() == 0);
    }

    public static String trimArticleTitle(String title) {
        // title must be non-null. Example: "Article List/Sports" returns "Article List"; other
        // titles come back unchanged.
        if (title.contains("Article List") || title.contains("Article Detail")) {
            String[] components = title.split("/");
            return components[0];
        } else {
            return title;
        }
    }
}
