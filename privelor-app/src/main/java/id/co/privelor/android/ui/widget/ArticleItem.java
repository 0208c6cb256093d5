/*
 * Shows one article row with a title, a source line, a thumbnail and a favorite toggle. Its child
 * views are bound after inflation, so no setter or populate call works before onFinishInflate has
 * run. Three populate overloads turn different article models into arguments for the one private
 * bindContent. That method hides the source line when there is no source and chooses a plain or a
 * resized, rounded thumbnail. The resized thumbnail's height comes from measuring the title and
 * source text beside it, so the source visibility has to be set before the image is loaded.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;

import id.co.privelor.android.data.kurioapi.model.response.ItemStreamArticle;
import id.co.privelor.android.data.kurioapi.model.response.SearchFeedResponse;
import id.co.privelor.android.ui.trending.model.ItemArticle;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;
import unnamed.StringUtils;

public class ArticleItem extends FrameLayout {

  @Bind(R.id.image) ImageView imageView;
  @Bind(R.id.title) ArticleTitleView titleView;
  @Bind(R.id.source) ArticleSourceView sourceView;
  @Bind(R.id.favorite) CompoundButton favoriteButton;
  /**
   * Bound as optional, so this can be null when the layout has no divider; the show and hide
   * methods check for that.
   */
  @Bind(R.id.divider) View divider;

  public ArticleItem(Context context) {
    this(context, null);
  }

  public ArticleItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  public void setTitleColor(int titleColor) {
    titleView.setTitleColor(titleColor);
  }

  public void setAxisName(String name) {
    titleView.setArticleAxisName(name);
  }

  public void setAxisVisibility(int visibilty) {
    titleView.setAxisVisibility(visibilty);
  }

  public void setSource(String prefix, String title, long timestamp) {
    sourceView.populate(title, timestamp);
  }

  public void setFavorited(boolean favorited) {
    favoriteButton.setChecked(favorited);
  }

  public void setOnFavoritedListener(OnClickListener clickListener) {
    favoriteButton.setOnClickListener(clickListener);
  }

  public boolean getFavorite() {
    return favoriteButton.isChecked();
  }

  public void hideDivider() {
    if (divider != null) {
      divider.setVisibility(GONE);
    }
  }

  public void showDivider() {
    if (divider != null) {
      divider.setVisibility(VISIBLE);
    }
  }

  /**
   * Always loads the resized thumbnail; data.source and data.thumbnail must be non-null or this
   * throws.
   */
  public void populate(SearchFeedResponse.Data data, boolean favorite) {
    bindContent(data.title, data.source.name, data.timestamp, data.thumbnail.url, favorite, true);
  }

  public void populate(ItemStreamArticle item, boolean favorite, int imageResized) {
    // Any non-zero value selects the resized, rounded load; 0 selects the plain fit-and-crop load.
    boolean isResize = imageResized != 0;
    // A labelled item passes timestamp 0, and ArticleSourceView shows the time only when the
    // timestamp is above 0, so its source line shows the name alone.
    if (item.label() != null) {
      bindContent(item.title(), item.source().name, 0L, item.thumbnail().url, favorite, isResize);
    } else {
      bindContent(item.title(), item.source().name, item.timestamp(), item.thumbnail().url, favorite,
          isResize);
    }
  }

  public void populate(ItemArticle itemArticle) {
    // A missing source is passed on as null, which makes bindContent hide the source line.
    if (itemArticle.source() != null) {
      bindContent(itemArticle.title(), itemArticle.source().name(), itemArticle.timestamp(),
          itemArticle.thumbnailUrl(), itemArticle.favorited(), true);
    } else {
      bindContent(itemArticle.title(), null, 0L, itemArticle.thumbnailUrl(),
          itemArticle.favorited(), true);
    }
  }

  /**
   * The source line's visibility is set before the image, because getMeasuredItemHeight, reached
   * through setResizedImage, reads that visibility to decide the thumbnail's height.
   */
  private void bindContent(String title, String source, long timestamp, String imageUrl,
      boolean favorite, boolean imageResize) {
    titleView.setArticleTitle(title);
    if (source != null) {
      sourceView.setVisibility(VISIBLE);
      sourceView.populate(source, timestamp);
    } else {
      sourceView.setVisibility(GONE);
    }

    if (imageResize) {
      setResizedImage(imageUrl);
    } else {
      setImage(imageUrl);
    }
    favoriteButton.setChecked(favorite);
  }

  private void setImage(String imageUrl) {
    // A null, empty or blank URL hides the image view with GONE instead of loading.
    if (imageUrl == null || StringUtils.isBlank(imageUrl)) {
      imageView.setVisibility(GONE);
    } else {
      imageView.setVisibility(VISIBLE);
      Picasso loader = Picasso.with(getContext());

      loader.load(imageUrl).fit().noFade().centerCrop().into(imageView);
    }
  }

  private void setResizedImage(String imageUrl) {
    if (imageUrl == null || StringUtils.isBlank(imageUrl)) {
      imageView.setVisibility(GONE);
    } else {
      imageView.setVisibility(VISIBLE);
      // The width comes from a dimension resource and the height from the measured text block, so
      // the thumbnail matches the height of the text beside it.
      int resizeWidth =
          getResources().getDimensionPixelOffset(R.dimen.list_item_thumbnail_width);
      Transformation transformation =
          new RoundedTransformationBuilder().cornerRadiusDp(3f).build();

      int resizeHeight = getMeasuredItemHeight();
      Picasso loader = Picasso.with(getContext());
      loader.load(imageUrl)
          .placeholder(R.drawable.placeholder_thumbnail)
          .resize(resizeWidth, resizeHeight)
          .centerCrop()
          .noFade()
          .transform(transformation)
          .into(imageView, new Callback() {
            @Override public void onSuccess() {
              // drop the placeholder background once the image is shown
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                imageView.setBackgroundDrawable(null);
              } else {
                // setBackground exists only from JELLY_BEAN, so older versions take the
                // setBackgroundDrawable branch above.
                imageView.setBackground(null);
              }
            }

            @Override public void onError() {
            }
          });
    }
  }

  /** Height of the text block beside the thumbnail, used as the thumbnail's height. */
  private int getMeasuredItemHeight() {
    // The text width is the screen width minus the thumbnail and three margins. Title and source
    // are measured at that width and added to the padding.
    int screenWidth = getResources().getDisplayMetrics().widthPixels;
    int margin = getResources().getDimensionPixelOffset(R.dimen.list_item_margin);
    int thumbnailWidth =
        getResources().getDimensionPixelOffset(R.dimen.list_item_thumbnail_width);
    // Example: screen 1080, thumbnail 300, margin 40 gives 1080 - 300 - 120 = 660 px for the text.
    int originImageWidth = screenWidth - thumbnailWidth - (margin * 3);
    int padding = getResources().getDimensionPixelOffset(R.dimen.list_item_padding);
    int offset = padding;
    int sourceNameHeight = 0;

    if (sourceView.getVisibility() == VISIBLE) {
      sourceNameHeight = sourceView.getMeasuredSourceNameHeight(originImageWidth);
      // With the source line shown, the padding counts three times; with it hidden, it counts once
      // and the source height stays 0.
      offset = padding * 3;
    }

    int titleHeight = titleView.getMeasuredTitleHeight(originImageWidth);
    // Example: source 40, title 120, padding 16 with the source shown gives 40 + 120 + 48 = 208
    // px.
    int originHeight = sourceNameHeight + titleHeight + offset;

    return originHeight;
  }
}
