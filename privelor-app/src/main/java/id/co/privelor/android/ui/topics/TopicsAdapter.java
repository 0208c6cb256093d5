/*
 * Shows a horizontal row of topics, each with an image, a name and a follow checkbox. setItems
 * replaces the list and redraws, and updateFollowedState redraws without new data. Each row's
 * followed state is read from UserAxisRepository at bind time, not from the SubTopic. Checkbox
 * clicks and row taps go to the ItemListener, which decides what following or unfollowing means.
 */
package id.co.privelor.android.ui.topics;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import id.co.privelor.android.data.kurioapi.model.response.SubTopic;

import java.util.Collections;
import java.util.List;

public final class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapterViewHolder> {
    private List<SubTopic> items;
    private final ItemListener itemListener;
    private final UserAxisRepository userAxisRepository;

    public TopicsAdapter(ItemListener itemListener, UserAxisRepository userAxisRepository) {
        // Starting with an empty list lets getItemCount return 0 before the first setItems call.
        items = Collections.emptyList();
        this.itemListener = itemListener;
        this.userAxisRepository = userAxisRepository;
    }

    /**
     * The list passed in is stored and used as given, so the caller should not change it
     * afterwards.
     */
    public void setItems(List<SubTopic> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Rebinding every visible row makes onBindViewHolder query the repository again, which is how
     * follow changes become visible.
     */
    public void updateFollowedState() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TopicsAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicsAdapterViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final TopicsAdapterViewHolder holder, int position) {
        final SubTopic topic = items.get(position);
        // The followed state shown comes from the repository, so topic.followed is ignored here.
        boolean followed = userAxisRepository.isAxisFollowed(topic.id, topic.type);
        holder.bind(topic.image, topic.name, followed);
        // Listeners are set again on every bind, so a reused holder always reports the topic now
        // at its position.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckBox has already flipped its own state by the time the click arrives, so
                // isChecked() is the new, requested state. toggle then applies the image overlay
                // to match it.
                boolean followed = ((CheckBox) view).isChecked();
                holder.toggle(followed);
                itemListener.onTopicFollowToggled(topic, followed, holder);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onTopicTapped(topic);
            }
        });
    }

    /**
     * Inflates the given layout into the parent's context without attaching it, as RecyclerView
     * expects when it creates a view holder.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(int layoutId, ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(layoutId, parent, false));
        }
    }

    /**
     * The holder is passed along with a follow toggle so the listener can set the checkbox back if
     * the change is refused.
     */
    interface ItemListener {
        void onTopicFollowToggled(SubTopic topic, boolean followed,
                                  TopicsAdapterViewHolder holder);
        void onTopicTapped(SubTopic topic);
    }
}
