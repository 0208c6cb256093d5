/*
 * Renders the third article card layout. Unlike the other variants, the title here also trims
 * itself to the lines that fit, and it is capped at three lines once an image has been set. The
 * hasImage flag ties setArticleImage to the title's layout callback and to showBadge, so call
 * order matters. setArticleImage must run before showBadge, and before the title's first layout
 * pass, for the image case to apply. As in the other variants, the constructor inflates, injects,
 * binds and then applies the XML image and favorite flags.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.squareup.picasso.Picasso;

public class ArticleInnerView3 extends BaseArticleInnerView {
  private final ImageView image;
  final TextView title;
  private final ArticleMetaView meta;
  private final ImageView favoriteIcon;
  final TextView description;
  private final LinearLayout textContainer;
  private final ImageView badge;

  View favoriteContainer;

  public ArticleInnerView3(Context context) {
    this(context, null);
  }

  public ArticleInnerView3(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ArticleInnerView3(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    addView(LayoutInflater.from(context).inflate(R.layout.view_article_inner_3, this, false));
    ButterKnife.inject(this);

    image = ButterKnife.findById(this, R.id.article_image);
    title = ButterKnife.findById(this, R.id.article_title);
    meta = ButterKnife.findById(this, R.id.article_meta);
    favoriteIcon = ButterKnife.findById(this, R.id.article_favorite);
    description = ButterKnife.findById(this, R.id.article_content);
    textContainer = ButterKnife.findById(this, R.id.article_text_container);
    badge = ButterKnife.findById(this, R.id.article_badge);

    if (isImageEnabled()) {
      showImage();
    } else {
      hideImage();
    }

    if (isFavoriteEnabled()) {
      showFavorite();
    } else {
      hideFavorite();
    }
  }

  /**
   * Becomes true only in setArticleImage and is never reset, so once an image has been set, this
   * card keeps the image behavior for later titles and badges.
   */
  boolean hasImage = false;

  @Override public void showImage() {
    image.setVisibility(VISIBLE);
  }

  @Override public void hideImage() {
    image.setVisibility(GONE);
  }

  public void showFavorite() {
    favoriteIcon.setVisibility(VISIBLE);
  }

  @Override public void hideFavorite() {
    favoriteIcon.setVisibility(GONE);
  }

  @Override public void setArticleTitle(String text) {
    title.setText(text);
    // The title's line count is computed after layout, when its height is known; 200 px of height
    // at 40 px per line gives 5 lines, cut to 3 if hasImage is true at that moment.
    title.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            int desiredHeight = title.getHeight() / title.getLineHeight();

            // A title next to an image shows at most three lines.
            if (hasImage && desiredHeight > 3) {
              desiredHeight = 3;
            }

            title.setMaxLines(desiredHeight);
            title.setEllipsize(TextUtils.TruncateAt.END);

            // The listener runs once: it removes itself so later layouts keep the limit, using the
            // deprecated removal on platforms before Jelly Bean.
            if (Build.VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
              //noinspection deprecation
              title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
              title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
          }
        });
  }

  @Override public void setArticleDescription(String text) {
    description.setVisibility(VISIBLE);
    description.setText(text);
    // The description gets the same lazy trim with no cap: 120 px of height over 40 px lines
    // allows 3 lines.
    description.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            // Show as many lines as fit into the height the layout gave the text.
            int desiredHeight = description.getHeight() / description.getLineHeight();
            description.setMaxLines(desiredHeight);
            description.setEllipsize(TextUtils.TruncateAt.END);

            if (Build.VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
              //noinspection deprecation
              description.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
              description.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
          }
        });
  }

  @Override public void setArticleImage(String imageUrl) {
    image.setVisibility(VISIBLE);

    Picasso //
        .with(getContext()) //
        .load(imageUrl) //
        .placeholder(R.drawable.article_image_placeholder)
        .into(image);

    // Set after the load is queued, so a title laid out afterwards and a later showBadge both see
    // that the card has an image.
    hasImage = true;
  }

  @Override public void setSourceName(String name) {
    meta.setSourceName(name);
  }

  @Override public void setSourceIcon(String imageUrl) {
    meta.setSourceIcon(imageUrl);
  }

  @Override public void setFavorite(boolean isFavorite) {
    if (isFavorite) {
      favoriteIcon.setImageResource(R.drawable.ic_article_favorite_on);
    } else {
      favoriteIcon.setImageResource(R.drawable.ic_article_favorite_off);
    }
  }

  @Override public void setOnFavoriteClickListener(OnClickListener listener) {
    favoriteContainer.setOnClickListener(listener);
  }

  public void setTitleWeight(int weight) {
    // Requires the title's parent to be a LinearLayout, since the params are cast; the new weight
    // takes effect when the params are set back.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title.getLayoutParams();
    params.weight = weight;
    title.setLayoutParams(params);
  }

  @Override public void showBadge() {
    badge.setVisibility(VISIBLE);

    // Without an image, the badge gets its own drawable and the title's right margin becomes the
    // badge margin dimension, which again requires LinearLayout params; with an image, only the
    // visibility changes.
    if (!hasImage) {
      badge.setImageResource(R.drawable.ic_article_badge);
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title.getLayoutParams();
      params.rightMargin = getResources().getDimensionPixelSize(R.dimen.article_badge_margin);
      title.setLayoutParams(params);
    }
  }
}
