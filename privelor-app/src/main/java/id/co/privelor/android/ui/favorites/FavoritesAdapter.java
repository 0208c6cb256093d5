/*
 * Holds the rows in RecyclerViewLoader's dataList together with its endOfStream flag. setArticles
 * replaces them for a first page, addArticles appends later pages, and removeArticle drops a
 * single row after an unfavourite. The loading row sits just past the last article, at index
 * dataList.size(), and endOfStream decides whether it is shown. Row clicks go out through Listener
 * with the row's position at click time.
 */
package id.co.privelor.android.ui.favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.response.ItemStreamArticle;
import id.co.privelor.android.ui.stream.RecyclerViewLoader;
import id.co.privelor.android.ui.widget.ArticleItem;
import id.co.privelor.android.ui.widget.ArticleItemWithoutImage;

import java.util.List;

/**
 * Favourite articles, one row each, and the loading row after the last one. An article with a
 * thumbnail uses the image row when images are shown; any other article uses the text-only row.
 */
class FavoritesAdapter extends RecyclerViewLoader<RecyclerView.ViewHolder> {

  /**
   * View types: getItemViewType picks one per position and onCreateViewHolder builds the matching
   * holder.
   */
  private static final int TYPE_ARTICLE = 0;
  private static final int TYPE_ARTICLE_WITHOUT_IMAGE = 1;
  private static final int TYPE_PROGRESS = 2;

  interface Listener {
    void onArticleClick(ItemStreamArticle article, int position);

    void onUnfavoriteClick(ItemStreamArticle article, int position);
  }

  private final Listener listener;
  /**
   * Not final: setShowImage changes it and rebinds every row, since the row type depends on it.
   */
  private boolean showImage;

  FavoritesAdapter(Listener listener, boolean showImage) {
    this.listener = listener;
    this.showImage = showImage;
  }

  /**
   * Replaces the rows with a first page.
   */
  void setArticles(List<ItemStreamArticle> articles, boolean endOfStream) {
    dataList.clear();
    dataList.addAll(articles);
    // endOfStream decides whether the loading row is shown when it is bound.
    this.endOfStream = endOfStream;
    notifyDataSetChanged();
  }

  void addArticles(List<ItemStreamArticle> articles, boolean endOfStream) {
    dataList.addAll(articles);
    this.endOfStream = endOfStream;
    notifyDataSetChanged();
  }

  /**
   * Removes the article's row; returns false when it is not listed.
   */
  boolean removeArticle(long articleId) {
    for (int i = 0; i < dataList.size(); i++) {
      // dataList holds Objects, so each entry is cast; only the first row with a matching id is
      // removed.
      if (((ItemStreamArticle) dataList.get(i)).id() == articleId) {
        dataList.remove(i);
        // notifyItemRemoved shifts the rows below instead of rebinding all of them.
        notifyItemRemoved(i);
        return true;
      }
    }
    return false;
  }

  int getArticleCount() {
    // Counts articles only; the loading row is not in dataList.
    return dataList.size();
  }

  void setShowImage(boolean showImage) {
    this.showImage = showImage;
    notifyDataSetChanged();
  }

  @Override public int getItemViewType(int position) {
    // With 3 articles, positions 0 to 2 are article rows and position 3 is the loading row.
    if (position == dataList.size()) {
      return TYPE_PROGRESS;
    }
    ItemStreamArticle article = (ItemStreamArticle) dataList.get(position);
    // The image row needs images turned on, a thumbnail and its url; with any of these missing,
    // the text-only row is used.
    if (showImage && article.thumbnail() != null && article.thumbnail().url != null) {
      return TYPE_ARTICLE;
    }
    return TYPE_ARTICLE_WITHOUT_IMAGE;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case TYPE_PROGRESS:
        return new ProgressViewHolder(parent);
      case TYPE_ARTICLE:
        return new Holder(R.layout.article_item, parent);
      // default also catches TYPE_ARTICLE_WITHOUT_IMAGE.
      default:
        return new Holder(R.layout.article_item_without_image, parent);
    }
  }

  @Override
  public void onBindViewHolders(final RecyclerView.ViewHolder holder, Object object, int position) {
    if (holder instanceof ProgressViewHolder) {
      ProgressViewHolder progressHolder = (ProgressViewHolder) holder;
      // A full-size progress bar shows while there are no articles yet, and a small one below
      // existing rows.
      progressHolder.setProgressBarType(dataList.isEmpty()
          ? ProgressViewHolder.TYPE_FULL : ProgressViewHolder.TYPE_SMALL);
      // Once the last page is in, the loading row stays but is hidden.
      if (endOfStream) {
        progressHolder.hide();
      } else {
        progressHolder.show();
      }
      return;
    }

    // For article rows the bound object is the ItemStreamArticle at this position.
    final ItemStreamArticle article = (ItemStreamArticle) object;
    View.OnClickListener openListener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Read at click time: rows above may have been removed since this one was bound.
        listener.onArticleClick(article, holder.getAdapterPosition());
      }
    };
    View.OnClickListener favoriteListener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onUnfavoriteClick(article, holder.getAdapterPosition());
      }
    };

    if (holder.itemView instanceof ArticleItem) {
      ArticleItem item = (ArticleItem) holder.itemView;
      item.populate(article, true, 1);
      item.setOnClickListener(openListener);
      item.setOnFavoritedListener(favoriteListener);
    } else {
      ArticleItemWithoutImage item = (ArticleItemWithoutImage) holder.itemView;
      item.setTitle(article.title());
      // A missing source shows an empty name next to the timestamp.
      item.setSource(article.source() != null ? article.source().name : "", article.timestamp());
      item.setExcerpt(article.excerpt());
      // Every listed article is a favourite, so the row is always marked as favourited.
      item.setFavorited(true);
      item.setOnClickListener(openListener);
      item.setOnFavoritedListener(favoriteListener);
    }
  }
}
