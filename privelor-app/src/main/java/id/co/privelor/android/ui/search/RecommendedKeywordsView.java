/*
 * Shows each keyword as an inflated TextView and reports taps, with that keyword, to a
 * KeywordsClickListener read at tap time. The listener may therefore be set after populate, and
 * taps are ignored while it is null.
 */
package id.co.privelor.android.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import id.co.privelor.android.R;

import java.util.List;

public final class RecommendedKeywordsView extends LinearLayout {
  private KeywordsClickListener clickListener;

  public RecommendedKeywordsView(Context context) {
    this(context, null);
  }

  public RecommendedKeywordsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Appends one view per keyword, in list order, without removing earlier children.
   */
  public void populate(List<String> keywords) {
    for (final String keyword : keywords) {
      // Inflating against this parent without attaching keeps the parent's layout params, and
      // addView then attaches the view.
      TextView keywordView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_keyword, this, false);
      keywordView.setText(keyword);
      keywordView.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View view) {
          if (clickListener != null) {
            clickListener.onKeywordClick(view, keyword);
          }
        }
      });
      addView(keywordView);
    }
  }

  public void setKeywordsClickListener(KeywordsClickListener listener) {
    this.clickListener = listener;
  }
}
