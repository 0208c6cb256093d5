/*
 * Shares an article title and link as plain text to one named app. If that app is reported
 * missing, or has no activity that takes the share, it shows a dialog offering to open the app's
 * Play Store page instead.
 */
package unnamed;

import id.co.privelor.android.R;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import android.support.v7.app.AlertDialog.Builder;

public final class ShareUtils {
  public static void quickShare(final Context context, final String shareTarget,
      String targetPrettyName, String shareTitle, String shareUrl) {
    // When PackageUtils.appInstalledOrNot returns false, no intent is sent and the download dialog
    // is shown straight away.
    if (!PackageUtils.appInstalledOrNot(context.getPackageManager(), shareTarget)) {
      showDownloadDialog(context,
          context.getResources().getString(R.string.share_apps_target_not_exist,
              targetPrettyName), shareTarget);
      return;
    }
    try {
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      // Restricting the intent to shareTarget sends it only to that app; if the package has no
      // matching activity, startActivity throws ActivityNotFoundException, handled below with the
      // same dialog.
      shareIntent.setPackage(shareTarget);
      shareIntent.setType("text/plain");
      shareIntent.putExtra(Intent.EXTRA_TEXT,
          StringUtils.getShareBodyMessage(context.getResources(), shareTitle, shareUrl));
      context.startActivity(shareIntent);
    } catch (ActivityNotFoundException e) {
      showDownloadDialog(context,
          context.getResources().getString(R.string.share_apps_target_not_exist,
              targetPrettyName), shareTarget);
    }
  }

  private static void showDownloadDialog(final Context context, String message,
      final String shareTarget) {
    Builder builder = new Builder(context);
    builder.setMessage(message);
    // Download opens the store page for shareTarget; Cancel only dismisses the dialog.
    builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        openPlayStore(context, shareTarget);
      }
    });
    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.create().show();
  }

  private static void openPlayStore(Context context, String packageName) {
    // The package name is encoded into the id query parameter of the web details URL, and
    // ACTION_VIEW leaves the choice of app that opens it to the system.
    final Uri uri = Uri.parse("https://play.google.com/store/apps/details").buildUpon().appendQueryParameter("id", packageName).build();
    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
  }
}
