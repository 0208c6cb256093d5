/*
 * Builds one inflated RecentKeywordsItem row per keyword and forwards each row's tap or remove
 * tap, with that row's keyword, to a RecentKeywordsClickListener. Each handler reads the listener
 * field at tap time, so the listener may be set before or after populate. While it is null, taps
 * are ignored.
 */
package id.co.privelor.android.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import id.co.privelor.android.R;

import java.util.List;

public final class RecentKeywordsView extends LinearLayout {
  private RecentKeywordsClickListener clickListener;

  public RecentKeywordsView(Context context) {
    this(context, null);
  }

  public RecentKeywordsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Appends rows without clearing existing children, so calling it twice shows each keyword twice.
   * An empty list adds nothing.
   */
  public void populate(List<String> keywords) {
    for (int i = 0; i < keywords.size(); i++) {
      final String keyword = keywords.get(i);
      RecentKeywordsItem keywordsItem =
          (RecentKeywordsItem) LayoutInflater.from(getContext()).inflate(R.layout.item_recent_keywords, this, false);
      keywordsItem.setText(keyword);
      keywordsItem.setClickListener(new RecentKeywordsItem.RecentItemClickListener() {
        @Override public void onClick(View view) {
          if (clickListener != null) {
            clickListener.onKeywordClick(view, keyword);
          }
        }

        @Override public void onRemove(View view) {
          if (clickListener != null) {
            clickListener.onRemoveClick(view, keyword);
          }
        }
      });
      addView(keywordsItem);
    }
  }

  public void setKeywordsClickListener(RecentKeywordsClickListener listener) {
    this.clickListener = listener;
  }
}
