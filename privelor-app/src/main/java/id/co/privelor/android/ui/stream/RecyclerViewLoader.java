/*
 * Base RecyclerView adapter for a stream list built on three lists. dataList holds exactly the
 * rows shown; additionalContent holds ads and app links to be merged into dataList at their own
 * positions; cacheData holds only the articles and videos from the last swap, in arrival order.
 * swapData or swapVideoData replaces the content and resets endOfStream, and subclasses render
 * each row through onBindViewHolders. The adapter reports one row more than dataList holds, and
 * that last position maps to an EmptyObject placeholder. Extras must be placed in
 * additionalContent before swapData for them to be merged.
 */
package id.co.privelor.android.ui.stream;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.response.AdsEntity;
import id.co.privelor.android.data.kurioapi.model.response.AppLinkItem;
import id.co.privelor.android.data.kurioapi.model.response.ItemAppLinkText;
import id.co.privelor.android.data.kurioapi.model.response.ItemAppLinkTrending;
import id.co.privelor.android.data.kurioapi.model.response.ItemAppLinkVideo;
import id.co.privelor.android.data.kurioapi.model.response.ItemStreamArticle;
import id.co.privelor.android.data.kurioapi.model.response.StreamItem;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AppLinkHelper;

public abstract class RecyclerViewLoader<VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {

  /**
   * Rows as displayed, with stream items and merged extras mixed; an index here equals the adapter
   * position.
   */
  public List<Object> dataList;
  /**
   * Ads and app-link items waiting to be merged; each carries its own target index.
   */
  public List<Object> additionalContent;
  /**
   * Articles and videos only, in stream order, so their indices are not shifted by inserted
   * extras.
   */
  public List<Object> cacheData;
  /**
   * Both swap methods reset this to false.
   */
  public boolean endOfStream;

  public RecyclerViewLoader() {
    dataList = new ArrayList<>();
    additionalContent = new ArrayList<>();
    cacheData = new ArrayList<>();
  }

  /**
   * Resolves the position to a data object first, so subclasses receive an EmptyObject for the
   * extra last row rather than an out-of-range lookup.
   */
  @Override public void onBindViewHolder(VH holder, int position) {
    Object object = getObject(position);
    onBindViewHolders(holder, object, position);
  }

  public abstract void onBindViewHolders(VH holder, Object object, int position);

  /**
   * Returns a new EmptyObject when the list is empty or the position is at or past its end.
   * Example: with 3 items, positions 0 to 2 return data and position 3, the extra row, returns an
   * EmptyObject.
   */
  public Object getObject(int position) {
    if (dataList.size() <= 0) {
      return new EmptyObject();
    } else if (dataList.isEmpty() || position >= dataList.size()) {
      return new EmptyObject();
    } else {
      return dataList.get(position);
    }
  }

  /**
   * One more than the data size, so even an empty list shows a single row.
   */
  @Override public int getItemCount() {
    return dataList.size() + 1;
  }

  /**
   * The steps run in a fixed order: both lists are cleared, the items copied, articles and videos
   * cached, and only then extras inserted. Because of that order, cacheData never holds ads and
   * its indices stay those of the raw stream. A null dataset leaves both lists empty but still
   * refreshes the view.
   */
  public void swapData(List<StreamItem> dataset) {
    endOfStream = false;
    dataList.clear();
    cacheData.clear();
    if (dataset != null) {
      dataList.addAll(dataset);
      cacheDataList(dataset);
      if (!additionalContentIsEmpty()) {
        insertAdditionalContent();
      }
    }
    notifyDataSetChanged();
  }

  public boolean additionalContentIsEmpty() {
    return additionalContent.size() <= 0;
  }

  /**
   * Extras are processed in list order. Each insert shifts the later rows down, so an earlier
   * insert moves the rows that a later target index lands among. Any type other than AdsEntity or
   * AppLinkItem aborts with IllegalStateException.
   */
  private void insertAdditionalContent() {
    for (Object adContent : additionalContent) {
      if (adContent instanceof AdsEntity) {
        AdsEntity adsEntity = (AdsEntity) adContent;
        // An ad's position must lie between 0 and the current size. Example: position 12 with 10
        // rows throws IndexOutOfBoundsException.
        dataList.add(adsEntity.position(), adsEntity);
        notifyItemInserted(adsEntity.position());
      } else if (adContent instanceof AppLinkItem) {
        AppLinkItem appLinkItem = (AppLinkItem) adContent;
        int position = getAppLinkPosition(appLinkItem);
        // An app link is added only if its index is strictly below the size and no equal item is
        // already present. Example: with 10 rows, position 10 is skipped, while position 9 is
        // placed before the last row.
        boolean isExist =
            position < dataList.size() && !dataList.contains(appLinkItem);
        if (isExist) {
          dataList.add(position, appLinkItem);
        }
        notifyItemInserted(position);
      } else {
        throw new IllegalStateException("Invalid item type");
      }
    }
  }

  /**
   * Get position from app link item.
   *
   * @param item app link item.
   * @return position of the item.
   */
  public int getAppLinkPosition(AppLinkItem item) {
    // Each of the three app-link types stores its own position. Any other AppLinkItem subtype
    // throws IllegalStateException.
    if (item instanceof ItemAppLinkText) {
      return ((ItemAppLinkText) item).position();
    } else if (item instanceof ItemAppLinkVideo) {
      return ((ItemAppLinkVideo) item).position();
    } else if (item instanceof ItemAppLinkTrending) {
      return ((ItemAppLinkTrending) item).position();
    } else {
      throw new IllegalStateException("Invalid app link type");
    }
  }

  /**
   * Compares the item with the app-link entries of additionalContent by id, ignoring case, and
   * skips other entries. The item is cast to AppLinkItem as soon as the first app-link entry is
   * met, so the caller must pass an app link.
   */
  public boolean checkExistingAdditionalContent(Object item) {
    boolean exist = false;
    for (Object content : additionalContent) {
      if (content instanceof AppLinkItem) {
        AppLinkItem appLinkContent = (AppLinkItem) content;
        AppLinkItem appLinkItem = (AppLinkItem) item;
        if (AppLinkHelper.getIdFromAppLink(appLinkContent)
            .equalsIgnoreCase(AppLinkHelper.getIdFromAppLink(appLinkItem))) {
          exist = true;
          break;
        }
      }
    }
    return exist;
  }

  /**
   * Applies the same id rule to the displayed rows, so it finds app links already merged into
   * dataList.
   */
  public boolean checkExistingAdditionalContentInList(Object item) {
    boolean exist = false;
    for (Object content : dataList) {
      if (content instanceof AppLinkItem) {
        AppLinkItem appLinkContent = (AppLinkItem) content;
        AppLinkItem appLinkItem = (AppLinkItem) item;
        if (AppLinkHelper.getIdFromAppLink(appLinkContent)
            .equalsIgnoreCase(AppLinkHelper.getIdFromAppLink(appLinkItem))) {
          exist = true;
          break;
        }
      }
    }
    return exist;
  }

  /**
   * Scans additionalContent with the same id rule as checkExistingAdditionalContent, so the two
   * return the same answer for the same item.
   */
  public boolean checkExistingAdditionalContentInCache(Object item) {
    boolean exist = false;
    for (Object content : additionalContent) {
      if (content instanceof AppLinkItem) {
        AppLinkItem appLinkContent = (AppLinkItem) content;
        AppLinkItem appLinkItem = (AppLinkItem) item;
        if (AppLinkHelper.getIdFromAppLink(appLinkContent)
            .equalsIgnoreCase(AppLinkHelper.getIdFromAppLink(appLinkItem))) {
          exist = true;
          break;
        }
      }
    }
    return exist;
  }

  /**
   * Appends ItemStreamArticle and VideoResponse entries to the end of cacheData, keeping their
   * order, and drops every other type. It does not clear the cache; both swap methods clear it
   * first.
   */
  public void cacheDataList(Collection<?> dataset) {
    for (Object item : dataset) {
      if (item instanceof ItemStreamArticle) {
        cacheData.add(cacheData.size(), item);
      } else if (item instanceof VideoResponse) {
        cacheData.add(cacheData.size(), item);
      }
    }
  }

  /**
   * Gives the index among cached articles and videos, ignoring merged extras, or -1 when the cache
   * is empty or the object is absent. Example: for a stream of articles with an ad inserted at
   * index 1, the article at dataList index 2 has original position 1.
   */
  public int getOriginalPosition(Object object) {
    return cacheData.size() <= 0 ? -1 : cacheData.indexOf(object);
  }

  /**
   * Same as swapData but for video lists, and additional content is not merged.
   */
  public void swapVideoData(List<VideoResponse> dataset) {
    endOfStream = false;
    dataList.clear();
    cacheData.clear();
    if (dataset != null) {
      dataList.addAll(dataset);
      cacheDataList(dataset);
    }
    notifyDataSetChanged();
  }

  public static class Holder extends RecyclerView.ViewHolder {

    /**
     * Inflates into the parent without attaching, since RecyclerView attaches item views itself.
     */
    public Holder(int layoutRes, ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }
  }

  public static class ProgressViewHolder extends Holder {

    /**
     * TYPE_FULL makes the container fill the parent; any other value keeps the full width but
     * wraps the height.
     */
    public static final int TYPE_FULL = 0;
    public static final int TYPE_SMALL = 1;

    @Bind(R.id.progress_bar_horizontal) ProgressBar progressBar;
    @Bind(R.id.progress_bar_container) LinearLayout container;

    public ProgressViewHolder(ViewGroup parent) {
      super(R.layout.item_progress_bar, parent);
      ButterKnife.bind(this, itemView);
    }

    public void setProgressBarType(int type) {
      LinearLayout.LayoutParams params;
      if (type == TYPE_FULL) {
        params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      } else {
        params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
      container.setLayoutParams(params);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden row takes no space.
     */
    public void hide() {
      itemView.setVisibility(View.GONE);
    }

    public void show() {
      itemView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Placeholder returned by getObject for positions without data.
   */
  public static class EmptyObject {

  }
}
