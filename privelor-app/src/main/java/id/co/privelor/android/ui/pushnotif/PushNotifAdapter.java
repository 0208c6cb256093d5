/*
 * Renders push notifications as rows plus a trailing progress row, on top of RecyclerViewLoader's
 * dataList and endOfStream. Each bound row is recorded in viewPositions and registered with the
 * VisibilityTracker. When the tracker reports visible views, their positions are looked up and
 * logged through ArticleImpressionTracker, unless the activity has disabled impressions during a
 * fast fling. Clicks go to the ItemListener and grey out the row's title.
 */
package id.co.privelor.android.ui.pushnotif;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.stream.RecyclerViewLoader;
import id.co.privelor.android.ui.stream.VisibilityTracker;
import id.co.privelor.android.ui.widget.PushNotifItem;

import java.util.List;
import java.util.WeakHashMap;

import unnamed.ArticleImpressionTracker;
import unnamed.CrashReporter;
import unnamed.PushMessage;

public class PushNotifAdapter extends RecyclerViewLoader<RecyclerView.ViewHolder> implements
    VisibilityTracker.VisibilityTrackerListener {

  private final ItemListener itemListener;
  private final ArticleImpressionTracker analytics;
  /**
   * Weak keys let discarded row views drop out without explicit removal; a view re-bound to
   * another item overwrites its position.
   */
  private WeakHashMap<View, Integer> viewPositions = new WeakHashMap<>();
  private boolean impressionEnabled = true;

  private final VisibilityTracker visibilityTracker;

  public static class PushNotifHolder extends RecyclerViewLoader.Holder {
    public PushNotifHolder(int resId, ViewGroup parent) {
      super(resId, parent);
    }

    public void bind(PushMessage item) {
      ((PushNotifItem) itemView).populate(item);
    }

    /**
     * Read rows use the disabled text colour attribute and unread rows the title colour.
     */
    public void setTitleColor(boolean read) {
      if (read) {
        ((PushNotifItem) itemView).setTitleColor(R.attr.text_disabled);
      } else {
        ((PushNotifItem) itemView).setTitleColor(R.attr.text_title);
      }
    }
  }

  public interface ItemListener {
    void onClick(PushMessage topic, int position);
  }

  public PushNotifAdapter(ItemListener listener,
                          ArticleImpressionTracker analytics,
                          VisibilityTracker visibilityTracker) {
    this.itemListener = listener;
    this.analytics = analytics;
    this.visibilityTracker = visibilityTracker;
  }

  /**
   * An IndexOutOfBoundsException from a stale position, such as a view mapped to 12 after the data
   * shrank, is reported as non-fatal and the loop goes on.
   */
  private void trackImpressions(List<View> viewList) {
    if (impressionEnabled) {
      for (View view : viewList) {
        Integer pos = viewPositions.get(view);
        try {
          PushMessage result = (PushMessage) dataList.get(pos);
          analytics.articleViewed(pos, result.objectId);
        } catch (IndexOutOfBoundsException exception) {
          CrashReporter.logNonFatalCrash(exception);
        }
      }
    }
  }

  public void enableImpression(boolean enable) {
    impressionEnabled = enable;
  }

  public void addItems(List<PushMessage> messages) {
    if (!endOfStream) {
      // Example: with PRESENTER_REQUEST_NUM at 30, a batch of 12 is added and sets endOfStream, so
      // later calls add nothing.
      if (messages.size() == 0 || messages.size() <= PushNotifPresenter.PRESENTER_REQUEST_NUM) {
        endOfStream = true;
      }
      dataList.addAll(messages);
      notifyDataSetChanged();
    }
  }

  @Override
  public int getItemViewType(int position) {
    // A position equal to the data size is the slot after the last item, such as 5 with 5 items,
    // and gets the progress row; every other position is a notification.
    if (position == dataList.size()) {
      return 0;
    } else {
      return 1;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case 0:
        return new ProgressViewHolder(parent);
    }
    int layoutResId = R.layout.list_item_push_notif;
    return new PushNotifHolder(layoutResId, parent);
  }

  @Override
  public void onBindViewHolders(RecyclerView.ViewHolder instance, Object item, final int realPosition) {
    if (instance instanceof ProgressViewHolder) {
      ProgressViewHolder holder = (ProgressViewHolder) instance;
      // The progress row takes one style while nothing is loaded and another once items exist, and
      // is hidden once the stream has ended.
      if (dataList.size() == 0) {
        holder.setProgressBarType(0);
      } else {
        holder.setProgressBarType(1);
      }
      if (endOfStream) {
        holder.hide();
      } else {
        holder.show();
      }
    } else {
      final PushMessage message = (PushMessage) dataList.get(realPosition);
      final PushNotifHolder holder = (PushNotifHolder) instance;
      boolean isRead = message.read;
      holder.bind(message);
      holder.setTitleColor(isRead);
      // The listener captures this bind's message and position, so re-binding the holder replaces
      // it.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemListener != null) {
            itemListener.onClick(message, realPosition);
            // Recolours the title at once instead of waiting for the data to be reloaded.
            holder.setTitleColor(true);
          }
        }
      });
      // The row view is the key, so a later visibility report can map it back to a data position.
      viewPositions.put(holder.itemView, dataList.indexOf(item));
      visibilityTracker.addView(holder.itemView, 0);
    }
  }

  @Override
  public void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews) {
    trackImpressions(visibleViews);
  }

  /**
   * Called when scrolling goes idle so that rows which settled on screen during a suppressed fling
   * are checked again.
   */
  public void forceTrackImpressionAfterFlingStop() {
    if (visibilityTracker != null) {
      visibilityTracker.scheduleVisibilityCheck();
    }
  }
}
