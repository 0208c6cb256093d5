/*
 * Formats epoch times as relative phrases such as "5 minutes ago" and tests whether a timestamp is
 * at most seven whole days in the past.
 */
package unnamed;

import android.text.format.DateUtils;

import java.util.concurrent.TimeUnit;

public final class TimeUtils {

  public static String convertTimestamp(long timestamp) {
    // Takes seconds and scales them to milliseconds, whereas convertToTime takes milliseconds;
    // zero or negative input gives an empty string.
    return timestamp > 0 ? String.valueOf(DateUtils.getRelativeTimeSpanString(timestamp * 1000l, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS)) : "";
  }

  public static String convertToTime(long timestamp) {
    return timestamp > 0 ? String.valueOf(DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS)) : "";
  }

  public static boolean checkIfNewUser(long timeStamp){
    boolean isNewUser = true;
    if(timeStamp > 0){
      long duration = System.currentTimeMillis() - (timeStamp*1000l);
      // Counts whole days, so 7 days 23 hours still counts as new and 8 days does not; zero,
      // negative or future timestamps also count as new.
      long diffInDays = TimeUnit.MILLISECONDS.toDays(duration);
      isNewUser = diffInDays <= 7L;
    }
    return isNewUser;
  }
}
