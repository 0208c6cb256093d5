package id.co.privelor.android.data.logging;

/**
 * Property payload for a tab change in the article or video pager: the tab left and the tab
 * opened, by stream name and position, and 1 when the change came from a swipe, else 0.
 */
public class ChangeTabPropertyLog extends BasePropertyLog {

    public final String fromTab;
    public final String toTab;
    public final int fromPosition;
    public final int toPosition;
    public final int isSwipe;

    public ChangeTabPropertyLog(String fromTab, String toTab, int fromPosition, int toPosition,
            int isSwipe) {
        this.fromTab = fromTab;
        this.toTab = toTab;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.isSwipe = isSwipe;
    }
}
