/*
 * Shows a grid dialog of apps that accept plain-text ACTION_SEND. When the user taps one, it sends
 * the current article to that app with app-specific text and logs the choice. The dialog is built
 * in a posted Runnable, which queries and sorts targets through the base class and then registers
 * this object as both the item-click and the dismiss listener. The shown flag and the article are
 * shared state: the Runnable sets shown, onDismiss clears it, and the save/restore pair carries
 * both across recreation so the dialog can reappear. setArticle must be called before an item is
 * clicked, because every message and tracking label reads the article.
 */
package id.co.privelor.android.ui.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.response.ArticleDetailResponse;

import unnamed.AnalyticsEventBuilder;
import unnamed.AppComponent;
import unnamed.GoogleAnalyticsLogger;
import unnamed.LogSender;

public class ShareArticleIntentDelegate extends ShareIntentDelegate
        implements DialogInterface.OnDismissListener, AdapterView.OnItemClickListener {

    public static final String STATE_SHOWN = "state_shown";
    public static final String STATE_ARTICLE = "state_article";

    /**
     * Package-private so the injector called in the constructor can assign them; they are null
     * until that call returns.
     */
    GoogleAnalyticsLogger analytics;
    LogSender logger;

    private Handler handler;
    private Runnable showDialogRunnable;
    private ArticleDetailResponse article;
    private AlertDialog shareDialog;
    /**
     * True from the moment the Runnable runs until the dialog is dismissed; it is saved so a
     * recreated delegate knows to reopen the dialog.
     */
    private boolean shown;

    public ShareArticleIntentDelegate(Activity activity) {
        super(activity);
        this.shown = false;
        this.handler = new Handler();
        // A single Runnable instance is kept so showShareDialog can cancel a pending post by
        // identity before posting again.
        this.showDialogRunnable = new Runnable() {
            @Override public void run() {
                shown = true;
                // Targets are queried again on every show, so apps installed since the last show
                // appear.
                queryIntentActivities();
                ShareIntentListAdapter shareIntentListAdapter =
                        new ShareIntentListAdapter(ShareArticleIntentDelegate.this.activity,
                                R.layout.item_share_target, activities.toArray());
                shareDialog =
                        initShareDialog(shareIntentListAdapter, ShareArticleIntentDelegate.this)
                                .create();
                shareDialog.setOnDismissListener(ShareArticleIntentDelegate.this);
                shareDialog.show();
            }
        };
        AppComponent.obtain(activity).inject(this);
    }

    public void setArticle(ArticleDetailResponse article) {
        this.article = article;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SHOWN, shown);
        // Gson stores the article as a JSON string; a null article is written as the text "null",
        // which fromJson reads back as null.
        outState.putString(STATE_ARTICLE, PrivelorApiConfig.GSON.toJson(article));
    }

    @Override public void onRestoreInstanceState(Bundle inState) {
        // The bundle is null on first creation, and each key is checked so a bundle without it
        // leaves the current value untouched.
        if (inState != null) {
            if (inState.containsKey(STATE_SHOWN)) {
                shown = inState.getBoolean(STATE_SHOWN);
            }
            if (inState.containsKey(STATE_ARTICLE)) {
                article = PrivelorApiConfig.GSON.fromJson(inState.getString(STATE_ARTICLE),
                        ArticleDetailResponse.class);
            }
        }
        // Reopens the dialog only if it was open when state was saved; posting defers building it
        // until the current message finishes.
        if (shown) {
            showShareDialog();
        }
    }

    @Override public void trackClickEvent(String publisher) {
        // The label is publisher, axis name and source name joined by slashes, so publisher "Line"
        // gives "Line/<axis>/<source>".
        analytics.sendEventGoogleAnalytic(new AnalyticsEventBuilder()
                .put("category", "Article Detail")
                .put("action",
                        "Shared Article")
                .put("label",
                        String.format("%s/%s/%s", publisher,
                                analytics.getAxisName(article.topics.getData()),
                                article.source.name)).build());
        logger.sendLog(9, "article_detail/" + article.id, publisher);
    }

    @Override public void showShareDialog() {
        // Removing first means several calls in one loop turn produce a single dialog instead of
        // stacked ones.
        handler.removeCallbacks(showDialogRunnable);
        handler.post(showDialogRunnable);
    }

    @Override public void dismissDialog() {
        // shareDialog is null until the first show has run, so calling this earlier does nothing.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override public void onDismiss(DialogInterface dialog) {
        // Clears the flag so a later save does not reopen the dialog.
        shown = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items are the ResolveInfo objects given to the adapter, in label order.
        ResolveInfo resolveInfo = (ResolveInfo) parent.getItemAtPosition(position);
        Intent launchIntent = new Intent(Intent.ACTION_SEND);
        // An explicit component sends the intent straight to the tapped app instead of opening
        // another chooser.
        launchIntent.setClassName(resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name);
        launchIntent.setType("text/plain");

        // Substring tests on the package name run top to bottom, and the first match picks the
        // tracking label and the text format; an unmatched package is tracked under its raw name
        // and gets the message text.
        if(resolveInfo.activityInfo.packageName.contains("instapaper")) {
            trackClickEvent("Instapaper");
            putUrlText(launchIntent);
        } else if (resolveInfo.activityInfo.packageName.contains("readitlater.pro")) {
            trackClickEvent("Pocket");
            putUrlText(launchIntent);
        } else if (resolveInfo.activityInfo.packageName.contains("whatsapp")) {
            trackClickEvent("Whatsapp");
            putMessageText(launchIntent);
        } else if (resolveInfo.activityInfo.packageName.contains("com.bbm")) {
            trackClickEvent("BBM");
            putMessageText(launchIntent);
        } else if (resolveInfo.activityInfo.packageName.contains("com.android.mms")) {
            trackClickEvent("Messages");
            putMessageText(launchIntent);
        } else if (resolveInfo.activityInfo.packageName.contains("jp.naver.line")) {
            trackClickEvent("Line");
            putMessageText(launchIntent);
        } else if (resolveInfo.activityInfo.packageName.contains("android.gm") || resolveInfo.activityInfo.packageName.contains("android.email")) {
            trackClickEvent("Email");
            // putHtmlText replaces the text/plain type set above with text/html.
            putHtmlText(launchIntent);
        } else {
            trackClickEvent(resolveInfo.activityInfo.packageName);
            putMessageText(launchIntent);
        }

        // Tracking runs before the launch, so the choice is logged even if startActivity throws.
        activity.startActivity(launchIntent);
    }

    private void putHtmlText(Intent intent){
        // Builds markup from the title and short URL; Html.fromHtml turns it into styled text, so
        // mail apps keep the heading and link.
        String htmlText = "<html><h3>"+article.title+"</h3>" +
                "<p>"+article.shortUrl+"</p>" +
                "<p>#TauDariNewsbox. Download at <a href='https://newsbox.example'>https://newsbox.example</a></p></html>";

        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(htmlText));
    }

    private void putUrlText(Intent intent){
        // Sends the full url, not shortUrl, unlike the other two formats.
        intent.putExtra(Intent.EXTRA_TEXT, article.url);
    }

    private void putMessageText(Intent intent){
        // The string resource is a format that takes the title and then the short URL as its two
        // arguments.
        intent.putExtra(Intent.EXTRA_TEXT,
                activity.getResources().getString(R.string.share_article_text_format,
                        article.title, article.shortUrl));

    }
}
