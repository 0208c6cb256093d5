/*
 * Renders topic groups as clickable rows inside a given LinearLayout. setGroups stores the list
 * and redraws. renderGroups clears the container and inflates one item_topic_group row per entry,
 * showing its name and wiring a click that passes that group to the listener. The list is kept so
 * renderGroups can be called again, but it needs setGroups to have run first because groups starts
 * null.
 */
package id.co.privelor.android.ui.topics;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.response.TopicGroupEntity;
import id.co.privelor.android.data.kurioapi.model.response.TopicGroupList;

final class TopicGroupsLayoutManager {

  private final LinearLayout container;
  private final LayoutInflater inflater;
  private TopicGroupList groups;
  private final TopicGroupItemListener itemListener;

  public TopicGroupsLayoutManager(LinearLayout viewGroup, TopicGroupItemListener itemListener) {
    container = viewGroup;
    this.itemListener = itemListener;

    inflater = LayoutInflater.from(viewGroup.getContext());
  }

  public void setGroups(TopicGroupList groups) {
    this.groups = groups;

    renderGroups();
  }

  public void renderGroups() {
    // Clearing first makes each render replace the rows instead of appending to them.
    container.removeAllViews();

    for (final TopicGroupEntity topicGroupEntity : groups.getData()) {
      // attachToRoot is false, so the row is added explicitly at the end of the loop once its text
      // and listener are set.
      View itemView = inflater.inflate(R.layout.item_topic_group,
              container, false);

      TextView groupName = (TextView) ButterKnife.findById(itemView, R.id.group_name);

      groupName.setText(topicGroupEntity.name);

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          itemListener.onGroupSelected(topicGroupEntity);
        }
      });

      container.addView(itemView);
    }
  }

  interface TopicGroupItemListener {

    void onGroupSelected(TopicGroupEntity topicGroupEntity);
  }
}
