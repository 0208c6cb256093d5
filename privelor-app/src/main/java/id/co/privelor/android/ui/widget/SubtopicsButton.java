/*
 * A topic row with a title, a separator and a follow toggle, whose colors track the toggle's
 * checked state. populate() sets the title, topic color, theme background and initial state.
 * Tapping the row or the toggle reports the row's position to a SubtopicButtonListener.
 * setButtonStyle() stores the position and redraws the background, title and separator colors
 * after each state change.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.privelor.android.R;

import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.AxisDrawables;

public class SubtopicsButton extends FrameLayout {

  /**
   * Filled by the Dagger component in the constructor; onFollowClick reads getUserAxis().data from
   * it to apply the limit check.
   */
  AppSettings userData;
  @Bind(R.id.root) LinearLayout root;
  @Bind(R.id.topic_title) TextView topicTitle;
  @Bind(R.id.follow_button) FollowButton followButton;
  @Bind(R.id.separator) View separator;
  private int position;
  private int color;
  private int backgroundColor;
  /**
   * Must be set before any click arrives, since both click handlers call it without a null check.
   */
  private SubtopicButtonListener listener;

  public SubtopicsButton(Context context) {
    this(context, null);
  }

  public SubtopicsButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SubtopicsButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_subtopic_button, this);
    ButterKnife.bind(this);
    // Injection runs in the constructor next to binding, so userData is set before any click can
    // reach onFollowClick.
    AppComponent.obtain(getContext()).inject(this);
  }

  @OnClick(R.id.root) void onTopicClick() {
    listener.onShowStream(position);
  }

  @OnClick(R.id.follow_button) void onFollowClick(View view) {
    FollowButton followButton = (FollowButton) view;
    // If the button is checked and the list holds five or fewer entries, only the limit error is
    // shown, with no toggle and no restyle. Example: size 5 blocks the tap, size 6 lets it
    // through.
    if (followButton.isChecked() && userData.getUserAxis().data.size() <= 5) {
      listener.showErrorLimit();
    } else {
      followButton.toggle();
      if (followButton.isChecked()) {
        listener.onFollow(position);
      } else {
        listener.onUnfollow(position);
      }

      setButtonStyle(position);
    }
  }

  public void populate(String title, boolean checked, int position, int color) {
    setTitle(title);
    this.color = color;
    TypedArray attributes = getContext().getTheme()
        .obtainStyledAttributes(new int[] { android.R.attr.colorBackground });
    // Reads the theme's colorBackground, used for a checked row's separator; the second argument
    // is the fallback when the theme lacks it.
    backgroundColor = attributes.getColor(0, 0x00FF00FF);
    attributes.recycle();
    followButton.setDefColor(this.color);
    followButton.setChecked(checked);
    setButtonStyle(position);
  }

  public void setSubtopicButtonListener(SubtopicButtonListener listener) {
    this.listener = listener;
  }

  @SuppressWarnings("deprecation") private void setButtonStyle(int position) {
    // The position is stored here, so setChecked() reuses the one from the last populate(), or 0
    // if populate() never ran.
    this.position = position;
    boolean checked = followButton.isChecked();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      root.setBackground(AxisDrawables.axisRippleDrawable(getContext(), color, checked));
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      root.setBackground(AxisDrawables.axisStateLayerDrawable(getContext(), color, checked));
    } else {
      root.setBackgroundDrawable(AxisDrawables.axisStateLayerDrawable(getContext(), color, checked));
    }

    if (!checked) {
      topicTitle.setTextColor(color);
      separator.setBackgroundColor(color);
    } else {
      topicTitle.setTextColor(Color.WHITE);
      separator.setBackgroundColor(backgroundColor);
    }
  }

  public void setChecked(boolean checked) {
    followButton.setChecked(checked);
    setButtonStyle(position);
  }

  private void setTitle(String title) {
    topicTitle.setText(title);
  }

  public void setTitlePadding(int l, int t, int r, int b) {
    topicTitle.setPadding(l, t, r, b);
  }

  public interface SubtopicButtonListener {
    void onFollow(int position);

    void onUnfollow(int position);

    void onShowStream(int position);

    void showErrorLimit();
  }
}
