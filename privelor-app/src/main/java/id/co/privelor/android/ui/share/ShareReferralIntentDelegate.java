/*
 * Same dialog flow as the article delegate, but every target receives an invitation message that
 * ends with the referral link. The posted Runnable shows the dialog and sets shown. Dismissing
 * clears both shown and referralLink, so setReferralLink must be called again before the next
 * show. Save and restore carry both values, and the dialog reopens only when it was open and a
 * link survived.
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
import id.co.privelor.android.data.account.AccountHelper;

import unnamed.AnalyticsEventBuilder;
import unnamed.AppComponent;
import unnamed.GoogleAnalyticsLogger;
import unnamed.LogSender;

public class ShareReferralIntentDelegate extends ShareIntentDelegate implements DialogInterface.OnDismissListener, AdapterView.OnItemClickListener {

    public static final String STATE_SHOWN = "state_shown";
    public static final String STATE_REFERRAL_LINK = "state_referral_link";

    /**
     * Package-private for the injector; accountHelper supplies the account name used in the
     * tracking label.
     */
    GoogleAnalyticsLogger analytics;
    LogSender logger;
    AccountHelper accountHelper;

    private Handler handler;
    private Runnable showDialogRunnable;
    private String referralLink;
    private AlertDialog shareDialog;
    private boolean shown;

    public ShareReferralIntentDelegate(Activity activity) {
        super(activity);
        this.shown = false;
        this.handler = new Handler();
        this.showDialogRunnable = new Runnable() {
            @Override public void run() {
                shown = true;
                queryIntentActivities();
                ShareIntentListAdapter shareIntentListAdapter =
                        new ShareIntentListAdapter(ShareReferralIntentDelegate.this.activity,
                                R.layout.item_share_target, activities.toArray());
                shareDialog =
                        initShareDialog(shareIntentListAdapter, ShareReferralIntentDelegate.this)
                                .create();
                shareDialog.setOnDismissListener(ShareReferralIntentDelegate.this);
                shareDialog.show();
            }
        };

        // Fills analytics, logger and accountHelper; all three are null until this returns.
        AppComponent.obtain(activity).inject(this);
    }

    public void setReferralLink(String referralLink) {
        this.referralLink = referralLink;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_REFERRAL_LINK, referralLink);
        outState.putBoolean(STATE_SHOWN, shown);
    }

    @Override public void onRestoreInstanceState(Bundle inState) {
        if (inState != null) {
            if (inState.containsKey(STATE_SHOWN)) {
                shown = inState.getBoolean(STATE_SHOWN);
            }
            if (inState.containsKey(STATE_REFERRAL_LINK)) {
                referralLink = inState.getString(STATE_REFERRAL_LINK);
            }
        }
        // Needs a link as well as the flag, so a restore without a link never opens a dialog whose
        // messages would end in "null".
        if (shown && referralLink != null) {
            showShareDialog();
        }
    }

    @Override public void trackClickEvent(String publisher) {
        // The label is the account name, then the publisher, for example "<name>/Line".
        analytics.sendEventGoogleAnalytic(new AnalyticsEventBuilder()
                .put("category", "Settings")
                .put("action",
                        "Shared Invitation")
                .put("label",
                        accountHelper.getAccountData().name + "/" + publisher).build());
        logger.sendLog(43, "setting", publisher);
    }

    @Override public void showShareDialog() {
        // Cancels a pending show before posting a new one, so repeated calls produce a single
        // dialog.
        handler.removeCallbacks(showDialogRunnable);
        handler.post(showDialogRunnable);
    }

    @Override public void dismissDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override public void onDismiss(DialogInterface dialog) {
        // Dropping the link here means a later save stores null, so a recreated delegate will not
        // reopen the dialog.
        shown = false;
        referralLink = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResolveInfo resolveInfo = (ResolveInfo) parent.getItemAtPosition(position);
        Intent launchIntent = new Intent(Intent.ACTION_SEND);
        launchIntent.setClassName(resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name);
        launchIntent.setType("text/plain");
        // Every target gets the same plain text first; only the mail branch replaces it.
        launchIntent.putExtra(Intent.EXTRA_TEXT,
                "Baru aja install Newsbox, Smart News App. Cara baru baca berita di smartphone & tablet. Cobain yuk! " + referralLink);

        // Unlike the article delegate, these branches only pick the tracking label; the mail
        // branch alone also changes the text and type.
        if (resolveInfo.activityInfo.packageName.contains("instapaper")) {
            trackClickEvent("Instapaper");
        } else if (resolveInfo.activityInfo.packageName.contains("readitlater.pro")) {
            trackClickEvent("Pocket");
        } else if (resolveInfo.activityInfo.packageName.contains("whatsapp")) {
            trackClickEvent("Whatsapp");
        } else if (resolveInfo.activityInfo.packageName.contains("com.bbm")) {
            trackClickEvent("BBM");
        } else if (resolveInfo.activityInfo.packageName.contains("com.android.mms")) {
            trackClickEvent("Messages");
        } else if (resolveInfo.activityInfo.packageName.contains("jp.naver.line")) {
            trackClickEvent("Line");
        } else if (resolveInfo.activityInfo.packageName.contains("android.gm")
                || resolveInfo.activityInfo.packageName.contains("android.email")) {
            // Same wording as the plain text, with the link wrapped in an anchor; putExtra
            // overwrites the plain EXTRA_TEXT set above.
            String htmlText =
                    "<html><p>Baru aja install Newsbox, Smart News App. Cara baru baca berita di smartphone & tablet. Cobain yuk!  <a href='"
                            + referralLink + "'>" + referralLink + "</a></p></html>";

            launchIntent.setType("text/html");
            launchIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(htmlText));
            trackClickEvent("Email");
        } else {
            // An unmatched package is tracked under its full package name.
            trackClickEvent(resolveInfo.activityInfo.packageName);
        }

        // Tracking already ran in the branch above, so it is recorded even if this launch throws.
        activity.startActivity(launchIntent);
    }

}
