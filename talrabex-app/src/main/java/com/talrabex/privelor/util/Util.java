/*
 * Static helpers for display measurement, link handling, navigation and sign-out. wrapLinks is the
 * link step HtmlUtils calls: it swaps plain URL spans for URLSpanHandler spans that carry the
 * article's id, title, time and source. signOut ties together FacebookManager, PrefUtil and the
 * local database to return the app to its splash screen with no saved state.
 */
package com.talrabex.privelor.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Spannable;
import android.text.format.DateUtils;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.facebook.Session;
import com.talrabex.privelor.activity.SplashActivity;
import com.talrabex.privelor.activity.WebViewActivity;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.data.PrivelorDbHelper;
import com.talrabex.privelor.helper.URLSpanHandler;

import java.util.Collection;

public final class Util {

    /**
     * The cast truncates toward zero. At density 1.5, 10 dp gives 15 px, and 3 dp gives 4 px from
     * 4.5.
     */
    public static int dpToPx(Resources resources, float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * Returns the default display's size in pixels, from Display.getSize.
     */
    public static Point getScreenSize(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public static void wrapLinks(Spannable spannable,String idArticle,String titleString,long timeArticle,String sourceArticle) {
        // getSpans returns its own array, so removing and adding spans inside the loop does not
        // disturb the iteration.
        final URLSpan[] array = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan span : array) {
            // Start and end must be read before removeSpan, because the span has no position once
            // it is removed.
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            span = new URLSpanHandler(span.getURL(),idArticle,titleString,timeArticle,sourceArticle);
            spannable.setSpan(span, start, end, 0);
        }
    }

    /**
     * True when every element of collection is in containsList. The reverse direction is not
     * checked, and an empty collection gives true.
     */
    public static boolean containsAll(Collection<String> collection, Collection<String> containsList) {
        boolean result = true;
        for (String inner : collection) {
            if (containsList.contains(inner)) {
                continue;
            } else {
                result = false;
                break;
            }
        }
        return result;
    }

    public static void openWebView(Context context, String urlLink){
        Bundle bundleWeb = new Bundle();
        bundleWeb.putString("load_url", urlLink);
        bundleWeb.putString("fromAct", "ArticleDetail");
        Intent intentWeb = new Intent(context, WebViewActivity.class);
        // NEW_TASK lets this start the activity from a non-activity context.
        intentWeb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentWeb.putExtras(bundleWeb);
        context.startActivity(intentWeb);
    }

    public static boolean isValidEmail(CharSequence target) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static String getRelativeTime(long timeStamp) {
        // The timestamp is in seconds and is converted to milliseconds, so 1,000 becomes 1,000,000
        // ms. The text is relative to now, with one-second resolution.
        long time = timeStamp * 1000l;
        return String.valueOf(DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS));
    }

    public static void signOut(Context context) {
        LogUtils.logWarning("Util", "Signing out.");
        // The provider is read before clearPrefs wipes it. The Facebook session is closed, and its
        // token cleared, only for facebook sign-ins that still hold a session.
        String provider = PrefUtil.getRegistrationProvider(context);
        if (provider.equals("facebook")) {
            Session session = FacebookManager.getActiveSession();
            if (session != null) {
                session.closeAndClearTokenInformation();
            }
        }

        PrefUtil.clearPrefs(context);
        // The database is closed before its file is deleted.
        PrivelorDb.getInstance(context).close();
        PrivelorDbHelper.deleteDatabase(context);

        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK removes every existing activity, so back cannot return to
        // signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
