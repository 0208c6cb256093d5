/*
 * Builds the related-videos section from a response grouped by category, and tracks which videos
 * scroll into view. bind inflates one titled block per non-empty group into the shared container
 * and gives each block's inner layout to its own VideoRelatedGroupLayoutManager. It keeps those
 * managers in display order and then creates the impression tracker. setCurrentScrollBounds walks
 * the managers in that same order so each can report impressions with an index that runs across
 * groups, so it only reports anything once bind has run.
 */
package id.co.privelor.android.ui.videorelated;

import android.graphics.Rect;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.R;

import id.co.privelor.android.data.kurioapi.model.response.VideoRelatedByGroupResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoRelatedResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppComponent;
import unnamed.LogSender;
import unnamed.VideoImpressionTracker;

public class VideoRelatedFacade {

  /**
   * Filled by the injection in the constructor, and handed to the impression tracker that bind
   * creates.
   */
  LogSender logger;

  private LinearLayout container;
  private LayoutInflater inflater;
  private VideoRelatedGroupLayoutManager.ItemClickListener itemClickListener;

  private VideoImpressionTracker impressionTracker;
  /**
   * Kept in the same order as the group views are added, which the running offset in
   * setCurrentScrollBounds depends on.
   */
  private List<VideoRelatedGroupLayoutManager> groupManagers;

  public VideoRelatedFacade(LinearLayout container,
      VideoRelatedGroupLayoutManager.ItemClickListener itemClickListener) {
    this.groupManagers = new ArrayList<>();
    this.container = container;
    this.inflater = LayoutInflater.from(container.getContext());
    this.itemClickListener = itemClickListener;

    AppComponent.obtain(container.getContext()).inject(this);
  }

  /**
   * Neither the container nor the manager list is cleared, so a second call appends more groups
   * after the first ones.
   */
  public void bind(String videoId, VideoRelatedResponse relatedResponse) {
    for (int i = 0; i < relatedResponse.data().size(); i++) {
      VideoRelatedByGroupResponse relatedGroupResponse = relatedResponse.data().get(i);
      // A group with no videos gets no view, no manager and no spacer; the container is made
      // visible only once at least one group has videos, and otherwise its visibility is left
      // unchanged.
      if (relatedGroupResponse.data().size() > 0) {
        View convertView = inflater.inflate(id.co.privelor.android.R.layout.item_related_group, container, false);
        TextView title = ButterKnife.findById(convertView, R.id.title);
        title.setText(relatedGroupResponse.info().getCategoryName());
        LinearLayout content = ButterKnife.findById(convertView, R.id.relatedVideoContainers);
        VideoRelatedGroupLayoutManager groupLayoutManager = new VideoRelatedGroupLayoutManager(content, itemClickListener);
        groupLayoutManager.setItemsAndPopulate(relatedGroupResponse.info(), relatedGroupResponse.data());
        container.setVisibility(View.VISIBLE);
        container.addView(convertView);
        groupManagers.add(groupLayoutManager);
        if (i < relatedResponse.data().size()) {
          Space space = new Space(container.getContext());
          space.setLayoutParams(new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, 16));
          container.addView(space);
        }
      }
    }

    impressionTracker = new VideoImpressionTracker(logger, String.format("video_detail:%s", videoId),
        "video_detail");
  }

  public void setCurrentScrollBounds(Rect yourFeedBound) {
    if (groupManagers.size() > 0) {
      int offset = 0;
      for (int i = 0; i < groupManagers.size(); i++) {
        VideoRelatedGroupLayoutManager groupLayoutManager = groupManagers.get(i);
        // The offset is the total number of videos held by all earlier groups.
        groupLayoutManager.trackImpressionRelatedVideo(yourFeedBound, impressionTracker,
            offset);
        // Example: with groups of 3, 2 and 4 videos the offsets passed are 0, 3 and 5.
        offset += groupLayoutManager.getChildItems();
      }
    }
  }
}
