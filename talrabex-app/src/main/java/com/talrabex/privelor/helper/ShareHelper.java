/*
 * Shows a two-column grid dialog of every activity that accepts a plain-text send intent, sorted
 * by app label, and launches the chosen one with text shaped for that app. One constructor
 * prepares article fields for showShareDialog and the other an invite URL for showInviteDialog.
 * Each pick also sends one analytics event through trackShare, whose label comes from article
 * fields or from the account name depending on ShareType, and then closes the dialog.
 */
package com.talrabex.privelor.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talrabex.privelor.R;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShareHelper {
    /**
     * Both dialogs need this context: it is cast to Activity for the adapter and used to query
     * packages, start the chosen activity and read the account name.
     */
    Context context;
    /**
     * Fields that the other constructor does not set stay null, and string concatenation would
     * insert them as "null" into share text or labels.
     */
    String inviteUrl, subject, body, articleUrl;
    private long itemId;
    private String publisherName,description,section;
    /**
     * Set on each grid click to the picked entry, then read to address the intent and choose the
     * branch.
     */
    ResolveInfo selectedResolveInfo;

    /**
     * Fills the article fields that the share text and the article event label read; inviteUrl
     * stays null.
     */
    public ShareHelper(Context context, long articleId,String articleTitle, String articleBody, String articleUrl,String articlePublisheName, String articleDescription, String articleSection){

        this.context = context;
        this.itemId = articleId;
        this.subject = articleTitle;
        this.body = articleBody;
        this.articleUrl = articleUrl;
        this.publisherName = articlePublisheName;
        this.description = articleDescription;
        this.section = articleSection;

    }

    /**
     * Sets only context and inviteUrl, which the invite dialog needs.
     */
    public ShareHelper(Context context,String inviteUrl){
        this.context = context;
        this.inviteUrl = inviteUrl;
    }

    /**
     * Builds and shows the article chooser; the click handler, not this method, starts the share
     * and dismisses the dialog.
     */
    public void showShareDialog(){

        if(this.context != null){
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // Lists every activity that answers a text/plain ACTION_SEND with no flags; an empty
            // result still shows an empty dialog.
            List<ResolveInfo> resloveInfo = context.getPackageManager().queryIntentActivities( share, 0 );
            // Sorts the list in place by application label, ignoring case, so labels "beta" and
            // "Alpha" put Alpha first; the raw Comparator casts both arguments to ResolveInfo.
            Collections.sort(resloveInfo, new Comparator() {
                @Override
                public int compare(Object o, Object o1) {
                    return compareByAppLabel((ResolveInfo)o, (ResolveInfo)o1);
                }

                public int compareByAppLabel(ResolveInfo a, ResolveInfo b) {
                    // Labels come from each entry's application, not its activity, so two
                    // activities of one app compare equal and keep their list order.
                    return context.getPackageManager().getApplicationLabel(a.activityInfo.applicationInfo).toString()
                            .compareToIgnoreCase(context.getPackageManager().getApplicationLabel(b.activityInfo.applicationInfo).toString());
                }
            });

            AlertDialog.Builder sharechooser = new AlertDialog.Builder(context);
            sharechooser.setTitle("Share with");

            // The adapter gets the sorted list as an array, so grid position i maps to the i-th
            // entry after sorting.
            final ShareIntentListAdapter adapter = new ShareIntentListAdapter((Activity) context, R.layout.share_intent_list_item, resloveInfo.toArray());

            GridView grid = new GridView(context);
            grid.setNumColumns(2);
            grid.setHorizontalSpacing(10);
            grid.setVerticalSpacing(10);
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

            grid.setAdapter(adapter);

            sharechooser.setView(grid);
            // The dialog is created before the click listener is set so the listener can capture
            // it and dismiss it after launching.
            final AlertDialog shareDialog = sharechooser.create();

            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Reads the entry back from the adapter by grid position, which follows the
                    // sorted order.
                    selectedResolveInfo = (ResolveInfo) adapter.getItem(position);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // Naming the exact package and activity sends the intent straight to the
                    // chosen app rather than to a system chooser.
                    intent.setClassName(selectedResolveInfo.activityInfo.packageName,
                            selectedResolveInfo.activityInfo.name);
                    intent.setType("text/plain");
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);

                    // Default text for most branches: the subject, a blank line, the body, a blank
                    // line, then a fixed tag and download line.
                    String temp = subject + "\n\n" + body + "\n\n#TauDariPrivelor. Download at https://newsreader.example";

                    // Branches match package names with contains, checked top to bottom, so the
                    // first matching substring decides both the text and the name sent to
                    // analytics.
                    if (selectedResolveInfo.activityInfo.packageName.contains("instapaper")) {
                        trackShare(ShareType.SHARE_ARTICLE, "Instapaper");

                        // The text is only the article URL; the subject still travels in
                        // EXTRA_SUBJECT.
                        intent.putExtra(Intent.EXTRA_TEXT,
                                articleUrl
                        );
                    } else if (selectedResolveInfo.activityInfo.packageName.contains("readitlater.pro")) {
                        trackShare(ShareType.SHARE_ARTICLE, "Pocket");

                        intent.putExtra(Intent.EXTRA_TEXT,
                                articleUrl
                        );
                    } else if (selectedResolveInfo.activityInfo.packageName.contains("whatsapp")) {
                        trackShare(ShareType.SHARE_ARTICLE, "Whatsapp");

                        // This branch leaves the subject out of the text and sends only the body
                        // followed by the fixed line.
                        intent.putExtra(Intent.EXTRA_TEXT,
                                body        + "\n\n#TauDariPrivelor. Download at https://newsreader.example"
                        );
                    } else if (selectedResolveInfo.activityInfo.packageName.contains("com.bbm")) {
                        trackShare(ShareType.SHARE_ARTICLE, "BBM");

                        intent.putExtra(Intent.EXTRA_TEXT,
                                temp
                        );
                    } else if (selectedResolveInfo.activityInfo.packageName.contains("com.android.mms")) {
                        trackShare(ShareType.SHARE_ARTICLE, "Messages");

                        intent.putExtra(Intent.EXTRA_TEXT,
                                temp
                        );
                    } else if (selectedResolveInfo.activityInfo.packageName.contains("jp.naver.line")) {
                        trackShare(ShareType.SHARE_ARTICLE, "Line");

                        intent.putExtra(Intent.EXTRA_TEXT,
                                temp
                        );
                    } else if (selectedResolveInfo.activityInfo.packageName.contains("android.gm") || selectedResolveInfo.activityInfo.packageName.contains("android.email")) {
                        // This is also a substring match, so any package containing either
                        // fragment lands here.
                        trackShare(ShareType.SHARE_ARTICLE, "Email");

                        // Subject, body and footer are wrapped as HTML paragraphs and turned into
                        // styled text by Html.fromHtml, and the type changes to text/html.
                        String msg = "<html>" +
                                "<p>" + subject + "</p>" +
                                "<p>" + body
                                + "</p>" +
                                "<p>#TauDariPrivelor. Download Privelor for free <a href='https://newsreader.example/'>here</a></p>" +
                                "</html>";
                        intent.setType("text/html");

                        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(msg));

                    } else {
                        // Unmatched apps get the default text and are tracked under their raw
                        // package name.
                        trackShare(ShareType.SHARE_ARTICLE, selectedResolveInfo.activityInfo.packageName);
                        intent.putExtra(Intent.EXTRA_TEXT,
                                temp
                        );
                    }

                    // The activity starts before the dialog is dismissed, and both happen on every
                    // click.
                    context.startActivity(intent);
                    shareDialog.dismiss();

                }
            });

            // display dialog
            shareDialog.show();
        }else{
            // With a null context no dialog is built and only a log line is written.
            LogUtils.logVerbose("Context must not null");
        }

    }

    /**
     * Sends one analytics event per share. Article labels join app, publisher and section with
     * slashes, so "Email" with publisher P and section S gives "Email/P/S". Invitation labels join
     * the account name and the app.
     */
    final void trackShare(ShareType shareType, String appName){
        switch (shareType) {
            case SHARE_ARTICLE:
                AnalyticsManager.sendEvent(new PropertiesBuilder()
                                .put("category" ,"Social Share")
                                .put("action" ,"Shared Article")
                                .put("label" , appName + "/" + publisherName + "/" + section)
                                .build()
                );

                break;
            // The account name is looked up from context when the event is sent, not stored on
            // this helper.
            case SHARE_INVITATION:
                AnalyticsManager.sendEvent(new PropertiesBuilder()
                                .put("category" ,"Setting")
                                .put("action" ,"Shared Invitation")
                                .put("label" , PrefUtil.getAccountName(context) + "/" + appName)
                                .build()
                );

                break;
            default:
                break;
        }
    }

    /**
     * Chooses which category, action and label trackShare sends.
     */
    enum ShareType {
        SHARE_ARTICLE,
        SHARE_INVITATION

    }
    /**
     * Same dialog setup as showShareDialog apart from the title; with a null context it returns
     * without logging anything.
     */
    public void showInviteDialog(){
        if(this.context != null){
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            List<ResolveInfo> resloveInfo = context.getPackageManager().queryIntentActivities(share, 0);
            Collections.sort(resloveInfo, new Comparator() {
                @Override
                public int compare(Object o, Object o1) {
                    return compareByAppLabel((ResolveInfo)o, (ResolveInfo)o1);
                }

                public int compareByAppLabel(ResolveInfo a, ResolveInfo b) {
                    return context.getPackageManager().getApplicationLabel(a.activityInfo.applicationInfo).toString()
                            .compareToIgnoreCase(context.getPackageManager().getApplicationLabel(b.activityInfo.applicationInfo).toString());
                }
            });

            AlertDialog.Builder sharechooser = new AlertDialog.Builder(context);
            sharechooser.setTitle("Share invitation with");

            final ShareIntentListAdapter adapter = new ShareIntentListAdapter( (Activity) context, R.layout.share_intent_list_item, resloveInfo.toArray());

            GridView grid = new GridView(context);
            grid.setNumColumns(2);
            grid.setHorizontalSpacing(10);
            grid.setVerticalSpacing(10);
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

            grid.setAdapter(adapter);

            sharechooser.setView(grid);
            final AlertDialog shareDialog = sharechooser.create();

            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The intent is built with no MIME type, so every branch below sets its own.
                    selectedResolveInfo = (ResolveInfo) adapter.getItem(position);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setClassName(selectedResolveInfo.activityInfo.packageName,
                            selectedResolveInfo.activityInfo.name);

                    // Every plain-text branch sends the same fixed message followed by inviteUrl
                    // and differs only in the name passed to trackShare.
                    if (selectedResolveInfo.activityInfo.packageName.contains("instapaper")) {
                        String msg = "Baru aja install Privelor, Smart News App. Cara baru baca berita di smartphone & tablet. Cobain yuk! "+inviteUrl;

                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,
                                msg
                        );
                        // Here tracking runs after the extra is put, while the article dialog
                        // tracks first; in both, tracking happens before the activity starts.
                        trackShare(ShareType.SHARE_INVITATION, "Instapaper");
                    } else if (selectedResolveInfo.activityInfo.packageName.contains("readitlater.pro")) {
                        String msg = "Baru aja install Privelor, Smart News App. Cara baru baca berita di smartphone & tablet. Cobain yuk! "+inviteUrl;

                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,
                                msg
                        );
                        trackShare(ShareType.SHARE_INVITATION, "Pocket");
                    } else if (selectedResolveInfo.activityInfo.packageName.contains("whatsapp")) {
                        String msg = "Baru aja install Privelor, Smart News App. Cara baru baca berita di smartphone & tablet. Cobain yuk! "+inviteUrl;

                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,
                                msg
                        );
                        trackShare(ShareType.SHARE_INVITATION, "Whatsapp");
                    } else if (selectedResolveInfo.activityInfo.packageName.contains("com.bbm")) {
                        String msg = "Baru aja install Privelor, Smart News App. Cara baru baca berita di smartphone & tablet. Cobain yuk! "+inviteUrl;

                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,
                                msg
                        );
                        trackShare(ShareType.SHARE_INVITATION, "BBM");
                    } else if (selectedResolveInfo.activityInfo.packageName.contains("com.android.mms")) {
                        String msg = "Baru aja install Privelor, Smart News App. Cara baru baca berita di smartphone & tablet. Cobain yuk! "+inviteUrl;

                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,
                                msg
                        );
                        trackShare(ShareType.SHARE_INVITATION, "Messages");
                    } else if (selectedResolveInfo.activityInfo.packageName.contains("jp.naver.line")) {
                        String msg = "Baru aja install Privelor, Smart News App. Cara baru baca berita di smartphone & tablet. Cobain yuk! "+inviteUrl;

                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,
                                msg
                        );
                        trackShare(ShareType.SHARE_INVITATION, "Line");
                    } else if (selectedResolveInfo.activityInfo.packageName.contains("android.gm") || selectedResolveInfo.activityInfo.packageName.contains("android.email")) {
                        // The email branch uses inviteUrl as both the link target and the visible
                        // link text inside an HTML paragraph, converted with Html.fromHtml.
                        String msg = "<html><p>Baru aja install Privelor, Smart News App. Cara baru baca berita di smartphone & tablet. Cobain yuk! " +
                                " <a href='" + inviteUrl + "'>" + inviteUrl + "</a>" +
                                "</p></html>";
                        intent.setType("text/html");
                        trackShare(ShareType.SHARE_INVITATION, "Email");
                        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(msg));

                    } else {
                        String msg = "Baru aja install Privelor, Smart News App. Cara baru baca berita di smartphone & tablet. Cobain yuk! "+inviteUrl;

                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,
                                msg
                        );
                        // Unmatched packages are tracked under their full package name.
                        trackShare(ShareType.SHARE_INVITATION, selectedResolveInfo.activityInfo.packageName);
                    }

                    // Launches the chosen app, then closes the chooser.
                    context.startActivity(intent);
                    shareDialog.dismiss();

                }
            });

            // display dialog
            shareDialog.show();
        }
    }


}
