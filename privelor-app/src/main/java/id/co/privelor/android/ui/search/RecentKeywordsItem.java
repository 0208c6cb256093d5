/*
 * A row view that shows one keyword and turns taps on the whole row, and on its remove control,
 * into calls on a single RecentItemClickListener. Its child views are bound only once inflation
 * finishes, so setClickListener and setText work only on an inflated row.
 */
package id.co.privelor.android.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class RecentKeywordsItem extends LinearLayout {
  public interface RecentItemClickListener {
    void onClick(View view);
    void onRemove(View view);
  }

  @Bind(R.id.keyword) TextView keyword;
  @Bind(R.id.remove) View remove;

  private RecentItemClickListener clickListener;

  public RecentKeywordsItem(Context context) {
    this(context, null);
  }

  public RecentKeywordsItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  /**
   * The listener must be non-null, because both handlers call it without a check when tapped.
   */
  public void setClickListener(RecentItemClickListener listener) {
    this.clickListener = listener;
    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        clickListener.onClick(view);
      }
    });

    remove.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        clickListener.onRemove(view);
      }
    });
  }

  public void setText(String text) {
    keyword.setText(text);
  }
}
