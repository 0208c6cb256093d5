/*
 * A bar that slides in showing "Follow" and a plus icon. On hide() it switches to "Followed",
 * lifts slightly, then after a pause slides down out of view and becomes GONE. show(), hide() and
 * forceHide() set the shown flag first, and the delayed slide-out reads that flag, so a show()
 * during the pause cancels it. The background ripple is recolored on each change, and isShown()
 * reports the flag rather than view visibility.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;

import unnamed.AxisDrawables;
import timber.log.Timber;
import android.support.graphics.drawable.VectorDrawableCompat;

public class StreamFollowButton extends LinearLayout {

  @Bind(R.id.image) ImageView image;
  @Bind(R.id.label) TextView label;

  private boolean shown = false;

  public StreamFollowButton(Context context) {
    super(context);
  }

  public StreamFollowButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding happens here, after inflation has added the children, so image and label are
    // non-null before the ripple and icon are applied.
    ButterKnife.bind(this);
    applyRipple(getResources().getColor(R.color.colorPrimary));
    applyLabelIcon();
  }

  private void applyLabelIcon() {
    VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_plus_12,
        getContext().getTheme());
    // Bounds must be set because setCompoundDrawables and its relative variant draw with the
    // drawable's existing bounds, not its intrinsic size.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

    // From API 17 the relative call puts the icon at the start edge, which follows right-to-left
    // layouts; older versions only offer left placement.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      label.setCompoundDrawablesRelative(drawable, null, null, null);
    } else {
      label.setCompoundDrawables(drawable, null, null, null);
    }
  }

  public void show() {
    shown = true;
    label.setText("Follow");
    image.setVisibility(View.VISIBLE);
    applyRipple(getResources().getColor(R.color.colorPrimary));

    setVisibility(View.VISIBLE);
    // Offsets are in pixels: the bar starts 500 px below its laid-out position and moves up to it
    // over 300 ms.
    TranslateAnimation animation = new TranslateAnimation(0, 0, 500, 0);
    animation.setDuration(300);
    startAnimation(animation);
  }

  public void hide() {
    shown = false;
    label.setText("Followed");
    image.setVisibility(View.GONE);
    applyRipple(getResources().getColor(R.color.colorPrimaryDark));

    // fillAfter keeps the bar 100 px above its position once the lift ends, so the later slide-out
    // from -100 starts without a jump.
    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -100);
    animation.setDuration(300);
    animation.setFillAfter(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        postDelayed(new Runnable() {
          @Override public void run() {
            if (!shown) {
              slideOut(-100);
            }
          }
        }, 600);
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
    startAnimation(animation);
  }

  private void slideOut(float from) {
    // Slides from the given offset to 500 px below; forceHide passes 0 because no lift came before
    // it.
    TranslateAnimation animation = new TranslateAnimation(0, 0, from, 500);
    animation.setDuration(300);
    animation.setFillAfter(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        Timber.i("GONE");
        setVisibility(GONE);
        // Clearing the filled-after animation lets a later show() start from the real laid-out
        // position.
        clearAnimation();
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
    startAnimation(animation);
  }

  public void forceHide() {
    shown = false;
    slideOut(0);
  }

  @Override public boolean isShown() {
    return shown;
  }

  private void applyRipple(int color) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setBackground(AxisDrawables.axisRippleDrawable(getContext(), color, true));
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      setBackground(AxisDrawables.axisStateLayerDrawable(getContext(), color, true));
    } else {
      setBackgroundDrawable(AxisDrawables.axisStateLayerDrawable(getContext(), color, true));
    }
  }
}
