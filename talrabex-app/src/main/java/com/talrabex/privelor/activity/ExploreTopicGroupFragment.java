/*
 * Shows one topic group: a header of up to three featured topics above a list of the group's
 * topics followed by its sources. onResume either redraws from the cached group or calls refresh.
 * refresh fetches the group for the id in the arguments and then calls showListView. The header
 * items and the list rows carry topic tags that two shared listeners read back. Item taps open a
 * topic, or go to the callback on tablets, and follow taps add or remove the topic in the local
 * database.
 */
package com.talrabex.privelor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrabex.privelor.R;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.network.BaseRequestFactory;
import com.talrabex.privelor.network.ExploreReqFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.model.response.Explore;
import com.talrabex.privelor.network.model.response.ExploreGroup;
import com.talrabex.privelor.ui.ExploreAxisView;
import com.talrabex.privelor.ui.ExploreFeaturedTopicView;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.IntentProvider;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.TabletUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public final class ExploreTopicGroupFragment extends ExploreFragments {
  @Override
  protected void loadData() {
    // Only prepares the toolbar from the extra_topic_name argument; fetching happens in refresh.
    toolbar.setTitle(getArguments().getString("extra_topic_name"));
    toolbar.setBackButtonVisibility(View.VISIBLE);
    toolbar.setOnBackClickListener(backClickListener);
  }

  private View.OnClickListener backClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      popFragment();
    }
  };

  @Override
  protected void refresh() {
    showLoadingView();
    // Falls back to id 1 when the arguments carry no extra_topic_id.
    Long topicId = getArguments().getLong("extra_topic_id", 1L);
    BaseRequestFactory.VolleyRequest<ExploreGroup> request = new ExploreReqFactory(getActivity())
        .getExploreGroup(topicId, new Response.Listener<ExploreGroup>() {
          @Override
          public void onResponse(ExploreGroup response) {
            handleGroup(response);
          }

          public void handleGroup(ExploreGroup response) {
            // Caching the group lets onResume redraw without a new request.
            group = response;
            showListView();
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            // On failure group is left unchanged, so if nothing was ever loaded the next onResume
            // calls refresh again.
            showErrorView();
          }
        });
    VolleyManager.getInstance(getActivity()).addToRequestQueue(request, this);
  }

  ExploreGroup group;

  @Override
  protected void showListView() {
    super.showListView();
    AnalyticsManager.sendScreen("Explore/Group");
    // Topics come first and sources after them, in one list that the adapter reads.
    List<ExploreGroup.Topic.Data> ds = new ArrayList<>();
    ds.addAll(group.topics.data);
    ds.addAll(group.sources.data);
    // This runs on every redraw, and addFeaturedHeader drops the previous header first so that
    // headers do not pile up.
    addFeaturedHeader(group.featured);
    ExploreTopicAdapter adapter = new ExploreTopicAdapter(getActivity(), ds, itemClickListener, followClickListener);
    listView.setAdapter(adapter);
  }

  /**
   * The override below stores the callback in this separate field. itemClickListener uses this one
   * on tablets, so it must be set before a tablet tap.
   */
  ActionsCallback actionsCallback2;
  @Override
  public void setActionsCallback(ActionsCallback actionsCallback) {
    this.actionsCallback2 = actionsCallback;
  }

  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // Phones read the topic tags set in bindView or addFeaturedHeader and open the topic screen.
      // Tablets hand the view to the callback.
      if(TabletUtils.isTablet(view.getContext())) {
        actionsCallback2.onAction(view);
      }else{
        String type = (String) view.getTag(R.id.key_topic_type);
        Long id = (Long) view.getTag(R.id.key_topic_id);
        String name = (String) view.getTag(R.id.key_topic_name);

        Intent intent = IntentProvider.createTopicIntent(getActivity(), type, id, name);
        startActivity(intent);
      }
    }
  };

  private View.OnClickListener followClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Takes the follow control's grandparent as the view that holds the topic tags, for both
      // list rows and featured header items. The casts and tag reads depend on that nesting.
      ViewGroup parent = (ViewGroup) v.getParent().getParent();//get parent's parent
      Long id = (Long) parent.getTag(R.id.key_topic_id);
      String type = (String) parent.getTag(R.id.key_topic_type);
      String title = (String) parent.getTag(R.id.key_topic_name);

      boolean isChecked;
      // The parent is either a list row or a featured header item. It is toggled first, so
      // isChecked reads the new state.
      if (parent instanceof ExploreAxisView) {
        ((ExploreAxisView) parent).toggle();
        isChecked = ((ExploreAxisView) parent).isChecked();
      } else {
        ((ExploreFeaturedTopicView) parent).toggle();
        isChecked = ((ExploreFeaturedTopicView) parent).isChecked();
      }

      Axis axis = new Axis(type, id, title, true);
      PrefUtil.setPendingSyncAxis(getActivity(), true);
      if (isChecked) {
        AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Explore")
            .put("action", "Tapped Follow Topic").put("label", axis.title).build());
        // Rank equals the number of axes already stored, which puts the new one last: with 3
        // followed, it gets rank 3.
        axis.rank = PrivelorDb.getInstance(getActivity()).getAxes().size();
        PrivelorDb.getInstance(getActivity()).insertAxis(axis);
      } else {
        AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Explore")
            .put("action", "Tapped Unfollow Topic").put("label", axis.title).build());
        // The database may refuse the removal with AxisMinimumLimitException. Its message is
        // shown, and the view is checked again.
        try {
          PrivelorDb.getInstance(getActivity()).removeAxis(axis);
        } catch (PrivelorDb.AxisMinimumLimitException e) {
          Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
          // the topic is still followed, so show it checked again
          if (parent instanceof ExploreAxisView) {
            ((ExploreAxisView) parent).setChecked(true);
          } else {
            ((ExploreFeaturedTopicView) parent).setChecked(true);
          }
        }
      }
    }
  };

  /**
   * The header currently in the list, kept so that the next call can remove it.
   */
  private View headerView;

  private void addFeaturedHeader(Explore.Featured featured) {
    int size = featured.data.size();
    // A header count above zero means an earlier call added headerView, which is removed before a
    // new one is built.
    if (listView.getHeaderViewsCount() > 0) {
      listView.removeHeaderView(headerView);
      headerView = null;
    }
    LayoutInflater inflater = getActivity().getLayoutInflater();
    int layoutId = R.layout.view_topic_featured_small_3;
    // One and two featured items each get their own layout. Any other count, including 0 or more
    // than 3, uses the three-slot layout. For 5 items the three-slot layout is used and only the
    // first 3 are bound.
    switch (size) {
      case 1:
        layoutId = R.layout.view_topic_featured_small_1;
        break;
      case 2:
        layoutId = R.layout.view_topic_featured_small_2;
        break;
    }

    int[] topicIds = {R.id.item_topic_featured_1, R.id.item_topic_featured_2, R.id.item_topic_featured_3};
    // Caps the loop at the three slot ids in topicIds.
    if (size > 3) size = 3;
    headerView = inflater.inflate(layoutId, listView, false);
    for (int i = 0; i < size; i++) {

      ExploreFeaturedTopicView topicView = (ExploreFeaturedTopicView) headerView.findViewById(topicIds[i]);
      Explore.Featured.Data data = featured.data.get(i);
      // The checked state shows whether the database already holds an axis with this type and id.
      if (PrivelorDb.getInstance(getActivity()).hasAxis(data.type, data.id)) {
        topicView.setChecked(true);
      } else {
        topicView.setChecked(false);
      }

      topicView.title.setText(data.name);
      topicView.setTag(R.id.key_topic_id, data.id);
      topicView.setTag(R.id.key_topic_name, data.name);
      topicView.setTag(R.id.key_topic_type, data.type);
      topicView.setOnClickListener(itemClickListener);
      Picasso.with(getActivity()).load(data.image.url).placeholder(R.drawable.image_default).into(topicView.image);
      topicView.checkIcon.setTag(R.id.key_parent, topicView);
      topicView.checkIcon.setOnClickListener(followClickListener);
    }
    listView.addHeaderView(headerView);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reuses the fetched group when the fragment resumes, and only requests when no group has been
    // loaded yet.
    if (group != null) {
      showListView();
    } else {
      refresh();
    }
  }

  /**
   * Binds the merged topic and source list to view_axis rows, reusing recycled rows through a
   * holder stored under key_holder.
   */
  static class ExploreTopicAdapter extends BaseAdapter {
    private Context context;
    private List<ExploreGroup.Topic.Data> items;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener followClickListener;

    ExploreTopicAdapter(Context context, List<ExploreGroup.Topic.Data> items, View.OnClickListener itemClickListener, View.OnClickListener followClickListener) {
      this.context = context;
      this.items = items;
      this.itemClickListener = itemClickListener;
      this.followClickListener = followClickListener;
    }

    @Override
    public int getCount() {
      return items.size();
    }

    public ExploreGroup.Topic.Data getTopicAt(int position) {
      return items.get(position);
    }

    @Override
    public Object getItem(int position) {
      return getTopicAt(position);
    }

    @Override
    public long getItemId(int i) {
      return items.get(i).id;
    }

    @Override
    public View getView(int position, View v, ViewGroup container) {
      ViewHolder holder;

      // Inflates a row only when no recycled view is offered. A recycled row returns its holder
      // from the key_holder tag.
      if (v == null) {
        v = LayoutInflater.from(container.getContext()).inflate(R.layout.view_axis, container, false);
        holder = new ViewHolder(v);
        v.setTag(R.id.key_holder, holder);
      } else {
        holder = (ViewHolder) v.getTag(R.id.key_holder);
      }

      bindView(holder, position);

      return v;
    }

    /**
     * Tags, listeners and checked state are set on every bind because a recycled row may have
     * shown another topic. The checked state is read from the database each time.
     */
    private void bindView(ViewHolder holder, int position) {
      ExploreGroup.Topic.Data data = getTopicAt(position);
      ExploreAxisView view = (ExploreAxisView) holder.itemView.findViewById(R.id.explore_axis);

      view.setText(data.name);
      view.setTag(R.id.key_topic_type, data.type);
      view.setTag(R.id.key_topic_id, data.id);
      view.setTag(R.id.key_topic_name, data.name);

      view.setOnClickListener(itemClickListener);
      view.actionView.setTag(R.id.key_parent, view);
      view.actionView.setOnClickListener(followClickListener);

      if (PrivelorDb.getInstance(context).hasAxis(data.type, data.id)) {
        view.setChecked(true);
      } else {
        view.setChecked(false);
      }
    }

    static class ViewHolder {
      View itemView;

      ViewHolder(View itemView) {
        this.itemView = itemView;
      }

    }
  }

}
