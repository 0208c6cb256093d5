/*
 * Base for the article card views. It reads two boolean XML attributes once in the constructor and
 * exposes them to subclasses. It also declares the setters every card implements, so callers can
 * fill any variant the same way.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talrabex.privelor.R;

public abstract class BaseArticleInnerView extends FrameLayout {
  private boolean imageEnabled;
  private boolean favoriteEnabled;

  protected BaseArticleInnerView(Context context) {
    this(context, null);
  }

  protected BaseArticleInnerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  protected BaseArticleInnerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Both flags default to enabled when the attribute is not set.
    TypedArray array =
        context.obtainStyledAttributes(attrs, R.styleable.BaseArticleInnerView);
    // Index 1 is read as the image flag and index 0 as the favorite flag; subclass constructors
    // read both after super returns.
    imageEnabled = array.getBoolean(1, true);
    favoriteEnabled = array.getBoolean(0, true);
    // Recycled right after reading, so the array must not be touched later.
    array.recycle();
  }

  protected boolean isImageEnabled() {
    return imageEnabled;
  }

  protected boolean isFavoriteEnabled() {
    return favoriteEnabled;
  }

  public abstract void setArticleTitle(String title);

  public abstract void setArticleDescription(String description);

  public abstract void setArticleImage(String imageUrl);

  public abstract void setSourceName(String name);

  public abstract void setSourceIcon(String imageUrl);

  public abstract void setFavorite(boolean isFavorite);

  public abstract void setOnFavoriteClickListener(OnClickListener listener);

  public abstract void showImage();

  public abstract void hideImage();

  public abstract void hideFavorite();

  public abstract void showBadge();
}
