/*
 * A row of five page indicators for picking a page: the first and last entries carry text labels,
 * and the three middle ones are plain images. Each indicator's index in pageIndicators equals its
 * page position. A click reports that position and the previous active page to an optional
 * listener, then marks the clicked page active. setActivePage repaints every indicator as inactive
 * and the chosen one as active, and activePage is the only record of the selection.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrabex.privelor.util.Util;

import java.util.ArrayList;
import java.util.List;

public class PaginationView extends LinearLayout {
  OnPageClickListener pageClickListener;

  /**
   * Read once by the constructor to decide how many indicators to build; changing it later does
   * not add or remove views.
   */
  int pageCount = 5;
  int activePage = 0;

  private List<ImageView> pageIndicators = new ArrayList<>();
  private TextView leftTextView;
  private TextView rightTextView;

  public PaginationView(Context context) {
    this(context, null);
  }

  public PaginationView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PaginationView(final Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // 6 dp of padding on every side of the whole bar.
    int padding = Util.dpToPx(getResources(), 6);
    this.setPadding(padding, padding, padding, padding);
    setOrientation(LinearLayout.HORIZONTAL);
    setGravity(Gravity.CENTER);

    this.setBackgroundResource(com.talrabex.privelor.R.drawable.bg_pagination);

    // Spacing per indicator: half of 32 dp (16 dp) on each side, and for middle indicators a
    // quarter (8 dp) above and below.
    int defaultIndicatorPadding = Util.dpToPx(getResources(), 32);

    final LayoutInflater inflater = LayoutInflater.from(context);

    final View firstPageLayout = inflater.inflate(com.talrabex.privelor.R.layout.view_pagination_first, this, false);
    firstPageLayout.setPadding(defaultIndicatorPadding / 2, 0, defaultIndicatorPadding / 2, 0);
    leftTextView = (TextView) firstPageLayout.findViewById(com.talrabex.privelor.R.id.text);
    // Becomes index 0 in pageIndicators; the image id comes from the imported support R, not the
    // app's R.
    pageIndicators.add((ImageView) firstPageLayout.findViewById(R.id.image));
    addView(firstPageLayout);
    firstPageLayout.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (pageClickListener != null) {
          pageClickListener.onPageClick(v, 0, activePage);
        }
        setActivePage(0);
      }
    });

    // With pageCount 5 this runs for i = 0, 1, 2, creating pages 1 to 3 between the first and last
    // entries.
    for (int i = 0; i < pageCount - 2; i++) {
      // Copied into a final local so each click listener keeps its own page number.
      final int page = i + 1;
      ImageView indicator = (ImageView) inflater.inflate(com.talrabex.privelor.R.layout.view_pagination_indicator, this, false);
      indicator.setPadding(defaultIndicatorPadding / 2, defaultIndicatorPadding / 4,
          defaultIndicatorPadding / 2, defaultIndicatorPadding / 4);
      pageIndicators.add(indicator);
      this.addView(indicator);
      indicator.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          if (pageClickListener != null) {
            // The listener sees activePage before it is updated, so it can tell the old page from
            // the new one.
            pageClickListener.onPageClick(v, page, activePage);
          }
          setActivePage(page);
        }
      });
    }

    final View lastPageLayout = inflater.inflate(com.talrabex.privelor.R.layout.view_pagination_last, this, false);
    lastPageLayout.setPadding(defaultIndicatorPadding / 2, 0, defaultIndicatorPadding / 2, 0);
    rightTextView = (TextView) lastPageLayout.findViewById(com.talrabex.privelor.R.id.text);
    pageIndicators.add((ImageView) lastPageLayout.findViewById(R.id.image));
    addView(lastPageLayout);
    lastPageLayout.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (pageClickListener != null) {
          pageClickListener.onPageClick(v, pageCount - 1, activePage);
        }
        // Reads pageCount at click time, so after setPageCount the last entry reports the new
        // count minus one.
        setActivePage(pageCount - 1);
      }
    });

    // Initialize with dummy text
    leftTextView.setText("Page 1");
    rightTextView.setText("Page 5");

    // Paints the initial state: page 0 active, all others inactive.
    setActivePage(0);
  }

  public void setActivePage(int position) {
    // Only the upper bound is checked; a negative position fails inside pageIndicators.get
    // instead.
    if (position > pageCount - 1) {
      throw new IndexOutOfBoundsException(
          "Trying to set position " + position + " as active while max position is " + (pageCount
              - 1));
    }

    for (ImageView view : pageIndicators) {
      view.setImageResource(com.talrabex.privelor.R.drawable.pagination_indicator_inactive);
    }
    pageIndicators.get(position).setImageResource(com.talrabex.privelor.R.drawable.pagination_indicator_active);

    activePage = position;
  }

  public void setOnPageClickListener(OnPageClickListener listener) {
    pageClickListener = listener;
  }

  public final int getPageCount() {
    return pageCount;
  }

  public final void setPageCount(int count) {
    // Clamped to the number of built indicators (5), so a larger count never lets setActivePage
    // reach an index the list does not hold.
    pageCount = Math.min(count, pageIndicators.size());
  }

  public void setLeftText(String text) {
    leftTextView.setText(text);
  }

  public void setRightText(String text) {
    rightTextView.setText(text);
  }

  public interface OnPageClickListener {
    void onPageClick(View view, int position, int activePosition);
  }
}
