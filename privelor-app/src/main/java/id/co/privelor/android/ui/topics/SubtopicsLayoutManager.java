/*
 * Fills a LinearLayout with one ItemSubTopicsView per SubTopic and reports clicks to an
 * ItemListener. A click on the row reports open, and a click on the checkbox reports follow or
 * unfollow. Each populate call clears the container and rebuilds every row from the stored items.
 */
package id.co.privelor.android.ui.topics;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import id.co.privelor.android.data.kurioapi.model.response.SubTopic;

import java.util.List;

public final class SubtopicsLayoutManager {

  public interface ItemListener {
    void followUnfollow(SubTopic subTopic, boolean isChecked, ItemSubTopicsView itemSubTopicsView);

    void open(SubTopic subTopic);
  }

  private final LinearLayout container;
  private final ItemListener listener;

  private List<SubTopic> items;

  public SubtopicsLayoutManager(LinearLayout container, ItemListener listener) {
    this.container = container;
    this.listener = listener;
  }

  /**
   * Stores the list and rebuilds the rows; populate before this has a null list and throws
   * NullPointerException.
   */
  public void setItemsAndPopulate(List<SubTopic> items) {
    this.items = items;
    populate();
  }

  public void populate() {
    container.removeAllViews();
    for (final SubTopic subTopic : items) {
      final ItemSubTopicsView subtopicView = new ItemSubTopicsView(container.getContext());
      subtopicView.bind(subTopic.name, subTopic.followed);
      subtopicView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          listener.open(subTopic);
        }
      });
      subtopicView.setAddOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The checkbox has already flipped before this runs, so isChecked is the new state, and
          // the row needs no toggle call because its icon follows the checkbox. The row is passed
          // on so the listener can change it back.
          boolean isChecked = ((CheckBox) v).isChecked();
          listener.followUnfollow(subTopic, isChecked, subtopicView);
        }
      });
      container.addView(subtopicView);
    }
  }
}
