package id.co.privelor.android.ui.videopreview;

/**
 * Navigation the presenter asks for when the screen is left.
 */
public interface VideoPlayerRouter {
  void goToPrevious();
}
