/*
 * Fills a LinearLayout with one ItemSourceView per SubTopic and reports clicks to an ItemListener.
 * A click on the checkbox reports follow or unfollow, and a click on the row reports open. Each
 * populate call rebuilds the whole list from the stored items.
 */
package id.co.privelor.android.ui.topics;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import id.co.privelor.android.data.kurioapi.model.response.SubTopic;

import java.util.List;

public final class SourcesLayoutManager {

  public interface ItemListener {
    void followUnfollow(SubTopic subTopic, boolean isChecked, ItemSourceView itemSourceView);

    void open(SubTopic subTopic);
  }

  private final LinearLayout container;
  private final ItemListener listener;

  private List<SubTopic> items;

  public SourcesLayoutManager(LinearLayout container, ItemListener listener) {
    this.container = container;
    this.listener = listener;
  }

  /**
   * Stores the list and rebuilds the rows; populate called before this has a null list and throws
   * NullPointerException.
   */
  public void setItemsAndPopulate(List<SubTopic> items) {
    this.items = items;
    populate();
  }

  public void populate() {
    // All rows are removed first, so calling populate again does not duplicate them.
    container.removeAllViews();
    for (final SubTopic subTopic : items) {
      final ItemSourceView sourceView = new ItemSourceView(container.getContext());
      sourceView.bind(subTopic.image, subTopic.name, subTopic.followed);
      sourceView.setAddOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // A CheckBox flips its checked state before the click listener runs, so this is the
          // state after the click. toggle reapplies it so the image overlay updates at once, and
          // the row is passed to the listener so the listener can toggle it back.
          boolean isChecked = ((CheckBox) v).isChecked();
          sourceView.toggle(isChecked);
          listener.followUnfollow(subTopic, isChecked, sourceView);
        }
      });
      sourceView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          listener.open(subTopic);
        }
      });
      container.addView(sourceView);
    }
  }
}
