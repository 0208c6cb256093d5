/*
 * Draws a divider drawable under every visible child of a RecyclerView, spanning the parent's
 * width between its left and right padding.
 */
package id.co.privelor.android.ui.mykurio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.support.v4.content.ContextCompat;
import id.co.privelor.android.R;

/**
 * Separating each item to be a line divider.
 */
public class LineDividerItemDecoration extends RecyclerView.ItemDecoration {

  private Drawable divider;

  public LineDividerItemDecoration(Context context) {
    // The drawable is loaded once and reused; each draw only moves its bounds.
    divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
  }

  @Override
  public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();

    int childCount = parent.getChildCount();
    for (int index = 0; index < childCount; index++) {
      View child = parent.getChildAt(index);

      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

      // The divider starts just below the child's bottom margin and is as tall as the drawable's
      // intrinsic height, e.g. child bottom 300, margin 8 and height 2 give a divider from 308 to
      // 310.
      int top = child.getBottom() + params.bottomMargin;
      int bottom = top + divider.getIntrinsicHeight();

      divider.setBounds(left, top, right, bottom);
      divider.draw(canvas);
    }
  }

}
