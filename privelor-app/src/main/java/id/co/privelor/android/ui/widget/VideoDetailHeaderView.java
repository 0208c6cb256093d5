/*
 * A video detail header that inflates its own layout, binds three child views, and fills them from
 * a VideoResponse in populate().
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;

import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;

public class VideoDetailHeaderView extends FrameLayout {

  @Bind(com.facebook.R.id.title) TextView title;
  @Bind(R.id.source_view) ArticleSourceView sourceView;
  @Bind(R.id.video_stats_textview) TextView videoStatsView;

  public VideoDetailHeaderView(Context context) {
    this(context, null);
  }

  public VideoDetailHeaderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VideoDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflation must come before ButterKnife.bind, so the bound ids already exist among this
    // view's children.
    LayoutInflater.from(context).inflate(R.layout.view_video_detail_header, this);
    ButterKnife.bind(this);
  }

  public void populate(VideoResponse videoResponse) {
    title.setText(videoResponse.title());
    // The channel name and publish time are handed to the source view to display.
    sourceView.populate(videoResponse.channel().name(), videoResponse.publishTime());
    // The view count is compared at its full width, so large counts still show the stats line.
    if (videoResponse.stats().views > 0) {
      // Example: a count of 1200 becomes "1200 views"; %s prints the number with no digit
      // grouping.
      videoStatsView.setText(String.format("%s views", videoResponse.stats().views));
    } else {
      videoStatsView.setVisibility(GONE);
    }
  }
}
