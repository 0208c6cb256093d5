/*
 * Shows an article title with an optional axis-name label above or beside it. The constructor
 * inflates the layout, binds the two text views and adds the layout as a child. After that the
 * setters change the text, visibility, line count and color. getMeasuredTitleHeight is used by
 * ArticleItem to work out how tall the title block is at a given width.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class ArticleTitleView extends FrameLayout {

  @Bind(R.id.title) TextView articleTitle;
  @Bind(R.id.articleAxisName) TextView articleAxisName;

  public ArticleTitleView(Context context) {
    this(context, null);
  }

  public ArticleTitleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ArticleTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArticleTitleView);

    // The styled color is applied to the axis-name label, not to the title.
    ColorStateList textColor = typedArray.getColorStateList(0);

    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout is inflated without attaching, bound through the layout view, and only then added
    // as this view's child.
    View layout = inflater.inflate(R.layout.view_article_title, this, false);
    ButterKnife.bind(this, layout);
    addView(layout);

    if (textColor != null) {
      articleAxisName.setTextColor(textColor);
    }
    typedArray.recycle();
  }

  public void setArticleTitle(String title) {
    articleTitle.setText(title);
  }

  public void setArticleAxisName(String axisName) {
    articleAxisName.setText(axisName);
  }

  public void setAxisVisibility(int visibilty) {
    articleAxisName.setVisibility(visibilty);
  }

  public void setMaxLine(int maxLine) {
    articleTitle.setMaxLines(maxLine);
  }

  /** Applies the color that the given theme attribute resolves to. */
  public void setTitleColor(int titleColor) {
    TypedValue typedValue = new TypedValue();
    Resources.Theme theme = getContext().getTheme();
    // titleColor is a theme attribute id, not a color. Its resolved data is used as the color,
    // which holds only when the attribute resolves to a color value.
    theme.resolveAttribute(titleColor, typedValue, true);
    int color = typedValue.data;
    articleTitle.setTextColor(color);
  }

  public int getMeasuredTitleHeight(int imageWidth) {
    // The title is measured with its width capped at imageWidth and no height limit, so the value
    // returned is the height of the wrapped title.
    int widthSpec = MeasureSpec.makeMeasureSpec(imageWidth, MeasureSpec.AT_MOST);
    int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

    articleTitle.measure(widthSpec, heightSpec);
    return articleTitle.getMeasuredHeight();
  }
}
