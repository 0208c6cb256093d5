/*
 * Callback the presenter uses to make the screen rebuild its tabs.
 */
package id.co.privelor.android.ui.videos;

public interface VideosView {
    void updateTabLayout();
}
