/*
 * Shows the stored topics (axes) from PrivelorDb as a list of colored rows between a favorites
 * header and an explore footer. onViewCreated binds listView and calls setupList, which uses
 * TabletAdapter, adding a Top Stories row, on tablets and Adapter on phones. Row and header taps
 * send an analytics event and then either open ArticleListActivity with the topic's extras on
 * phones or pass the view to the ActionsCallback on tablets. When a callback is already set at
 * setup or bind time, its listener replaces the analytics ones. On phones the explore footer
 * starts ExploreHomeActivity with request 110, and onActivityResult rebuilds the list when it
 * returns.
 */
package com.talrabex.privelor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.tablet.TabletMainActivity;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.TabletUtils;
import com.talrabex.privelor.util.Util;

import java.util.List;

public class MyPrivelorHomeFragment extends BaseFragment {

    ListView listView;
    private List<Axis> axes;
    private BaseAdapter adapter;
    /**
     * Filled by loadColors with 18 entries; reloaded in setupList and again after the explore
     * screen returns.
     */
    public int[] colors;
    /**
     * Null until setActionsCallback runs; on tablets it must be set before a topic or the
     * favorites row is tapped, because the tablet branches call it directly.
     */
    ActionsCallback callback;

    public MyPrivelorHomeFragment() {
    }

    /**
     * Tablet hooks for topic and favorites taps; each receives the tapped view, and for topics
     * that view carries the id, type and name tags.
     */
    public abstract static class ActionsCallback {
        public abstract void onTopicSelected(View v);
        public abstract void onFavoriteSelected(View v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_privelor_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        setupList();
    }

    private View.OnClickListener topicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // These tags are set in bindViewHolder; the id tag is unboxed as a long, and the type
            // and name tags are cast to String.
            long _id = (long) v.getTag(R.id.article_topic_id);
            String type = (String) v.getTag(R.id.article_topic_type);
            String name = (String) v.getTag(R.id.article_topic_name);

            AnalyticsManager.sendEvent(
                    new PropertiesBuilder()
                            .put("category", "My Privelor")
                            .put("action", "Tapped Topic from My Privelor")
                            .put("label", name)
                            .build());

            // On phones the topic id is passed both as the id and as the query extra.
            if (TabletUtils.isTablet(getActivity().getApplicationContext())) {
                callback.onTopicSelected(v);
            } else {
                Intent intent = new Intent(v.getContext(), ArticleListActivity.class);
                intent.putExtra("extra_topic_id", _id);
                intent.putExtra("extra_topic_type", type);
                intent.putExtra("extra_topic_name", name);
                intent.putExtra("extra_topic_query", _id);
                intent.putExtra("extra_preview_topic", true);
                startActivity(intent);
                LogUtils.logVerboseWithTag("MyPrivelorHomeFragment", "Open Category " + _id + " " + name + " " + type);
            }
        }
    };

    private View.OnClickListener favoriteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsManager.sendEvent(
                    new PropertiesBuilder()
                            .put("category", "My Privelor")
                            .put("action", "Tapped favorite from My Privelor")
                            .put("label", "Favorite")
                            .build());

            if (TabletUtils.isTablet(getActivity().getApplicationContext())) {
                callback.onFavoriteSelected(v);
            } else {
                Intent intent = new Intent(v.getContext(), ArticleListActivity.class);
                // Favorites use id 0 and the type favorites instead of a stored axis.
                intent.putExtra("extra_topic_id", 0L);
                intent.putExtra("extra_topic_type", "favorites");
                intent.putExtra("extra_topic_name", "Favorites");
                intent.putExtra("extra_topic_query", 0);
                intent.putExtra("extra_preview_topic", true);
                startActivity(intent);
            }
        }
    };

    private View.OnClickListener exploreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsManager.sendEvent(
                    new PropertiesBuilder()
                        .put("category", "My Privelor")
                        .put("action", "Tapped explore more topics from My Privelor")
                        .put("label", "Explore More Topics")
                        .build());

            if (TabletUtils.isTablet(getActivity())) {
                LogUtils.logVerboseWithTag("MyPrivelorHomeFragment", "Open drawer explore.");
                // On a tablet hosted by any other activity, the tap only sends the analytics
                // event.
                if (getActivity() instanceof TabletMainActivity)
                    ((TabletMainActivity) getActivity()).selectItem(R.id.tv_explore_container);
            } else {
                Intent i = new Intent(v.getContext(), ExploreHomeActivity.class);
                // Request code 110 must match the check in onActivityResult.
                startActivityForResult(i, 110);
                LogUtils.logVerboseWithTag("MyPrivelorHomeFragment", "Open explore.");
            }
        }
    };

    public void setupList() {
        axes = PrivelorDb.getInstance(getActivity()).getAxes();
        loadColors(getResources());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View header = inflater.inflate(R.layout.item_favorite, listView, false);
        header.setOnClickListener(favoriteClickListener);
        // A view holds one click listener, so when callback is already set, this replaces
        // favoriteClickListener and the favorites analytics event is not sent; callback must be
        // set before onViewCreated for this to apply.
        if (callback != null) {
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onFavoriteSelected(view);
                }
            });
        }
        // The header and footer belong to the ListView, not the adapter, so they stay when
        // onActivityResult swaps adapters.
        listView.addHeaderView(header);
        // Both adapters share the same axes list, click listener and colors; TabletAdapter only
        // adds the Top Stories row.
        if (TabletUtils.isTablet(getActivity())) {
            adapter = new TabletAdapter(getActivity(), axes, topicClickListener, colors);
        } else {
            adapter = new Adapter(getActivity(), axes, topicClickListener, colors);
        }
        listView.setAdapter(adapter);
        View view = inflater.inflate(R.layout.item_explore, listView, false);
        view.setOnClickListener(exploreClickListener);
        listView.addFooterView(view);
    }

    private void loadColors(Resources res) {
        // The length, 18, is the cycle of row colors in bindViewHolder, and the order of the
        // entries decides which color each row gets.
        colors = new int[18];
        colors[0] = res.getColor(R.color.c0);
        colors[1] = res.getColor(R.color.c2);
        colors[2] = res.getColor(R.color.c11);
        colors[3] = res.getColor(R.color.c12);
        colors[4] = res.getColor(R.color.c13);
        colors[5] = res.getColor(R.color.c14);
        colors[6] = res.getColor(R.color.c15);
        colors[7] = res.getColor(R.color.c16);
        colors[8] = res.getColor(R.color.c17);
        colors[9] = res.getColor(R.color.c18);

        colors[10] = res.getColor(R.color.c3);
        colors[11] = res.getColor(R.color.c4);
        colors[12] = res.getColor(R.color.c5);
        colors[13] = res.getColor(R.color.c6);
        colors[14] = res.getColor(R.color.c7);
        colors[15] = res.getColor(R.color.c8);
        colors[16] = res.getColor(R.color.c9);
        colors[17] = res.getColor(R.color.c10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the explore request is handled. The axes are reloaded from PrivelorDb and a plain
        // Adapter is built, since in this class only the phone branch starts this request.
        if (requestCode == 110) {
            loadColors(getResources());
            axes = PrivelorDb.getInstance(getActivity()).getAxes();
            adapter = new Adapter(getActivity(), axes, topicClickListener, colors);
            listView.setAdapter(adapter);
        }
    }

    public void setActionsCallback(ActionsCallback callback) {
        this.callback = callback;
    }

    /**
     * Shifts the stored topics down one row to make room for Top Stories at row 0.
     */
    class TabletAdapter extends Adapter {

        @Override
        public Object getItem(int position) {
            return getAxis(position);
        }

        TabletAdapter(Context context, List<Axis> axes, View.OnClickListener listener, int[] coloring) {
            super(context, axes, listener, coloring);
        }

        @Override
        public int getCount() {
            // E.g. 7 stored topics give 8 rows, and row 3 shows stored topic 2.
            return super.getCount() + 1;
        }

        // Tablets show a "Top Stories" entry before the stored topics.
        @Override
        public Axis getAxis(int position) {
            if (position == 0) {
                return new Axis("top_stories", 0, "Top Stories", false);
            } else {
                return super.getAxis(position - 1);
            }
        }
    }

    /**
     * Builds one item_topic row per stored axis and reuses rows through a ViewHolder.
     */
    class Adapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getAxis(position);
        }

        /**
         * Holds the row view with its injected root and title; it is kept on the row under the
         * tag_view_holder key.
         */
        class ViewHolder {
            View root;
            TextView title;

            View itemView;

            ViewHolder(View view) {
                this.itemView = view;
                ButterKnife.inject(this, view);
            }
        }

        private List<Axis> axes;
        private View.OnClickListener clickListener;
        private Context context;
        private int[] colors;

        Adapter(Context context, List<Axis> axes, View.OnClickListener listener, int[] coloring) {
            this.axes = axes;
            this.clickListener = listener;
            this.context = context;
            this.colors = coloring;
        }

        @Override
        public int getCount() {
            return axes.size();
        }

        public Axis getAxis(int position) {
            return axes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids change whenever the list order changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and given a holder; recycled rows reuse the holder stored
            // under tag_view_holder, a key separate from the topic tags set in bindViewHolder.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_topic, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(R.id.tag_view_holder, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.id.tag_view_holder);
            }
            // Binding runs for new and recycled rows alike, so each row's listener and tags are
            // reset for its current position.
            bindViewHolder(holder, position);
            return convertView;
        }

        /**
         * When callback exists, this replaces the click listener set just before it, so the tap
         * goes straight to onTopicSelected without the analytics event.
         */
        protected void attachCallback(View v) {
            if (callback != null) {
                v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onTopicSelected(view);
                }
            });}
        }

        private void bindViewHolder(ViewHolder holder, int position) {
            // getAxis is overridable, so in TabletAdapter row 0 binds the Top Stories axis and
            // later rows the shifted stored ones, while the color still follows the row position.
            Axis axis = getAxis(position);
            holder.title.setText(axis.title);
            holder.itemView.setOnClickListener(clickListener);
            attachCallback(holder.itemView);
            // topicClickListener and the tablet callback read these tags back from the tapped
            // view.
            holder.itemView.setTag(R.id.article_topic_id, axis.id);
            holder.itemView.setTag(R.id.article_topic_name, axis.title);
            holder.itemView.setTag(R.id.article_topic_type, axis.type);

            Resources res = context.getResources();
            // mutate gives this row its own drawable state, so setColor does not recolor other
            // rows that use the same resource.
            GradientDrawable drawable = (GradientDrawable) res.getDrawable(R.drawable.rounded_rect).mutate();
            // The index is (position + 1) % colors.length, so it runs 1 to 17 and then 0; position
            // 0 uses colors[1] and position 17 uses colors[0].
            int color = colors[(position + 1) % colors.length];
            drawable.setColor(color);
            // The 2dp stroke uses the fill color and is converted to pixels for this device's
            // density.
            drawable.setStroke(Util.dpToPx(res, 2), color);
            holder.root.setBackgroundDrawable(drawable);
            holder.title.setTextColor(Color.WHITE);
        }
    }
}
