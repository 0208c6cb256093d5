/*
 * Footer for an articles list that shows a line of text and a loading indicator inside a frame;
 * callers set the text, toggle the indicator and adjust the text's right padding.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.talrabex.privelor.R;

public final class ArticlesListViewFooterView extends FrameLayout {
  TextView textView;
  View loadingView;

  public ArticlesListViewFooterView(Context context) {
    this(context, null /* attrs */);
  }

  public ArticlesListViewFooterView(Context context, AttributeSet attrs) {
    this(context, attrs, 0 /* defStyle */);
  }

  public ArticlesListViewFooterView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    View view = LayoutInflater.from(context).inflate(R.layout.view_articles_list_footer, this, false);
    ButterKnife.inject(this, view);
    addView(view);
  }

  public void setText(String text) {
    textView.setText(text);
  }

  public void setShowLoading(boolean showLoading) {
    if (showLoading) {
      loadingView.setVisibility(VISIBLE);
    } else {
      // GONE rather than INVISIBLE, so the hidden indicator takes no space in the layout.
      loadingView.setVisibility(GONE);
    }
  }

  public void setRightPadding(int padding) {
    // Only the right padding changes; the current left, top and bottom paddings are passed back
    // unchanged.
    textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), padding,
        textView.getPaddingBottom());
  }
}
