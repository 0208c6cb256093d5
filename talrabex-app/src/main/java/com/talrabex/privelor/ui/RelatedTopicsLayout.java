/*
 * Slide-in panel that lists related topics and sources for a category and reports the item the
 * user taps. showWithAnimation and hideWithAnimation share the animation callbacks, which move
 * relatedLayoutStatus through hidden, showing, shown and hiding. The end of a show starts
 * loadRelatedTopics, whose response is split into the topics and sources lists and drawn by
 * populateLayout. Tapping a drawn row stores an Axis in selectedTopic and starts a hide, and the
 * end of that hide hands selectedTopic to the listener. setCategory and setRelatedTopicsListener
 * must be called before the first show finishes.
 */
package com.talrabex.privelor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrabex.privelor.R;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.network.AxisReqFactory;
import com.talrabex.privelor.network.BaseRequestFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.ui.listener.RelatedLayoutListener;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PropertiesBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the listener of both slide animations, so state changes happen in the
 * callbacks below rather than in the show and hide methods.
 */
public class RelatedTopicsLayout extends LinearLayout implements Animation.AnimationListener {

    private LayoutInflater inflater;
    private Context context;
    // 33024 hidden, 33025 showing, 33026 shown, 33027 hiding
    private int relatedLayoutStatus = 33024;

    /**
     * Receives onRelatedDismissed when a show ends and onRelatedAxisSelected when a hide ends;
     * both calls are made without a null check.
     */
    private RelatedLayoutListener relatedTopicsListener;

    /**
     * Supplies the type and id for the related request; it is read only when a show finishes.
     */
    private Axis category;
    /**
     * Filled by the response handler and cleared at the start of every response.
     */
    List<com.talrabex.privelor.network.model.response.Axis.Data> topics =
            new ArrayList<com.talrabex.privelor.network.model.response.Axis.Data>();
    /**
     * Filled and cleared together with topics, from the same response.
     */
    List<com.talrabex.privelor.network.model.response.Axis.Data> sources =
            new ArrayList<com.talrabex.privelor.network.model.response.Axis.Data>();

    /**
     * Set by the row click listener and passed on when the next hide ends; until a row is tapped
     * it is null, and later it keeps the last tapped value.
     */
    Axis selectedTopic;

    /**
     * Inflates view_related_topics directly into this layout and keeps the inflater for the group
     * and row views that populateLayout builds later.
     */
    public RelatedTopicsLayout(Context context) {
        super(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.view_related_topics, this, true);
        this.context = context;
    }

    /**
     * Logs the screen view, then starts the slide-in; the status change is made in
     * onAnimationStart from the current status, not from which animation is running.
     */
    public void showWithAnimation() {
        AnalyticsManager.sendScreen("Related Screen");
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.related_slide_in);
        anim.setAnimationListener(this);
        // Show and hide read the same duration resource, so both take the same time.
        anim.setDuration(getResources().getInteger(R.integer.related_animation_duration));
        setAnimation(anim);
        startAnimation(anim);
    }

    /**
     * Called by the row click listener; when it ends from the shown state, selectedTopic goes to
     * the listener.
     */
    public void hideWithAnimation() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.related_slide_out);
        anim.setAnimationListener(this);
        anim.setDuration(getResources().getInteger(R.integer.related_animation_duration));
        setAnimation(anim);
        startAnimation(anim);
    }

    public void setRelatedTopicsListener(RelatedLayoutListener listener) {
        this.relatedTopicsListener = listener;
    }

    public void setCategory(Axis category) {
        this.category = category;
    }

    public int getRelatedLayoutStatus() {
        return relatedLayoutStatus;
    }

    /**
     * Requires setCategory to have been called first; a null category throws here. Results
     * replace the existing topics and sources lists, so each load shows only its own items.
     */
    private void loadRelatedTopics() {
        // Both callbacks run later, when Volley delivers the result on the main thread, so the
        // lists and views stay unchanged until a response arrives.
        AxisReqFactory reqFactory = new AxisReqFactory(context);
        BaseRequestFactory.VolleyRequest<com.talrabex.privelor.network.model.response.Axis> request =
                reqFactory.getAxisRelated(category.type, category.id,
                        new Response.Listener<com.talrabex.privelor.network.model.response.Axis>() {
                            @Override
                            public void onResponse(com.talrabex.privelor.network.model.response.Axis axis) {
                                handleAxis(axis);
                            }

                            public void handleAxis(com.talrabex.privelor.network.model.response.Axis axis) {
                                topics.clear();
                                sources.clear();
                                for (com.talrabex.privelor.network.model.response.Axis.Data data : axis.data) {
                                    // The type match ignores case, and entries of any other type
                                    // are dropped; e.g. types TOPIC, source and author give one
                                    // topic, one source and nothing for author.
                                    if (data.type.equalsIgnoreCase("topic"))
                                        topics.add(data);
                                    else if (data.type.equalsIgnoreCase("source")) {
                                        sources.add(data);
                                    }
                                }
                                populateLayout();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure the lists and views keep their previous content; the
                                // only effect is a log entry.
                                LogUtils.logErrorException("RelatedTopicLayout", "Failed to load related topics", error);
                            }
                        });
        VolleyManager.getInstance(context).addToRequestQueue(request, context);
    }

    @SuppressLint({"InflateParams", "DefaultLocale"})
    final void populateLayout() {
        // The panel is rebuilt from scratch on each call: existing groups under llParent are
        // removed first, so repeated loads do not stack.
        LinearLayout parent = (LinearLayout) findViewById(R.id.llParent);
        parent.removeAllViews();


        // Makes llParent full width, only as tall as its groups, and pinned to the top.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        parent.setLayoutParams(params);

        // Each non-empty list becomes one group with a header and one row per entry; an empty list
        // adds no group, so a response with neither type leaves llParent empty.
        if (topics.size() > 0) {
            // With a null root the attach flag has no effect, so the group is added to parent
            // explicitly below.
            final View group = inflater.inflate(R.layout.view_related_group, null, true);

            TextView headerTitle = (TextView) group.findViewById(R.id.tv_RelatedTitle);
            headerTitle.setText("RELATED TOPICS");
            headerTitle.setTextColor(Color.LTGRAY);

            final LinearLayout container = (LinearLayout) group.findViewById(R.id.ll_GroupContainer);
            for (com.talrabex.privelor.network.model.response.Axis.Data data : topics) {
                final View item = inflater.inflate(R.layout.item_related_topic, null, true);
                bindItemView(item, data);
                container.addView(item);
            }
            parent.addView(group);
        }

        // Built the same way as the topic group and added after it, so topics appear above
        // sources.
        if (sources.size() > 0) {
            final View group = inflater.inflate(R.layout.view_related_group, null, true);

            TextView headerTitle = (TextView) group.findViewById(R.id.tv_RelatedTitle);
            headerTitle.setText("RELATED SOURCES");
            headerTitle.setTextColor(Color.LTGRAY);

            final LinearLayout container = (LinearLayout) group.findViewById(R.id.ll_GroupContainer);

            for (com.talrabex.privelor.network.model.response.Axis.Data data : sources) {
                final View item = inflater.inflate(R.layout.item_related_topic, null, true);
                bindItemView(item, data);
                container.addView(item);
            }
            parent.addView(group);
        }
    }

    /**
     * A single listener serves every row; it rebuilds the selection from the tags that
     * bindItemView stored, so it needs no reference to the list entry.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String name = (String) v.getTag(R.id.tag_item_name);
            String type = (String) v.getTag(R.id.tag_item_type);
            // The id tag is stored as a Long by bindItemView, which this cast and unboxing depend
            // on.
            long id = (Long) v.getTag(R.id.tag_item_id);

            selectedTopic = new Axis(type, id, name, true);

            AnalyticsManager.sendEvent(new PropertiesBuilder()
                            .put("category", "Related Screen")
                            .put("action", "Tapped Topic on Related Screen")
                            .put("label", selectedTopic.title)
                            .build()
            );

            // The selection is delivered only when this hide ends, from onAnimationEnd.
            hideWithAnimation();
        }
    };

    private void bindItemView(View item, com.talrabex.privelor.network.model.response.Axis.Data data) {
        final TextView tvName = (TextView) item.findViewById(R.id.tv_RelatedName);
        tvName.setText(data.name);
        // Boxed explicitly so the click listener can cast the tag back to Long.
        item.setTag(R.id.tag_item_id, Long.valueOf(data.id));
        item.setTag(R.id.tag_item_name, data.name);
        item.setTag(R.id.tag_item_type, data.type);
        item.setOnClickListener(itemClickListener);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Only hidden to showing and shown to hiding are taken; a start from any other status
        // leaves it unchanged.
        if (relatedLayoutStatus == 33024)
            relatedLayoutStatus = 33025;
        else if (relatedLayoutStatus == 33026)
            relatedLayoutStatus = 33027;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A finished show marks the panel shown and only then starts the related request, so the
        // content arrives after the panel is in place.
        if (relatedLayoutStatus == 33025) {
            relatedLayoutStatus = 33026;
            loadRelatedTopics();
            relatedTopicsListener.onRelatedDismissed();
        } else if (relatedLayoutStatus == 33027) {
            relatedLayoutStatus = 33024;
            relatedTopicsListener.onRelatedAxisSelected(selectedTopic);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
