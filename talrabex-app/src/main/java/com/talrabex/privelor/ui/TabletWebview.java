/*
 * A WebView that renders an article detail into an HTML template read from the app's assets.
 * setArticle and setTracking store state that loadArticle reads later, and loadArticle does
 * nothing until an article is set. loadArticle decides whether the thumbnail becomes a header
 * image, builds one HTML fragment per content block, and fills the template's format slots.
 * setNightMode2 changes the background and calls a page script, so it acts on a page that has
 * already been loaded.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.talrabex.privelor.R;
import com.talrabex.privelor.util.HtmlUtils;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.Util;

import id.co.privelor.api.model.response.ArticleDetailResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class TabletWebview extends WebView {
    private ArticleDetailResponse article;
    /**
     * Passed into the HTML of every text block. Both stay null until setTracking is called.
     */
    private String refererName, refererValue;

    public TabletWebview(Context context) {
        this(context, null);
    }

    public TabletWebview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabletWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setArticle(ArticleDetailResponse article) {
        this.article = article;
    }

    public void setTracking(String name, String value) {
        this.refererName = name;
        this.refererValue = value;
    }

    public void loadArticle() {
        if (article != null) {
            String body = "";
            Resources resources = getResources();
            AssetManager assetManager = getContext().getAssets();
            // The thumbnail height is compared directly with this pixel value for 400 dp.
            int screenHeight = Util.dpToPx(resources, 400f);

            int thumbHeight = 0;
            if (article.getThumbnail() != null) {
                thumbHeight = article.getThumbnail().getHeight();
            }

            String html = "";
            try {
                List<ArticleDetailResponse.Content> contents = article.getContent();
                String headerImage = "";
                if (article.getThumbnail() != null) {
                    // The thumbnail becomes the header only when its height is above 0 and at most
                    // 400 dp, and only when the article has at least one content block. A leading
                    // image block is then removed so it doesn't follow the header.
                    if(thumbHeight <= screenHeight && thumbHeight > 0) {
                        if(contents.size() > 0) {
                            // if first content is image type, remove it
                            if(contents.get(0).getType().equalsIgnoreCase("image")) {
                                contents.remove(0);
                            }
                            headerImage = HtmlUtils.buildHeaderImage(article.getThumbnail().getUrl());
                        }

                    } else {
                        headerImage = "";
                    }
                }

                // The whole template is read into one buffer sized by available().
                InputStream inputStream = assetManager.open("htmls/layout_detail.html");
                byte[] buffer;
                try {
                    buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                } finally {
                    inputStream.close();
                }

                // Type names are matched without case. Blocks of any type other than text, image
                // or video add nothing to the HTML.
                for (ArticleDetailResponse.Content content : article.getContent()) {
                    if (content.getType().equalsIgnoreCase("text")) {
                        html += HtmlUtils.buildArticleContent(article.getSource().getUrl(), content.getText(), refererName, refererValue, article.getId(), article.getTitle());
                    } else if (content.getType().equalsIgnoreCase("image")) {
                        html += HtmlUtils.buildHeaderImage(content.getUrl());
                    } else if (content.getType().equalsIgnoreCase("video")) {
                        html += HtmlUtils.buildVideoHeader(content.getThumbnail().getUrl(), content.getSrc());
                    }
                }

                // The template is used as a String.format pattern with four arguments, in this
                // order: header image, article header, content HTML, article URL. A literal
                // percent sign in the template would need escaping.
                body = String.format(new String(buffer), headerImage, HtmlUtils.buildArticleHeader(article.getTitle(),
                        article.getSource().getIcon(),
                        article.getSource().getName(),
                        Util.getRelativeTime(article.getTimestamp())),
                        html, article.getUrl());

            } catch (IOException e) {
                // On failure, body is still empty, so an empty page is loaded below.
                e.printStackTrace();
                LogUtils.logError("TabletWebview", "Couldn't open html" + e);
            }
            // The asset base URL lets relative references in the generated HTML resolve to files
            // under assets.
            loadDataWithBaseURL("file:///android_asset/", body, "text/html", "utf-8", null);
        }
    }


    public void setNightMode2(boolean isNightMode) {
        if (isNightMode) {
            // Enable night mode.
            setBackgroundColor(getResources().getColor(R.color.topic_item_text));
            // Calls a setNightMode function that the loaded page is expected to define, with 1 for
            // on and 0 for off.
            loadUrl("javascript:setNightMode(1);");
        } else {
            // Disable night mode.
            setBackgroundColor(getResources().getColor(R.color.white));
            loadUrl("javascript:setNightMode(0);");
        }
    }
}
