package com.talrabex.privelor.util;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the links (&lt;a href="..."&gt;) in a piece of article HTML.
 */
public class HTMLLinkExtractor {
    private static final Pattern ANCHOR = Pattern.compile("<a\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern HREF = Pattern.compile(
            "\\bhref\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^'\"\\s>]+))", Pattern.CASE_INSENSITIVE);

    /**
     * The links in document order; anchors without an href are left out. Null html gives none.
     */
    public Vector<HtmlLink> extractLinks(String html) {
        Vector<HtmlLink> result = new Vector<>();
        if (html == null) {
            return result;
        }
        Matcher anchor = ANCHOR.matcher(html);
        while (anchor.find()) {
            Matcher href = HREF.matcher(anchor.group(1));
            if (href.find()) {
                String link = href.group(1) != null ? href.group(1)
                        : href.group(2) != null ? href.group(2) : href.group(3);
                result.add(new HtmlLink(link));
            }
        }
        return result;
    }

    /**
     * One anchor's href as written (possibly relative).
     */
    public static class HtmlLink {
        private final String link;

        HtmlLink(String link) {
            this.link = link;
        }

        public String getLink() {
            return link;
        }
    }
}
