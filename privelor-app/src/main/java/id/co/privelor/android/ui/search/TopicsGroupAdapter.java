/*
 * Lists topics as rows with a title and a follow checkbox. Each box is checked when the topic is
 * already among the user's axes from the injected AppSettings. Row taps and checkbox changes go,
 * with their topic, to an optional TopicsGroupListener, and are ignored while none is set. Data
 * arrives through setItems, which replaces the whole list and redraws.
 */
package id.co.privelor.android.ui.search;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppComponent;
import unnamed.AppSettings;
import android.support.graphics.drawable.VectorDrawableCompat;

public class TopicsGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Owned list: setItems copies into it, so later changes to the caller's list do not show.
   */
  private List<AxisEntity> items = new ArrayList<>();
  private TopicsGroupListener listener;

  /**
   * Set by the injector called in the constructor; onBindViewHolder reads it on every bind.
   */
  AppSettings userAxisProvider;

  public TopicsGroupAdapter(Context context) {
    // Injection must happen here, before any bind, because onBindViewHolder dereferences
    // userAxisProvider.
    AppComponent.obtain(context).inject(this);
    items.clear();
    items.addAll(items);
    notifyDataSetChanged();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new TopicItemViewHolder(parent);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final AxisEntity entity = items.get(position);
    TopicItemViewHolder viewHolder = (TopicItemViewHolder) holder;
    // Uses List.contains, so the match depends on AxisEntity equality.
    boolean initialFollow = userAxisProvider.getUserAxis().data.contains(entity);
    viewHolder.actionView.setOnCheckedChangeListener(null);
    viewHolder.bind(entity.name, initialFollow);
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (listener != null) {
          listener.onTopicItemCLick(entity);
        }
      }
    });
    // Replaces any listener left by an earlier bind of this recycled row, so later user toggles
    // report this row's topic.
    viewHolder.actionView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
        if (listener != null) {
          listener.onFollowUnFollowTopic(entity, isChecked);
        }
      }
    });
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public void setItems(List<AxisEntity> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public void setTopicsGroupListener(TopicsGroupListener listener) {
    this.listener = listener;
  }

  /**
   * Inflates the given layout without attaching it to the parent, as RecyclerView requires.
   */
  public static class Holder extends RecyclerView.ViewHolder {
    public Holder(int itemLayoutId, ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }
  }

  public static class TopicItemViewHolder extends Holder {
    @Bind(R.id.title) TextView titleView;
    @Bind(id.co.privelor.android.R.id.action_view) CheckBox actionView;

    public TopicItemViewHolder(ViewGroup parent) {
      super(id.co.privelor.android.R.layout.item_search_topic, parent);
      ButterKnife.bind(this, itemView);
      // Needs actionView, so it must follow ButterKnife.bind.
      applyCheckDrawables();
    }

    private void applyCheckDrawables() {
      VectorDrawableCompat checkedDrawable = VectorDrawableCompat.create(itemView.getResources(), id.co.privelor.android.R.drawable.ic_check_checked, itemView.getContext().getTheme());
      VectorDrawableCompat uncheckedDrawable = VectorDrawableCompat.create(itemView.getResources(), id.co.privelor.android.R.drawable.ic_check_unchecked, itemView.getContext().getTheme());
      StateListDrawable listDrawable = new StateListDrawable();
      // StateListDrawable uses the first matching state, so the checked entry must come before the
      // empty catch-all set.
      listDrawable.addState(new int[] { android.R.attr.state_checked }, checkedDrawable);
      listDrawable.addState(new int[] {}, uncheckedDrawable);
      actionView.setButtonDrawable(listDrawable);
    }

    public void bind(String title, boolean follow) {
      titleView.setText(title);
      toggle(follow);
    }

    /**
     * setChecked fires the checkbox's change listener when the value actually changes.
     */
    public void toggle(boolean follow) {
      actionView.setChecked(follow);
    }
  }

  public interface TopicsGroupListener {
    void onFollowUnFollowTopic(AxisEntity entity, boolean checked);

    void onTopicItemCLick(AxisEntity entity);
  }
}
