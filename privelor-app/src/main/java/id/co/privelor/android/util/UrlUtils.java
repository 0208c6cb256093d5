package id.co.privelor.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import id.co.privelor.android.inappdeeplink.DeepLinkFilterActivity;
import id.co.privelor.android.ui.webview.WebViewActivity;

import timber.log.Timber;
import unnamed.AnalyticsEventBuilder;
import unnamed.AppComponent;
import unnamed.GoogleAnalyticsLogger;
import unnamed.LogSender;

/**
 * Url helpers of the article and video screens.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * True for videos the YouTube player can play, by their provider name.
     */
    public static boolean isYoutubeVideo(String provider) {
        return "youtube".equalsIgnoreCase(provider);
    }

    /**
     * Replaces every link in an article's text with a {@link URLSpanHandler}, so a tapped link is
     * logged against the article and opened inside the app.
     */
    public static void setUrlHandler(Context context, Spannable text, long articleId) {
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : spans) {
            if (span instanceof URLSpanHandler) {
                continue;
            }
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new URLSpanHandler(context, span.getURL(), articleId), start, end, flags);
        }
    }

    /**
     * A link in an article's text. Privelor and newsly links are routed in the app, store links
     * open the store, other web links open in WebViewActivity; each tap is logged (code 6 with the
     * article and the url) and sent to Google Analytics. An unusable url only shows a toast.
     */
    public static class URLSpanHandler extends URLSpan {

        /**
         * Filled by UrlSpanHandlerMembersInjector from the constructor.
         */
        public GoogleAnalyticsLogger googleAnalyticsLogger;
        public LogSender logSender;

        private final long articleId;

        public URLSpanHandler(Context context, String url, long articleId) {
            super(url);
            this.articleId = articleId;
            AppComponent.obtain(context).inject(this);
        }

        @Override
        public void onClick(View widget) {
            Context context = widget.getContext();
            String url = getURL();
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();

            Intent intent;
            if ("privelor".equals(scheme) || url.startsWith("http://newsly.example/")) {
                intent = new Intent(context, DeepLinkFilterActivity.class);
                intent.setData(uri);
            } else if ("market".equals(scheme)) {
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else if ("play.google.com".equals(uri.getHost()) && uri.getQuery() != null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?" + uri.getQuery()));
            } else if (Patterns.WEB_URL.matcher(url).matches()) {
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.EXTRA_URL, url);
            } else {
                Timber.i("Invalid URL : %s", url);
                Toast.makeText(context, "URL not valid", Toast.LENGTH_SHORT).show();
                return;
            }

            trackLinkTap(url);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Timber.w(e, "No activity for %s", url);
            }
        }

        private void trackLinkTap(String url) {
            googleAnalyticsLogger.sendEventGoogleAnalytic(new AnalyticsEventBuilder()
                    .put("category", "Article Detail")
                    .put("action", "Tapped Hyperlink")
                    .put("label", url)
                    .build());
            logSender.sendLog(6, "article_detail/" + articleId, url);
        }
    }
}
