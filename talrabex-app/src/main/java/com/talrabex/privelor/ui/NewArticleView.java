/*
 * A tap-to-dismiss banner announcing new articles, built like the network error banner: one
 * inflated child, a refresh button whose listener callers supply, and a bouncing slide-in on show.
 */
package com.talrabex.privelor.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.talrabex.privelor.R;

public final class NewArticleView extends FrameLayout {
  private View refreshView;

  public NewArticleView(Context context) {
    this(context, null);
  }

  public NewArticleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NewArticleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    View view =
        LayoutInflater.from(getContext()).inflate(R.layout.view_new_article, this, false);
    refreshView = view.findViewById(R.id.new_articles_refresh);
    addView(view);

    // A tap on the banner hides it until a caller installs another dismiss listener.
    setOnDismissListener(new OnClickListener() {
      @Override public void onClick(View view) {
        hide();
      }
    });
  }

  public void setOnRefreshClickListener(OnClickListener listener) {
    refreshView.setOnClickListener(listener);
  }

  public void setOnDismissListener(OnClickListener listener) {
    setOnClickListener(listener);
  }

  public void hide() {
    setVisibility(GONE);
  }

  public void show() {
    // Keyframes run -1000, 10, -5, 0 px over 200 ms: the banner drops 10 px past its spot, bounces
    // back to 5 px above it, then settles, each leg taking about a third of the time.
    ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", -1000, 10, -5, 0);
    animator.setDuration(200);
    animator.start();
    setVisibility(VISIBLE);
  }
}
