/*
 * Shows an onboarding message with dismiss and agree actions inside a frame, and reports the
 * user's choice to the single listener set by the caller.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.talrabex.privelor.R;

public class ArticleOnboardingView extends FrameLayout {
  OnBoardingListener listener;

  TextView contentLabel;

  public ArticleOnboardingView(Context context) {
    this(context, null);
  }

  public ArticleOnboardingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ArticleOnboardingView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    View view =
        LayoutInflater.from(context).inflate(R.layout.view_article_onboarding, this, false);
    ButterKnife.inject(this, view);
    addView(view);

    String htmlText = getResources().getString(R.string.onboarding_message);
    // The message string resource is parsed as HTML, so any markup in it is rendered as styled
    // text.
    contentLabel.setText(Html.fromHtml(htmlText));
  }

  public void setOnboardingListener(OnBoardingListener listener) {
    this.listener = listener;
  }

  /**
   * Both click handlers call the listener without a null check, so setOnboardingListener must be
   * called before the buttons can be clicked.
   */
  public void onDismissClick() {
    listener.onDismiss();
  }

  public void onAgreeClick() {
    listener.onAgree();
  }

  public interface OnBoardingListener {
    void onDismiss();
    void onAgree();
  }
}
