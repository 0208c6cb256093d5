/*
 * Holds one topic row's views: the image, the name and the follow checkbox. The constructor
 * inflates item_topic, binds the three views, then installs a checkbox drawable built from two
 * vector icons. bind loads the image with Picasso, sets the name and applies the followed state
 * through toggle. toggle keeps the checkbox and the image overlay in step, so callers should
 * change the followed state only through it.
 */
package id.co.privelor.android.ui.topics;

import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.response.SubTopic;

import com.squareup.picasso.Picasso;
import unnamed.AndroidUtils;
import android.support.graphics.drawable.VectorDrawableCompat;

public final class TopicsAdapterViewHolder extends TopicsAdapter.Holder {
    @Bind(R.id.image) ImageView image;
    @Bind(R.id.name) TextView name;
    @Bind(R.id.add) CheckBox add;

    public TopicsAdapterViewHolder(ViewGroup parent) {
        super(R.layout.item_topic, parent);

        // The views must be bound before initCheckDrawable, because that method sets the drawable
        // on add.
        ButterKnife.bind(this, itemView);

        initCheckDrawable();
    }

    /**
     * Builds the checked/unchecked state drawable for the follow checkbox.
     */
    private void initCheckDrawable() {
        VectorDrawableCompat checkedDrawable =
                VectorDrawableCompat.create(itemView.getResources(), R.drawable.ic_topic_following, 
                        itemView.getContext().getTheme());
        VectorDrawableCompat uncheckedDrawable =
                VectorDrawableCompat.create(itemView.getResources(), R.drawable.ic_topic_add,
                        itemView.getContext().getTheme());
        // A StateListDrawable uses the first state set that matches. The checked entry must
        // therefore come before the empty set, which matches any state.
        StateListDrawable stateListDrawable = new StateListDrawable();

        stateListDrawable.addState(new int[] {android.R.attr.state_checked}, checkedDrawable);
        stateListDrawable.addState(new int[] {}, uncheckedDrawable);

        add.setButtonDrawable(stateListDrawable);
    }

    /**
     * Unlike the adapter, this overload takes the followed state from topic.followed.
     */
    public void bind(SubTopic topic) {
        bind(topic.image, topic.name, topic.followed);
    }

    public void bind(String imageUrl, String name, boolean followed) {
        // fit() resizes the image to the ImageView's measured size, and centerCrop fills it while
        // keeping the aspect ratio.
        Picasso.with(itemView.getContext())
                .load(imageUrl)
                .fit()
                .centerCrop()
                .into(image);
        this.name.setText(name);
        toggle(followed);
    }

    /**
     * Setting the checkbox and then reading it back means the overlay always follows the box's
     * actual state: checked adds the overlay and unchecked removes it.
     */
    public void toggle(boolean followed) {
        add.setChecked(followed);
        if (add.isChecked())
            AndroidUtils.setOverlay(image);
        else AndroidUtils.removeOverlay(image);
    }
}
