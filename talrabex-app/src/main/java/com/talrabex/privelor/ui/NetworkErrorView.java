/*
 * A dismissible banner for network errors: it inflates its layout as a single child, exposes a
 * listener slot on the refresh button, hides itself when tapped, and slides down into place when
 * shown.
 */
package com.talrabex.privelor.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.talrabex.privelor.R;

public final class NetworkErrorView extends FrameLayout {
  private View refreshView;

  public NetworkErrorView(Context context) {
    this(context, null);
  }

  public NetworkErrorView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    View view =
        LayoutInflater.from(getContext()).inflate(R.layout.view_network_error, this, false);
    // Kept so setOnRefreshClickListener can attach a handler later; it is null if the layout has
    // no view with this id.
    refreshView = view.findViewById(R.id.network_error_refresh);
    addView(view);
    // A tap on the banner hides it by default; setOnDismissListener replaces this handler rather
    // than adding to it.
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
    // Starts 1000 px above its resting place and animates to 0 over 500 ms; visibility is set
    // right after start, so a GONE banner appears and moves in.
    ObjectAnimator animator =
        ObjectAnimator.ofFloat(this, "translationY", -1000, 0);
    animator.setDuration(500);
    animator.start();
    setVisibility(VISIBLE);
  }
}
