/*
 * Fills one category block of the related-videos section with a row per video and reports which
 * rows are on screen. setItemsAndPopulate stores the category and the list and rebuilds the rows,
 * so the container's children line up one to one with the videos list. trackImpressionRelatedVideo
 * relies on that match to map a visible child back to its video id. Each row is bound through the
 * nested holder, and clicks go to the shared ItemClickListener along with the category type.
 */
package id.co.privelor.android.ui.videorelated;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import id.co.privelor.android.data.kurioapi.model.response.VideoCategoryEntity;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;
import id.co.privelor.android.ui.widget.ArticleSourceView;

import java.util.List;

import com.squareup.picasso.Picasso;
import unnamed.ResourceUtils;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import unnamed.StringUtils;
import com.squareup.picasso.Transformation;
import unnamed.VideoImpressionTracker;

public class VideoRelatedGroupLayoutManager {

  public static final String VIDEO_RELATED_SAME_CONTEXT = "same_context";
  public static final String VIDEO_RELATED_SAME_CHANNEL = "same_channel";
  public static final String VIDEO_RELATED_SAME_SECTION = "same_section";

  private LinearLayout container;
  private LayoutInflater inflater;
  private List<VideoResponse> videos;
  private VideoCategoryEntity category;
  private ItemClickListener itemClickListener;

  public VideoRelatedGroupLayoutManager(LinearLayout container,
      ItemClickListener itemClickListener) {
    this.container = container;
    this.inflater = LayoutInflater.from(container.getContext());
    this.itemClickListener = itemClickListener;
  }

  public void setItemsAndPopulate(VideoCategoryEntity category, List<VideoResponse> videos) {
    this.category = category;
    this.videos = videos;
    populateItems();
  }

  /**
   * Does nothing when the tracker is null, as it is before the facade's bind has run.
   * getLocalVisibleRect writes the visible part of a view into the given Rect, so the caller's
   * Rect is overwritten on each check.
   */
  public void trackImpressionRelatedVideo(Rect yourFeedBound, VideoImpressionTracker impressionTracker,
      int index) {
    if (null != impressionTracker) {
      if (container.getLocalVisibleRect(yourFeedBound)) {
        for (int i = 0; i < container.getChildCount(); i++) {
          View child = container.getChildAt(i);
          if (child.getLocalVisibleRect(yourFeedBound)) {
            // index shifts the row number past earlier groups: with an index of 3, the second row
            // here is reported as 4.
            impressionTracker.videoViewed(i + index, videos.get(i).id());
          }
        }
      }
    }
  }

  private void populateItems() {
    // Clearing first keeps child positions equal to list positions when items are set again.
    container.removeAllViews();
    for (int i = 0; i < videos.size(); i++) {
      final VideoResponse video = videos.get(i);
      View convertView = inflater.inflate(id.co.privelor.android.R.layout.item_related_video, container, false);
      final ViewHolder holder = new ViewHolder(convertView, i);
      holder.bind(video);
      // The divider is hidden on the final row only, so no separator sits below the block.
      if (i == videos.size() - 1) {
        holder.isLastItem();
      }

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // holder.position is the row's place within this group alone, without the offset used
          // for impressions.
          itemClickListener.onItemClickListener(video.id(), video.getCategory(), holder.position,
              category.type());
        }
      });
      container.addView(convertView);
    }
  }

  public int getChildItems() {
    return videos.size();
  }

  public static class ViewHolder {
    private final View itemView;
    private final int position;
    /**
     * Loaded once per holder and shown by Picasso until the thumbnail arrives.
     */
    private final Drawable placeholderDrawable;

    @Bind(R.id.videoTitle) TextView videoTitleView;
    @Bind(R.id.articleSource) ArticleSourceView articleSourceView;
    @Bind(R.id.articleInfo) TextView infoView;
    @Bind(R.id.image_view) ImageView roundedImageView;
    @Bind(R.id.videoDuration) TextView durationView;
    @Bind(R.id.divider) View divider;

    ViewHolder(View itemView, int position) {
      this.itemView = itemView;
      this.position = position;
      ButterKnife.bind(this, itemView);
      placeholderDrawable = ResourceUtils.getDrawable(itemView.getContext(), id.co.privelor.android.R.drawable.placeholder_detail_image);
    }

    /**
     * The thumbnail is resized to 200 by 140, center-cropped, given rounded corners of 3 dp and
     * shown without the fade-in.
     */
    public void bind(VideoResponse video) {
      videoTitleView.setText(video.title());
      articleSourceView.populate(video.channel().name(), 0L);

      String videoView = StringUtils.rupiahFormat(video.stats().views) + " views";
      infoView.setText(videoView);
      durationView.setText(StringUtils.videoDuration(video.duration()));

      final Transformation transformation =
          new RoundedTransformationBuilder()
              .cornerRadiusDp(3.0f)
              .build();
      Picasso.with(itemView.getContext())
          .load(video.thumbnail().url)
          .placeholder(placeholderDrawable)
          .resize(200, 140)
          .centerCrop()
          .noFade()
          .transform(transformation)
          .into(roundedImageView);
    }

    public void isLastItem() {
      divider.setVisibility(View.GONE);
    }
  }

  public interface ItemClickListener {
    void onItemClickListener(String videoId, VideoCategoryEntity category, int position,
        String categoryType);
  }
}
