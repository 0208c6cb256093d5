/*
 * Shows a search field in the toolbar and lists the topics and sources that match what the user
 * types. Each text change or submit goes to search, which posts a request for queries over three
 * characters. On success it stores the response in result and rebuilds the list through
 * updateResults. Rows come from the nested adapter and carry topic tags that two listeners read
 * back. Item taps open a topic, or go to the callback on tablets, and follow taps add or remove
 * the topic in the local database.
 */
package com.talrabex.privelor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrabex.privelor.R;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.network.BaseRequestFactory;
import com.talrabex.privelor.network.ExploreReqFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.listener.DefaultErrorListener;
import com.talrabex.privelor.network.model.response.ExploreSearch;
import com.talrabex.privelor.ui.ExploreAxisView;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.IntentProvider;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.TabletUtils;

import java.util.List;

public class ExploreSearchFragment extends BaseFragment implements SearchView.OnQueryTextListener {
  /**
   * Last successful search response. It stays null until the first one arrives, so updateResults
   * must only run after showSearchResult has set it.
   */
  private ExploreSearch result;
  /**
   * Receives item taps on tablets and must be set before a row is tapped there, since
   * itemClickListener calls it without a null check.
   */
  ExploreFragments.ActionsCallback actionsCallback;
  public void setActionsCallback(ExploreFragments.ActionsCallback actionsCallback) {
    this.actionsCallback = actionsCallback;
  }

  PrivelorToolbar toolbar;
  ListView listView;
  FrameLayout loadingView;
  TextView empty;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_explore_search_result, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before setupToolbar, which reads the toolbar field that this call fills.
    ButterKnife.inject(this, view);
    setupToolbar();
    AnalyticsManager.sendScreen("Explore/Search");

  }

  protected void setupToolbar() {
    toolbar.setBackButtonVisibility(View.VISIBLE);
    toolbar.setTitle("");
    toolbar.inflateMenu(R.menu.menu_explore);
    toolbar.setOnBackClickListener(backClickListener);
    setupSearchView();
  }

  private void setupSearchView() {

    // The search view is the action view of a menu item from menu_explore, so setupToolbar must
    // inflate that menu before this runs.
    MenuItem item = toolbar.getMenu().findItem(R.id.action_search);
    SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

    // Platform ids of the search view's inner icons are looked up by name at runtime so that their
    // images can be swapped.
    int searchButtonId = getResources().getIdentifier("android:id/search_button", null, null);
    ImageView searchButtonImageView = (ImageView) searchView.findViewById(searchButtonId);
    searchButtonImageView.setImageResource(R.drawable.ic_icon_small_search);
    searchButtonImageView.setPadding(0,0,0,0);

    // Close button customization
    int closeButtonId = getResources().getIdentifier("android:id/search_close_btn", null, null);
    ImageView closeButtonImage = (ImageView) searchView.findViewById(closeButtonId);
    closeButtonImage.setImageResource(R.drawable.ic_clear);

    SpannableStringBuilder ssb = new SpannableStringBuilder("");

    ssb.append("Find a topic or source");

    searchView.setOnSearchClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toolbar.setTitle("");
      }
    });

    searchView.setQueryHint(ssb);
    // Keeps the field expanded rather than collapsed to an icon. The listener routes typing and
    // submits to onQueryTextChange and onQueryTextSubmit.
    searchView.setIconifiedByDefault(false);
    searchView.setOnQueryTextListener(this);
    searchView.setFocusable(true);
    searchView.requestFocusFromTouch();

  }

  private View.OnClickListener backClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      goBack();
    }
  };

  private void search(final String query) {
    // Only queries of four or more characters are sent: "news" searches, while "new" does nothing.
    if (query.length() > 3) {
      loadingView.setVisibility(View.VISIBLE);
      LogUtils.logVerbose("Search " + query);
      // The same fragment is passed here and to addToRequestQueue below, so this call targets
      // searches queued earlier from this fragment before the new one is added.
      VolleyManager.getInstance(getActivity()).cancelPendingRequests(this);

      BaseRequestFactory.VolleyRequest<ExploreSearch> request = new ExploreReqFactory(getActivity())
          .postExploreSearch(query, new Response.Listener<ExploreSearch>() {
            @Override
            public void onResponse(ExploreSearch response) {
              handleResult(response);
            }

            // Logs the query as an analytics event, then hands the response on to be shown.
            public void handleResult(ExploreSearch response) {
              AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Explore")
                  .put("action", "Searched Topic").put("label", query).build());
              showSearchResult(response);
            }
          }, new DefaultErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
              // After the default error handling, the spinner is swapped for the empty label so
              // the screen is not left loading.
              super.onErrorResponse(error);
              loadingView.setVisibility(View.GONE);
              empty.setVisibility(View.VISIBLE);
            }
          });
      VolleyManager.getInstance(getActivity()).addToRequestQueue(request, this);
    }
  }

  @Override
  public boolean onQueryTextSubmit(String s) {
    search(s);
    return true;
  }

  @Override
  public boolean onQueryTextChange(String s) {

    // Clearing the field empties the list and hides both the spinner and the empty label. The
    // search call below then does nothing, since a length of zero is under the minimum.
    if (s.isEmpty()) {
      loadingView.setVisibility(View.GONE);
      listView.setAdapter(null);
      empty.setVisibility(View.GONE);
    }

    search(s);
    return true;
  }

  private void showSearchResult(ExploreSearch response) {
    loadingView.setVisibility(View.GONE);
    result = response;
    updateResults();
  }

  protected void updateResults() {
    // With one or more items a new adapter replaces the list's contents. With none, only the empty
    // label is shown.
    if (result.data.size() > 0) {
      empty.setVisibility(View.GONE);
      listView.setAdapter(new ExploreSearchAdapter(getActivity(), result.data, itemClickListener, followClickListener));
    } else {
      empty.setVisibility(View.VISIBLE);
    }
  }

  protected void goBack() {
    if (getActivity() != null) {
      getFragmentManager().popBackStack();
    }
  }


  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // On tablets the tapped row goes to the callback. On phones its tags, set in bindView, feed
      // a topic intent that is started with request code 100.
      if(TabletUtils.isTablet(getActivity())){
        actionsCallback.onAction(view);
      }else{
        // The cast to Long matches the boxed id that bindView stored under key_topic_id.
        long id = (Long) view.getTag(R.id.key_topic_id);
        String type = (String) view.getTag(R.id.key_topic_type);
        String name = (String) view.getTag(R.id.key_topic_name);
        Intent intent = IntentProvider.createTopicIntent(view.getContext(), type, id, name);
        startActivityForResult(intent, 100);
        LogUtils.logDebug("ExploreSearchFragment", "Topic Name : " + name);
      }
    }
  };

  private View.OnClickListener followClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // bindView set key_parent on the row's action view so that it points to the row itself,
      // whose tags hold the topic.
      ExploreAxisView parent = (ExploreAxisView) view.getTag(R.id.key_parent);
      long id = (Long) parent.getTag(R.id.key_topic_id);
      String type = (String) parent.getTag(R.id.key_topic_type);
      String title = (String) parent.getTag(R.id.key_topic_name);
      Axis axis = new Axis(type, id, title, true);
      // The row is toggled first, so isChecked below reads the new state: checked means follow,
      // unchecked means unfollow.
      parent.toggle();
      PrefUtil.setPendingSyncAxis(getActivity(), true);
      if (parent.isChecked()) {
        AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Explore")
            .put("action", "Tapped Follow Topic").put("label", axis.title).build());
        // Rank is the count of axes already stored, which places the new one after them: with 5
        // followed, it gets rank 5.
        axis.rank = PrivelorDb.getInstance(getActivity()).getAxes().size();
        PrivelorDb.getInstance(getActivity()).insertAxis(axis);
      } else {
        AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Explore")
            .put("action", "Tapped Unfollow Topic").put("label", axis.title).build());
        try {
          PrivelorDb.getInstance(getActivity()).removeAxis(axis);
        } catch (PrivelorDb.AxisMinimumLimitException e) {
          Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
          parent.setChecked(true);
        }
      }
    }
  };

  /**
   * Binds search results to view_axis rows. It keeps the given list itself, so the fragment builds
   * a new adapter for each response.
   */
  static class ExploreSearchAdapter extends BaseAdapter {
    private Context context;
    private List<ExploreSearch.Data> items;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener followClickListener;

    ExploreSearchAdapter(Context context, List<ExploreSearch.Data> items, View.OnClickListener itemClickListener, View.OnClickListener followClickListener) {
      this.context = context;
      this.items = items;
      this.itemClickListener = itemClickListener;
      this.followClickListener = followClickListener;
    }

    /**
     * Ids come from each result's own id through getItemId.
     */
    @Override
    public boolean hasStableIds() {
      return true;
    }

    @Override
    public int getCount() {
      return items.size();
    }

    public ExploreSearch.Data getDataAt(int position) {
      return items.get(position);
    }

    @Override
    public Object getItem(int position) {
      return getDataAt(position);
    }

    @Override
    public long getItemId(int i) {
      return getDataAt(i).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder viewHolder;

      // A new row is inflated only when no recycled view is offered. Its holder is stored under
      // key_holder so that a recycled row can fetch it back.
      if (convertView == null) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_axis, parent, false);
        viewHolder = new ViewHolder(convertView);
        convertView.setTag(R.id.key_holder, viewHolder);
      }else{
        viewHolder = (ViewHolder) convertView.getTag(R.id.key_holder);
      }

      bindView((ExploreAxisView) viewHolder.itemView.findViewById(R.id.explore_axis), position);

      return convertView;
    }

    /**
     * Tags, listeners and checked state are all set again on each bind because rows are reused for
     * other positions. The checked state comes from whether the database holds an axis with this
     * type and id.
     */
    private void bindView(ExploreAxisView axisView, int position) {
      ExploreSearch.Data data = getDataAt(position);
      axisView.setText(data.name);
      axisView.setTag(R.id.key_topic_id, data.id);
      axisView.setTag(R.id.key_topic_name, data.name);
      axisView.setTag(R.id.key_topic_type, data.type);
      axisView.setOnClickListener(itemClickListener);
      axisView.actionView.setTag(R.id.key_position, position);
      axisView.actionView.setTag(R.id.key_parent, axisView);
      axisView.actionView.setOnClickListener(followClickListener);
      if (PrivelorDb.getInstance(context).hasAxis(data.type, data.id)) {
        axisView.setChecked(true);
      } else {
        axisView.setChecked(false);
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
