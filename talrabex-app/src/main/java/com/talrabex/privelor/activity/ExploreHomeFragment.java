/*
 * Builds the explore home screen from one Explore response fetched through Volley. refresh queues
 * the request, its success listener stores the result in explore and calls showListView, and
 * onResume reuses a stored response instead of fetching again. showListView puts a featured topics
 * header above a list of topic groups: a grid of up to six slots on tablets, or a horizontal strip
 * of cards on phones. Taps on topic groups, the search item and featured topics open other
 * fragments or screens, and on tablets actionsCallback receives them. Follow check icons toggle a
 * card, then insert or remove an Axis in PrivelorDb and mark axes as pending sync.
 */
package com.talrabex.privelor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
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
import com.talrabex.privelor.network.model.response.Explore;
import com.talrabex.privelor.ui.ExploreFeaturedTopicView;
import com.talrabex.privelor.ui.ExploreHomeFeaturedTopicTabletView;
import com.talrabex.privelor.ui.InterceptHorizontalScrollView;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.IntentProvider;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.TabletUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Explore home screen: a featured topics header (a six-slot grid on tablets, a horizontal strip on
 * phones) above a list of topic groups, and follow toggles that write axes to PrivelorDb.
 */
public class ExploreHomeFragment extends ExploreFragments {

    /**
     * Set from getActivity() only in refresh. The phone follow listener, the phone Picasso loads
     * and the Volley cancels in onPause and onDestroy all read it later.
     */
    Context context;

    /**
     * The last successful response. It stays null until the first request succeeds, and it is kept
     * so onResume can rebuild the list without a new request.
     */
    Explore explore;

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().onBackPressed();
        }
    };

    private View.OnClickListener topicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // These tags are the ones bindView puts on each row's root view. The cast to long
            // unboxes the tag, so the id tag must be a Long.
            long topicGroupId = (long) v.getTag(R.id.topic_group_id);
            String name = (String) v.getTag(R.id.name);
            String topicGroupType = (String) v.getTag(R.id.topic_group_type);

            AnalyticsManager.sendEvent(new PropertiesBuilder()
                    .put("category", "Explore")
                    .put("action", "Tapped Topic from Explore")
                    .put("label", name)
                    .build());

            Bundle arg = new Bundle();
            arg.putLong("extra_topic_id", topicGroupId);
            arg.putString("extra_topic_name", name);
            ExploreTopicGroupFragment fragment = new ExploreTopicGroupFragment();
            // Only on tablets does the new fragment get actionsCallback; on phones it is left
            // unset.
            if (TabletUtils.isTablet(getActivity())) {
                fragment.setActionsCallback(actionsCallback);
            }
            fragment.setArguments(arg);
            replaceFragment(fragment);
        }
    };

    private View.OnClickListener featuredClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long id = (long) v.getTag(R.id.topic_group_id);
            String topicgrouptype = (String) v.getTag(R.id.topic_group_type);
            String title = (String) v.getTag(R.id.name);

            AnalyticsManager.sendEvent(new PropertiesBuilder()
                    .put("category", "Explore")
                    .put("action", "Tapped Feature Topic from Explore")
                    .put("label", title)
                    .build());

            // Tablets pass the tapped view, with its tags, to actionsCallback. Phones start a
            // topic screen built from the same three tags.
            if(TabletUtils.isTablet(v.getContext())){
                actionsCallback.onFeaturedTopicClick(v);
            }
            else {
                Intent intent = IntentProvider.createTopicIntent(v.getContext(), topicgrouptype, id, title);
                startActivity(intent);
            }
        }
    };

    private View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtils.logVerboseWithTag("ExploreHomeFragment", "Follow topic.");

            // The check icon carries its card under R.id.view, set in showListView. The topic data
            // is therefore read from the card's tags, not the icon's.
            ExploreFeaturedTopicView view = (ExploreFeaturedTopicView) v.getTag(R.id.view);
            long id = Long.parseLong(view.getTag(R.id.topic_group_id).toString());
            String topicgrouptype = (String)view.getTag(R.id.topic_group_type);
            String title = view.getTag(R.id.name).toString();

            Axis axis = new Axis(topicgrouptype, id, title, true);

            // The card is toggled before the database change, so isChecked below gives the new
            // state. The pending sync flag is set for a follow and an unfollow alike.
            view.toggle();
            PrefUtil.setPendingSyncAxis(context, true);

            if (view.isChecked()){
                AnalyticsManager.sendEvent(new PropertiesBuilder()
                        .put("category", "Explore")
                        .put("action", "Tapped Follow Topic")
                        .put("label", axis.title)
                        .build());

                // The new axis is ranked after the existing ones. For example, with three axes
                // stored its rank becomes 3.
                int minRank = PrivelorDb.getInstance(context).getAxes().size();
                axis.rank = minRank;
                PrivelorDb.getInstance(context).insertAxis(axis);
            } else {
                try {
                    PrivelorDb.getInstance(context).removeAxis(axis);

                } catch (PrivelorDb.AxisMinimumLimitException e) {
                    // removeAxis throws when the removal would drop below a minimum number of
                    // axes. The message is shown and the card is checked again, so it still
                    // matches the database.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    view.setChecked(true);
                }
            }
        }
    };

    /**
     * Sets up the toolbar. Phones get a back button that calls onBackPressed and a title offset of
     * 40; tablets hide the button and use 23. The menu must be inflated before setupMenu looks up
     * the search item.
     */
    @Override
    protected void loadData() {
        toolbar.setTitle(R.string.exploreTitle);
        if (!TabletUtils.isTablet(getActivity())) {
            toolbar.setBackButtonVisibility(View.VISIBLE);
            toolbar.setOnBackClickListener(backClickListener);
        } else {
            toolbar.setBackButtonVisibility(View.GONE);
        }
        toolbar.inflateMenu(R.menu.menu_discover);
        if (TabletUtils.isTablet(getActivity())) {
            toolbar.setTitleHorizontalOffset(23.0F);
        } else {
            toolbar.setTitleHorizontalOffset(40.0F);
        }
        setupMenu();
    }

    private void setupMenu() {
        // The search item replaces this screen with ExploreSearchFragment and passes
        // actionsCallback only on tablets. Returning true marks the click as handled.
        MenuItem searchMenu = toolbar.getMenu().findItem(R.id.action_explore_search);
        searchMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                AnalyticsManager.sendEvent(new PropertiesBuilder()
                        .put("category", "Explore")
                        .put("action", "Tapped Search")
                        .put("label", "Search")
                        .build());

                ExploreSearchFragment fragment = new ExploreSearchFragment();
                if (TabletUtils.isTablet(getActivity())) {
                    fragment.setActionsCallback(actionsCallback);
                }
                replaceFragment(fragment);
                return true;
            }
        });
    }

    @Override
    protected void refresh() {
        // context must be set here, before the request is built, because the queue lookup and the
        // cancels in onPause and onDestroy use it.
        context = getActivity();

        showLoadingView();
        BaseRequestFactory.VolleyRequest<Explore> exploreRequest = new ExploreReqFactory(context)
                .getExplore(new Response.Listener<Explore>() {
                    @Override
                    public void onResponse(Explore response) {
                        onExploreReceived(response);
                    }

                    public void onExploreReceived(Explore response) {
                        explore = response;
                        showListView();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showErrorView();
                    }
                });
        // The request is tagged with this fragment, so onPause and onDestroy can cancel it. On
        // success the response is stored and the list shown; on failure the error view is shown.
        VolleyManager.getInstance(context).addToRequestQueue(exploreRequest, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.logVerboseWithTag("ExploreHomeFragment", "PAUSE");
        // Cancelling on pause drops a request that is still in flight. If explore is still null,
        // onResume then fetches again.
        VolleyManager.getInstance(context).cancelPendingRequests(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logVerboseWithTag("ExploreHomeFragment", "DESTROY");
        VolleyManager.getInstance(context).cancelPendingRequests(this);
    }

    /**
     * The tablet header now in the list. It is kept so a rebuild can remove it before adding a new
     * one.
     */
    private View tabletHeaderView;

    /**
     * The phone header. It is created once, when the list has no header, and reused after that;
     * its card container is refilled on each rebuild.
     */
    private InterceptHorizontalScrollView featuredScrollView;

    @Override
    protected void showListView() {
        super.showListView();

        AnalyticsManager.sendScreen("Explore/Home");

        // Only a visible fragment gets its header and adapter rebuilt. Otherwise onResume later
        // rebuilds them from the stored explore.
        if (isVisible()) {
            LayoutInflater inflater = getActivity().getLayoutInflater();

            if (TabletUtils.isTablet(getActivity())) {
                // The old header is removed before a fresh one is inflated, so repeated rebuilds
                // do not stack tablet headers.
                if (listView.getHeaderViewsCount() > 0) {
                    listView.removeHeaderView(tabletHeaderView);
                    tabletHeaderView = null;
                }
                tabletHeaderView = inflater.inflate(R.layout.list_item_explore_home_header_tablet, listView, false);
                // The tablet header has room for at most six featured topics
                int featuredSize = explore.featured.data.size();
                // With nine featured topics only the first six are bound. With four, slots five
                // and six are left as the layout inflates them.
                if (featuredSize > 6) featuredSize = 6;
                int[] tabletViewIds = {R.id.featured_topic1, R.id.featured_topic2, R.id.featured_topic3, R.id.featured_topic4, R.id.featured_topic5, R.id.featured_topic6,};
                for (int i = 0; i < featuredSize; i++) {
                    ExploreHomeFeaturedTopicTabletView view = (ExploreHomeFeaturedTopicTabletView) tabletHeaderView.findViewById(tabletViewIds[i]);
                    Explore.Featured.Data data = explore.featured.data.get(i);

                    // The checked state follows whether PrivelorDb already holds an axis with this
                    // type and id.
                    if(PrivelorDb.getInstance(getActivity()).hasAxis(data.type, data.id)){
                        view.setChecked(true);
                    } else {
                        view.setChecked(false);
                    }

                    view.titleView.setText(data.name);

                    view.setTag(R.id.topic_group_id, data.id);
                    view.setTag(R.id.name, data.name);
                    view.setTag(R.id.topic_group_type, data.type);
                    Picasso.with(getActivity()).load(data.image.url).placeholder(R.drawable.topic).into(view.backgroundImage);
                    view.setOnClickListener(featuredClickListener);

                    // The icon stores its slot view, so the listener below reads the topic tags
                    // from the slot and not from the icon.
                    view.checkIcon.setTag(R.id.view, view);
                    view.checkIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ExploreHomeFeaturedTopicTabletView view = (ExploreHomeFeaturedTopicTabletView) v.getTag(R.id.view);

                            String topicGroupType = (String)view.getTag(R.id.topic_group_type);
                            long id = Long.parseLong(view.getTag(R.id.topic_group_id).toString());
                            String title = view.getTag(R.id.name).toString();
                            // The slot is toggled before the database write, so isChecked reports
                            // the new state.
                            view.toggle();

                            Axis axis = new Axis(topicGroupType, id, title, true);

                            // As in the phone listener, a new follow is ranked after the existing
                            // axes.
                            PrefUtil.setPendingSyncAxis(getActivity(), true);

                            if (view.isChecked()){
                                // With two axes stored, the new one gets rank 2.
                                axis.rank = PrivelorDb.getInstance(getActivity()).getAxes().size();
                                PrivelorDb.getInstance(getActivity()).insertAxis(axis);
                                AnalyticsManager.sendEvent(new PropertiesBuilder()
                                        .put("category", "Explore Home")
                                        .put("action", "Tapped Follow Topic")
                                        .put("label", axis.title)
                                        .build());
                            } else {
                                try {
                                    PrivelorDb.getInstance(getActivity()).removeAxis(axis);
                                } catch (PrivelorDb.AxisMinimumLimitException e) {
                                    // A refused removal is reported, and the slot is checked again
                                    // to match the database.
                                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                    view.setChecked(true);
                                }
                            }

                        }
                    });
                }
                listView.addHeaderView(tabletHeaderView);
            } else {
                // The phone header is added only while the list has none. Later rebuilds reuse
                // featuredScrollView and only refill its cards.
                if (listView.getHeaderViewsCount() == 0) {
                    featuredScrollView = (InterceptHorizontalScrollView) inflater.inflate(R.layout.list_item_explore_home_header, listView, false);
                    // Keep the list from taking over horizontal scrolls of the featured strip
                    featuredScrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                case MotionEvent.ACTION_MOVE:
                                    // While a finger is down or moving, the strip's grandparent is
                                    // asked not to intercept, so horizontal drags scroll the
                                    // strip; on up the request is released. Returning false still
                                    // lets the strip handle the event itself.
                                    v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                                    break;
                            }
                            return false;
                        }
                    });
                    listView.addHeaderView(featuredScrollView);
                }
                LinearLayout container = ButterKnife.findById(featuredScrollView, R.id.container);
                // Cards from an earlier rebuild are cleared, so repeated calls do not duplicate
                // them. Unlike the tablet grid, every featured topic gets a card, with no cap of
                // six.
                container.removeAllViews();

                for (Explore.Featured.Data featured : explore.featured.data) {
                    View view = inflater.inflate(R.layout.list_item_explore_featured_topic, container, false);
                    ExploreFeaturedTopicView card = ButterKnife.findById(view, R.id.featured_topic_card);
                    card.title.setText(featured.name);
                    Picasso.with(context).load(featured.image.url).placeholder(R.drawable.topic).into(card.image);

                    card.setTag(R.id.topic_group_id, featured.id);
                    card.setTag(R.id.topic_group_type, featured.type);
                    card.setTag(R.id.name, featured.name);
                    card.setOnClickListener(featuredClickListener);

                    // Only the followed state is set. Each card is freshly inflated, so unfollowed
                    // cards keep the layout's default.
                    if (PrivelorDb.getInstance(context).hasAxis(featured.type, featured.id)){
                        card.setChecked(true);
                    }
                    card.checkIcon.setTag(R.id.view, card);
                    card.checkIcon.setOnClickListener(followClickListener);

                    container.addView(view);
                }
            }

            // A new adapter is set on each rebuild, so the rows follow the latest stored response.
            ExploreHomeAdapter adapter = new ExploreHomeAdapter(explore.topic_groups.data, topicClickListener);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        // A stored response is reused; otherwise a fetch starts, which also covers a request that
        // was cancelled in onPause.
        super.onResume();
        if (explore != null) {
            showListView();
        } else {
            refresh();
        }
    }

    /**
     * Shows the response's topic groups in order, one row per group, and sends row taps to the
     * given listener through tags on each row's root.
     */
    static class ExploreHomeAdapter extends BaseAdapter {

        private List<Explore.TopicGroups.Data> topicGroups;

        private View.OnClickListener clickListener;

        ExploreHomeAdapter(List<Explore.TopicGroups.Data> topicGroups, View.OnClickListener clickListener) {
            this.topicGroups = topicGroups;
            this.clickListener = clickListener;
        }

        @Override
        public int getCount() {
            return topicGroups.size();
        }

        @Override
        public Object getItem(int position) {
            return getTopicGroup(position);
        }

        public Explore.TopicGroups.Data getTopicGroup(int position) {
            return topicGroups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are topic group ids, not positions.
            return getTopicGroup(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and injected once. Recycled rows reuse the holder stored under
            // tag_explore_view_holder and skip the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_explore_topic_groups, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(R.id.tag_explore_view_holder, viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag(R.id.tag_explore_view_holder);
            }
            bindView(viewHolder, position);
            // The last row hides its divider. With five groups, position 4 has none and positions
            // 0 to 3 show one. The VISIBLE branch is needed because a recycled row may have been
            // hidden before.
            if (position == (getCount() - 1)) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        private void bindView(ViewHolder viewHolder, int position) {
            Explore.TopicGroups.Data data = getTopicGroup(position);
            viewHolder.title.setText(data.name);
            viewHolder.root.setTag(R.id.topic_group_id, data.id);
            viewHolder.root.setTag(R.id.name, data.name);
            viewHolder.root.setOnClickListener(clickListener);
        }

        /**
         * Keeps the row root for tagging and click handling, plus the title and divider that
         * ButterKnife injects.
         */
        static class ViewHolder {
            View root;

            TextView title;

            View divider;

            ViewHolder(View view) {
                root = view;
                // Injection looks up title and divider inside view, so the inflated row layout
                // must contain both.
                ButterKnife.inject(this, view);
            }
        }
    }
}
