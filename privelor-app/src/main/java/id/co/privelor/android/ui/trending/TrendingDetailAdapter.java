/*
 * Feeds a RecyclerView with a paged list of trending items, each an article or a tweet, followed
 * by a loading row. appendItems grows the inherited dataList until an empty page sets endOfStream.
 * getItemViewType maps a position to a ViewType and hands over its ordinal. onCreateViewHolder
 * turns that ordinal into a layout, and onBindViewHolders casts the item view to the matching
 * widget and fills it. Article clicks, favorite taps and tweet clicks are passed to the
 * OnItemClickListener given at construction.
 */
package id.co.privelor.android.ui.trending;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.stream.RecyclerViewLoader;
import id.co.privelor.android.ui.trending.model.Attachment;
import id.co.privelor.android.ui.trending.model.AttachmentImage;
import id.co.privelor.android.ui.trending.model.AttachmentUrl;
import id.co.privelor.android.ui.trending.model.AttachmentVideo;
import id.co.privelor.android.ui.trending.model.Item;
import id.co.privelor.android.ui.trending.model.ItemArticle;
import id.co.privelor.android.ui.trending.model.ItemTwitter;
import id.co.privelor.android.ui.trending.widget.TwitterFourImagesWidget;
import id.co.privelor.android.ui.trending.widget.TwitterOneImageWidget;
import id.co.privelor.android.ui.trending.widget.TwitterThreeImagesWidget;
import id.co.privelor.android.ui.trending.widget.TwitterTwoImagesWidget;
import id.co.privelor.android.ui.trending.widget.TwitterVideoWidget;
import id.co.privelor.android.ui.trending.widget.TwitterWidget;
import id.co.privelor.android.ui.widget.ArticleItem;
import id.co.privelor.android.ui.widget.ArticleItemWithoutImage;

import java.util.List;

import unnamed.CrashReporter;

class TrendingDetailAdapter extends RecyclerViewLoader<RecyclerView.ViewHolder> {
  /**
   * Receives every click callback; each bound widget invokes it from its own click handler.
   */
  private final TrendingDetailAdapter.OnItemClickListener listener;
  /**
   * When true, articles get ARTICLE and the article_item layout; when false, they get
   * ARTICLE_WITH_EXCERPT and the article_item_without_image layout.
   */
  private boolean showExcerpts;

  TrendingDetailAdapter(TrendingDetailAdapter.OnItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * Appends one page. An empty page sets endOfStream, the adapter still refreshes so the loading
   * row can hide, and later calls return early without adding anything. A null list throws at
   * size().
   */
  public void appendItems(List<Item> incomingItems) {
    if (endOfStream) return;
    if (incomingItems.size() == 0) endOfStream = true;

    this.dataList.addAll(incomingItems);
    notifyDataSetChanged();
  }

  /**
   * Positions at or past the data size, such as the loading row, give null instead of throwing.
   */
  public Object getItem(int position) {
    if (position < dataList.size()) {
      return dataList.get(position);
    } else {
      return null;
    }
  }

  /**
   * Only the first attachment decides the kind of tweet. For images, the size of the whole
   * attachment list picks the layout: 2 attachments give TWITTER_TWO_IMAGES, and 5 give
   * TWITTER_FOUR_IMAGES. A null or empty list gives TWITTER_NO_ATTACHMENT, and an unknown first
   * attachment throws.
   */
  private ViewType getTwitterViewType(final ItemTwitter item) {
    ViewType viewType;
    List<Attachment> attachments = item.attachment();
    if (attachments == null) {
      viewType = ViewType.TWITTER_NO_ATTACHMENT;
    } else {
      if (attachments.isEmpty()) {
        viewType = ViewType.TWITTER_NO_ATTACHMENT;
      } else {
        Attachment attachment = attachments.get(0);
        if (attachment instanceof AttachmentUrl) {
          viewType = ViewType.TWITTER_URL;
        } else if (attachment instanceof AttachmentImage) {
          switch (attachments.size()) {
            case 1:
              viewType = ViewType.TWITTER_ONE_IMAGE;
              break;
            case 2:
              viewType = ViewType.TWITTER_TWO_IMAGES;
              break;
            case 3:
              viewType = ViewType.TWITTER_THREE_IMAGES;
              break;
            default:
              // Reached for four or more attachments, since an empty list was handled above.
              viewType = ViewType.TWITTER_FOUR_IMAGES;
              break;
          }
        } else if (attachment instanceof AttachmentVideo) {
          viewType = ViewType.TWITTER_VIDEO;
        } else {
          throw new IllegalStateException("Unknown attachment type.");
        }
      }
    }
    return viewType;
  }

  @Override public int getItemViewType(int position) {
    ViewType viewType;
    // The position just past the last item is the loading row. It must be tested before
    // dataList.get, which would be out of range there.
    if (position == dataList.size()) {
      viewType = ViewType.LOADING_PROGRESS;
    } else {
      Item item = (Item) dataList.get(position);
      if (item instanceof ItemArticle) {
        if (showExcerpts) {
          viewType = ViewType.ARTICLE;
        } else {
          viewType = ViewType.ARTICLE_WITH_EXCERPT;
        }
      } else if (item instanceof ItemTwitter) {
        viewType = getTwitterViewType((ItemTwitter) item);
      } else {
        throw new IllegalStateException("Unknown item.");
      }
    }
    // The ordinal is turned back into the enum with values() in both onCreateViewHolder and
    // onBindViewHolders, so all three depend on the same enum order.
    return viewType.ordinal();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Throws if viewType is not a valid ordinal of ViewType.
    ViewType type = ViewType.values()[viewType];
    Holder holder;
    switch (type) {
      case LOADING_PROGRESS:
        holder = new ProgressViewHolder(parent);
        break;
      case ARTICLE:
        holder = new Holder(R.layout.article_item, parent);
        break;
      case ARTICLE_WITH_EXCERPT:
        holder = new Holder(R.layout.article_item_without_image, parent);
        break;
      case TWITTER_NO_ATTACHMENT:
        holder = new Holder(R.layout.twitter_widget, parent);
        break;
      // URL tweets reuse the one-image layout, and binding treats them as TwitterOneImageWidget.
      case TWITTER_URL:
        holder = new Holder(R.layout.twitter_one_image_widget, parent);
        break;
      case TWITTER_ONE_IMAGE:
        holder = new Holder(R.layout.twitter_one_image_widget, parent);
        break;
      case TWITTER_TWO_IMAGES:
        holder = new Holder(R.layout.twitter_two_images_widget, parent);
        break;
      case TWITTER_THREE_IMAGES:
        holder = new Holder(R.layout.twitter_three_images_widget, parent);
        break;
      case TWITTER_FOUR_IMAGES:
        holder = new Holder(R.layout.twitter_four_images_widget, parent);
        break;
      case TWITTER_VIDEO:
        holder = new Holder(R.layout.twitter_video_widget, parent);
        break;
      // An unlisted type is reported as a non-fatal crash and gets the plain tweet layout instead
      // of failing.
      default:
        CrashReporter.logNonFatalCrash("Illegal view type");
        holder = new Holder(R.layout.twitter_widget, parent);
    }
    return holder;
  }

  @Override
  public void onBindViewHolders(RecyclerView.ViewHolder holder, Object model, int position) {
    // The type comes from the holder, not the model, so each itemView cast below matches the
    // layout inflated for that holder.
    ViewType type = ViewType.values()[holder.getItemViewType()];
    if (type == ViewType.LOADING_PROGRESS) {
      ProgressViewHolder progressHolder = (ProgressViewHolder) holder;

      // Type 0 is used while nothing has loaded yet, and type 1 is used below existing items.
      if (dataList.size() == 0) {
        progressHolder.setProgressBarType(0);
      } else {
        progressHolder.setProgressBarType(1);
      }

      // Once the stream has ended, the row stays in place but the progress indicator is hidden.
      if (endOfStream) {
        progressHolder.hide();
      } else {
        progressHolder.show();
      }
    } else {
      // Final so the anonymous click listeners below can capture it.
      final Item item = (Item) dataList.get(position);
      switch (type) {
        case ARTICLE:
          bindArticle((ArticleItem) holder.itemView, position);
          break;
        case ARTICLE_WITH_EXCERPT:
          bindArticleWithoutImage((ArticleItemWithoutImage) holder.itemView, position);
          break;
        case TWITTER_NO_ATTACHMENT:
          // Each tweet case follows the same steps: cast to the widget inflated for its type,
          // populate it, then report clicks with the captured tweet.
          TwitterWidget widget = (TwitterWidget) holder.itemView;
          widget.populate((ItemTwitter) item);
          widget.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              listener.onTwitterClicked((ItemTwitter) item);
            }
          });
          break;
        // TWITTER_URL falls through, because it shares the one-image widget.
        case TWITTER_URL:
        case TWITTER_ONE_IMAGE:
          TwitterOneImageWidget oneImageWidget = (TwitterOneImageWidget) holder.itemView;
          oneImageWidget.populate((ItemTwitter) item);
          oneImageWidget.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              listener.onTwitterClicked((ItemTwitter) item);
            }
          });
          break;
        case TWITTER_TWO_IMAGES:
          TwitterTwoImagesWidget twoImagesWidget = (TwitterTwoImagesWidget) holder.itemView;
          twoImagesWidget.populate((ItemTwitter) item);
          twoImagesWidget.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              listener.onTwitterClicked((ItemTwitter) item);
            }
          });
          break;
        case TWITTER_THREE_IMAGES:
          TwitterThreeImagesWidget threeImagesWidget = (TwitterThreeImagesWidget) holder.itemView;
          threeImagesWidget.populate((ItemTwitter) item);
          threeImagesWidget.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              listener.onTwitterClicked((ItemTwitter) item);
            }
          });
          break;
        case TWITTER_FOUR_IMAGES:
          TwitterFourImagesWidget fourImagesWidget = (TwitterFourImagesWidget) holder.itemView;
          fourImagesWidget.populate((ItemTwitter) item);
          fourImagesWidget.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              listener.onTwitterClicked((ItemTwitter) item);
            }
          });
          break;
        case TWITTER_VIDEO:
          TwitterVideoWidget videoWidget = (TwitterVideoWidget) holder.itemView;
          videoWidget.populate((ItemTwitter) item);
          videoWidget.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              listener.onTwitterClicked((ItemTwitter) item);
            }
          });
          break;
      }
    }
  }

  /**
   * Fetches the article again by position. A click reports the article with the position captured
   * at bind time, while a favorite tap reports only the article.
   */
  private void bindArticle(ArticleItem dataView, final int position) {
    final ItemArticle article = (ItemArticle) dataList.get(position);
    dataView.populate(article);

    dataView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onArticleClicked(article, position);
      }
    });
    dataView.setOnFavoritedListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onArticleFavorited(article);
      }
    });
  }

  /**
   * Same wiring as bindArticle, for the layout that has no image.
   */
  private void bindArticleWithoutImage(ArticleItemWithoutImage itemView, final int position) {
    final ItemArticle article = (ItemArticle) dataList.get(position);
    itemView.populate(article);
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onArticleClicked(article, position);
      }
    });
    itemView.setOnFavoritedListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onArticleFavorited(article);
      }
    });
  }

  /**
   * Replaces every article whose id matches with a rebuilt copy carrying the new favorited flag,
   * at the same index. Removing and then inserting at i keeps the list size, so the loop index
   * stays valid. Tweets are skipped, and duplicate ids are all updated.
   */
  public void updateFavorited(long articleId, boolean isFavorite) {

    for (int i = 0; i < dataList.size(); i++) {
      Item item = (Item) dataList.get(i);
      if (item instanceof ItemArticle) {
        ItemArticle article = (ItemArticle) item;
        if (article.id() == articleId) {
          ItemArticle updateArticle = article.toBuilder().favorited(isFavorite).build();
          dataList.remove(i);
          dataList.add(i, updateArticle);
        }
      }
    }

    // Refreshes the whole list even when no article matched.
    notifyDataSetChanged();
  }

  /**
   * Changes the view type of every article, so all rows are redrawn.
   */
  public void setShowExcerpts(boolean showExcerpts) {
    this.showExcerpts = showExcerpts;
    notifyDataSetChanged();
  }

  /**
   * Implemented by the owner of the adapter to handle item taps; the adapter calls it from click
   * handlers on the bound views.
   */
  interface OnItemClickListener {
    void onArticleClicked(ItemArticle article, int position);

    void onArticleFavorited(ItemArticle article);

    void onTwitterClicked(ItemTwitter item);
  }

}
