/*
 * Renders an article card from the second layout variant, following the same flow as the other
 * variants. The base constructor reads the image and favorite flags. This constructor then
 * inflates and binds the children and applies those flags as visibility. The setters write caller
 * data into the bound views, load images through Picasso, and forward the source name and icon to
 * the nested meta view. The description limits itself to the lines that fit, computed once after
 * layout.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.squareup.picasso.Picasso;

public class ArticleInnerView2 extends BaseArticleInnerView {
  private final ImageView image;
  private final TextView title;
  final TextView description;
  private final ArticleMetaView meta;
  private final ImageView favoriteIcon;
  private final ImageView badge;

  /**
   * Assigned by ButterKnife.inject in the constructor and used only as the target of the favorite
   * click listener.
   */
  View favoriteContainer;

  public ArticleInnerView2(Context context) {
    this(context, null);
  }

  public ArticleInnerView2(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ArticleInnerView2(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Inflated with attachToRoot false and added by hand; this must happen before inject(this), so
    // that the required favorite container can be found.
    addView(LayoutInflater.from(context).inflate(R.layout.view_article_inner_2, this, false));
    ButterKnife.inject(this);

    image = ButterKnife.findById(this, R.id.article_image);
    title = ButterKnife.findById(this, R.id.article_title);
    description = ButterKnife.findById(this, R.id.article_content);
    meta = ButterKnife.findById(this, R.id.article_meta);
    favoriteIcon = ButterKnife.findById(this, R.id.article_favorite);
    badge = ButterKnife.findById(this, R.id.article_badge);

    // Visibility is applied only after every field is assigned, because these methods dereference
    // image and favoriteIcon.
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
  }

  @Override public void setArticleDescription(String text) {
    description.setVisibility(VISIBLE);
    description.setText(text);
    // The text view's height is zero until layout, so the max-line count waits for the next global
    // layout; a 90 px tall view with 30 px lines allows 3 lines, and any overflow is ellipsized at
    // the end.
    description.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            // Show as many lines as fit into the height the layout gave the text.
            int desiredHeight = description.getHeight() / description.getLineHeight();
            description.setMaxLines(desiredHeight);
            description.setEllipsize(TextUtils.TruncateAt.END);

            // Removing the listener makes the trim run once per call; below Jelly Bean only the
            // deprecated method name is available.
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
    // Shown even if the image flag hid it at construction; Picasso displays the placeholder until
    // the load completes.
    image.setVisibility(VISIBLE);

    Picasso //
        .with(getContext()) //
        .load(imageUrl) //
        .placeholder(R.drawable.article_image_placeholder)
        .into(image);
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

  @Override public void showBadge() {
    badge.setVisibility(VISIBLE);
  }
}
