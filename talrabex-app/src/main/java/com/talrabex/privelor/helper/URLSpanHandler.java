/*
 * A link span for article text that checks the URL when it is tapped. Play Store links go to the
 * market app. Other URLs matching Android's web URL pattern open in WebViewActivity after an
 * analytics event is sent. Anything else only shows a toast and is logged.
 */
package com.talrabex.privelor.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.talrabex.privelor.activity.WebViewActivity;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PropertiesBuilder;

public class URLSpanHandler extends URLSpan {

    private String articleId;
    private String articleTitle;
    private long publishedAt;
    private String sourceName;

    public URLSpanHandler(String url, String articleId,
                          String articleTitle, long publishedAt, String sourceName) {
        super(url);
        this.articleId = articleId;
        this.articleTitle = articleTitle;
        this.publishedAt = publishedAt;
        this.sourceName = sourceName;
    }

    @Override
    public void onClick(View view) {
        // Invalid links stop here, with no navigation and no analytics event.
        if (!Patterns.WEB_URL.matcher(getURL()).matches()) {
            Toast.makeText(view.getContext(), "URL not valid", Toast.LENGTH_SHORT).show();
            LogUtils.logInfo("URLSpanHandler", "Invalid URL : " + getURL());
        } else {

            Intent intent;
            Bundle bundle;

            Uri uri = Uri.parse(getURL());
            Context context = view.getContext();
            // Play Store links open in the market app, everything else in the in-app web view
            if ("play.google.com".equals(uri.getHost())) {
                String url = "market://details?" + uri.getQuery();
                uri = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
            } else {
                trackLinkTap(context, getURL());
                bundle = new Bundle();
                // WebViewActivity receives the original URL under the "load_url" extra.
                bundle.putString("load_url", getURL());
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtras(bundle);
            }
                context.startActivity(intent);
        }

    }

    /**
     * Sends a category and action event with the tapped URL as its label.
     */
    private void trackLinkTap(Context context, String url) {
        AnalyticsManager.sendEvent(new PropertiesBuilder()
                .put("category", "Article Detail")
                .put("action", "Tapped Hyperlink")
                .put("label", url)
                .build());

    }
}
