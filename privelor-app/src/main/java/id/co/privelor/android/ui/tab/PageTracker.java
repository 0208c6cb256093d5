/*
 * Reports a screen view when a page is selected, identified by axis and stream.
 */
package id.co.privelor.android.ui.tab;

public interface PageTracker {
    void trackScreenOnPageSelected(String axisName, String streamName);
}
