/*
 * Shows a text-only article row with a title, an excerpt, a source line and a favorite toggle,
 * with fields bound once inflation finishes. populate copies an article's fields into the views
 * and shows or hides the source line by whether a source exists. The single setters allow the same
 * views to be updated one at a time.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;

import id.co.privelor.android.ui.trending.model.ItemArticle;

public class ArticleItemWithoutImage extends FrameLayout {

  @Bind(R.id.title) ArticleTitleView titleView;
  @Bind(R.id.excerpt) TextView excerptView;
  @Bind(R.id.source) ArticleSourceView sourceView;
  @Bind(R.id.favorite) CompoundButton favoriteButton;
  @Bind(R.id.divider) View divider;

  public ArticleItemWithoutImage(Context context) {
    this(context, null);
  }

  public ArticleItemWithoutImage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The fields stay null until this bind, so the setters and populate can only be used after
   * inflation has finished.
   */
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  public void setExcerpt(String excerptStr) {
    excerptView.setText(excerptStr);
  }

  public void setTitle(String titleStr) {
    titleView.setArticleTitle(titleStr);
  }

  /**
   * The time is shown after the name only when timestamp is above 0; see
   * ArticleSourceView.populate.
   */
  public void setSource(String sourceStr, long timestamp) {
    sourceView.populate(sourceStr, timestamp);
  }

  public void setTitleColor(int titleColor) {
    titleView.setTitleColor(titleColor);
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

  /**
   * When there is no source, the source line is hidden.
   */
  public void populate(ItemArticle item) {
    // The excerpt, title and favorite state are set for every item; only the source line depends
    // on the source being present.
    setExcerpt(item.excerpt());
    setTitle(item.title());
    setFavorited(item.favorited());

    ItemArticle.Source source = item.source();
    if (source != null) {
      sourceView.setVisibility(VISIBLE);
      setSource(source.name(), item.timestamp());
    } else {
      sourceView.setVisibility(GONE);
    }
  }

  /**
   * The null check has no effect after a normal bind, because the divider is bound as required
   * here.
   */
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
}
