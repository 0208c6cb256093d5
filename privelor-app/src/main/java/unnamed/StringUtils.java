/*
 * String helpers for blank and email checks, name initials, topic prefixes, share text,
 * dot-grouped numbers, durations, URL hosts and word wrapping by measured width. Wrapping runs
 * through splitWordsIntoStringsThatFit, which passes each word, or each piece breakWordToFit cuts
 * from an over-wide word, to addWordToLines, which updates the shared list of current-line words
 * and finished lines.
 */
package unnamed;

import id.co.privelor.android.R;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Patterns;

import java.net.URI;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class StringUtils {

  /**
   * Only null or zero length counts; a single space is not blank here, unlike isHardBlank, which
   * trims first.
   */
  public static boolean isBlank(CharSequence source) {
    return source == null || source.toString().length() == 0;
  }

  public static boolean isHardBlank(CharSequence source) {
    return source == null || source.toString().trim().length() == 0;
  }

  public static boolean isValidEmailAddress(CharSequence source) {
    return !isBlank(source) && Patterns.EMAIL_ADDRESS.matcher(source).matches();
  }

  public static String extractInitialName(String source) {
    if (isHardBlank(source)) {
      return "";
    }

    // Splitting on single spaces leaves empty tokens between repeated spaces, which the length
    // check skips; at most two initials are kept, e.g. "ada  lovelace king" gives "AL".
    String[] split = source.trim().split(" ");
    final StringBuilder stringBuilder = new StringBuilder();

    for (int i = 0; i < split.length && stringBuilder.length() < 2; i++) {
      if (split[i].length() > 0) {
        stringBuilder.append(split[i].charAt(0));
      }
    }
    return stringBuilder.toString().toUpperCase(Locale.US);
  }

  public static String extractParentTopicName(String source) {
    if (isHardBlank(source)) {
      return "";
    }

    // Returns the text before the first colon, e.g. "Sports:Football" gives "Sports"; without a
    // colon the whole string comes back.
    String[] split = source.split(":");

    return split[0];
  }

  public static String getShareBodyMessage(Resources resources, String articleTitle, String articleUrl) {
    return resources.getString(R.string.share_body_message, articleTitle, articleUrl);
  }

  public static String rupiahFormat(long num){
    String number = String.valueOf(num);
    // The Canadian format groups thousands with commas, which are then turned into dots: 1234567
    // becomes "1,234,567" and then "1.234.567".
    String result = NumberFormat.getInstance(Locale.CANADA).format(Double.parseDouble(number)).replace(",", ".");
    return result;
  }

  public static String videoDuration(long milli){
    long hours = TimeUnit.MILLISECONDS.toHours(milli);
    long minutes = TimeUnit.SECONDS.toMinutes(milli) % TimeUnit.HOURS.toMinutes(1);
    long seconds = milli % TimeUnit.MINUTES.toSeconds(1);
    // The hours field appears only when hours is above zero; otherwise the result has two fields.
    return hours > 0
        ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
        : String.format("%02d:%02d", minutes, seconds);
  }

  public static boolean checkValidUrl(String url){
    // A string without a host, such as a relative path, gives false; malformed syntax makes
    // URI.create throw IllegalArgumentException instead.
    return URI.create(url).getHost() != null;
  }


  public static List<String> splitWordsIntoStringsThatFit(String source, final float canvasWidth, TextPaint textPaint) {
    final ArrayList<String> lines = new ArrayList<>();
    final ArrayList<String> words = new ArrayList<>();
    final String[] split = source.split("\\s");

    for (String currentWord : split) {
      if (textPaint.measureText(currentWord + " ") < canvasWidth) {

        addWordToLines(canvasWidth, textPaint, lines, words, currentWord);
      } else {

        for (String subString : breakWordToFit(currentWord, canvasWidth, textPaint)) {

          addWordToLines(canvasWidth, textPaint, lines, words, subString);
        }
      }
    }

    // The last, partly filled line is flushed only here.
    if (!words.isEmpty()) {
      lines.add(TextUtils.join(" ", words));
    }

    return lines;
  }

  private static List<String> breakWordToFit(String source, float canvasWidth, TextPaint textPaint) {

    if (TextUtils.isEmpty(source) || textPaint.measureText(source) <= canvasWidth) {
      return Collections.singletonList(source);
    }

    final ArrayList<String> list = new ArrayList<>();
    int startIndex = 0;

    // Grows a piece one character at a time; once the piece plus a space reaches the width, it
    // emits the piece without the newest character and restarts from it. If four characters plus a
    // space reach the width but three do not, "abcdefg" becomes "abc", "def", "g".
    for (int i = 1; i <= source.length(); i++) {
      if (textPaint.measureText(source.substring(startIndex, i) + " ") >= canvasWidth) {
        list.add(source.substring(startIndex, i - 1));
        startIndex = i - 1;
      }

      if (i == source.length()) {
        list.add(source.substring(startIndex, i));
      }
    }

    return list;
  }

  private static void addWordToLines(float canvasWidth, TextPaint textPaint, ArrayList<String> lines, ArrayList<String> words, String word) {
    words.add(word);

    // If adding the word makes the line reach the width, the line without it is flushed and the
    // word starts the next line.
    if (textPaint.measureText(TextUtils.join(" ", words)) >= canvasWidth) {
      words.remove(words.size() - 1);
      lines.add(TextUtils.join(" ", words));

      words.clear();
      words.add(word);
    }
  }
}
