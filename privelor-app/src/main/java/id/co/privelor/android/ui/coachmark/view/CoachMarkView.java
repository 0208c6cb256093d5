/*
 * Builder writes straight into the fields of a view it creates at once, and show adds that view to
 * the activity's decor view while it is still invisible. After the set delay and one more frame,
 * reveal measures each target into a FocusCircle, lays out the info texts around the circles and
 * makes the overlay visible. onDraw then paints the dim colour and clears each visible circle with
 * the eraser paint, drawing a pulsing dot on top when enabled. The dismissed flag is shared by the
 * queued runnables, touch handling and dismiss; it stops a late reveal and a second removal.
 */
package id.co.privelor.android.ui.coachmark.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.coachmark.shape.Focus;
import id.co.privelor.android.ui.coachmark.shape.FocusGravity;

import unnamed.AppComponent;
import unnamed.AppSettings;

/**
 * One-time guide laid over the whole window: the screen is dimmed except for a circle around each
 * target (a main target and a video target, either may be missing), and an info text is placed
 * next to each circle, below it when the target is in the upper half of the screen and above it
 * otherwise. A swipe hint can be shown in the middle of the screen as well. Built and shown through
 * {@link Builder}; a touch dismisses it when dismissOnTouch is set, and a touch inside a circle
 * clicks that target when performClick is set.
 */
public class CoachMarkView extends FrameLayout {

  /**
   * ARGB dim colours. The alpha byte, 0xCC by day and the higher 0xE6 at night, leaves the screen
   * behind partly visible, darker in night mode.
   */
  private static final int OVERLAY_COLOR = 0xCC000000;
  private static final int OVERLAY_COLOR_NIGHT = 0xE6000000;
  /**
   * Used for both the fade in on reveal and the fade out on dismiss.
   */
  private static final int FADE_DURATION_MILLIS = 700;
  private static final int DOT_ANIMATION_MILLIS = 1000;

  /**
   * Filled by CoachMarkView_MembersInjector in the constructor; decides the dim colour.
   */
  AppSettings settings;

  /**
   * Draws with PorterDuff CLEAR, so each circle drawn with it punches a fully transparent hole in
   * the dim fill.
   */
  private final Paint eraser;
  private final Paint dotPaint;
  private final int focusPadding;
  private final int textMargin;
  /**
   * Runs the delayed reveal. dismiss and onDetachedFromWindow clear all its callbacks, which drops
   * a reveal that is still waiting out the delay.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  private FocusGravity focusGravity = FocusGravity.CENTER;
  private Focus focusType = Focus.MINIMUM;
  /**
   * Wait before the reveal, set through the Builder. With 0 the reveal still waits for the handler
   * turn and one more frame.
   */
  private long delayMillis;
  private boolean fadeAnimationEnabled;
  private boolean dotAnimationEnabled;
  private boolean iconEnabled = true;
  private boolean performClick;
  private boolean dismissOnTouch;
  private boolean swipeInfoHidden;

  private View target;
  private View targetVideo;
  private CharSequence infoText;
  private CharSequence infoTextVideo;

  private final TextView infoView;
  private final TextView infoVideoView;
  private final TextView swipeInfoView;

  /**
   * Recomputed by locate on each reveal. Drawing, hit testing and info placement read only these
   * circles, never the target views' positions.
   */
  private final FocusCircle targetCircle = new FocusCircle();
  private final FocusCircle videoCircle = new FocusCircle();
  /**
   * Radius factor of the pulsing dot. It runs from 0.6 to 1 while the dot animation is on and
   * stays 1 otherwise.
   */
  private float dotScale = 1f;
  private ValueAnimator dotAnimator;
  /**
   * Set by dismiss and never cleared, so a dismissed overlay can't be revealed again.
   */
  private boolean dismissed;

  public CoachMarkView(Context context) {
    super(context);
    // Injection must come before anything reads settings.
    AppComponent.obtain(context).inject(this);

    setWillNotDraw(false);
    setVisibility(INVISIBLE);
    // The circles are cut out of the dim layer, which needs an offscreen layer to clear into.
    setLayerType(LAYER_TYPE_SOFTWARE, null);

    eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    eraser.setColor(Color.TRANSPARENT);
    eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    dotPaint.setColor(Color.WHITE);
    dotPaint.setAlpha(200);

    // dp converts through the display density: at a density of 2, focusPadding is 16 px and
    // textMargin is 32 px.
    focusPadding = dp(8);
    textMargin = dp(16);

    infoView = createInfoView(context);
    infoVideoView = createInfoView(context);
    swipeInfoView = createInfoView(context);
    // Children are drawn after onDraw, so the info texts sit on top of the dim fill rather than
    // under it.
    addView(infoView);
    addView(infoVideoView);
    addView(swipeInfoView);
  }

  private TextView createInfoView(Context context) {
    TextView view = new TextView(context);
    view.setTextColor(Color.WHITE);
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    view.setGravity(Gravity.CENTER);
    // Full margin at the sides and half of it above and below the text.
    view.setPadding(textMargin, textMargin / 2, textMargin, textMargin / 2);
    view.setVisibility(GONE);
    return view;
  }

  private int dp(int value) {
    // The cast truncates toward zero. For example, 6 dp at a density of 0.75 gives 4.5, which
    // becomes 4 px.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
        getResources().getDisplayMetrics());
  }

  /**
   * Adds the view to the activity's window and shows it after the delay, once the targets have
   * been laid out. Calling it for an activity that is finishing does nothing.
   */
  private void show(final Activity activity) {
    // A finishing activity gets no overlay; Builder.show still returns the view, which is never
    // added.
    if (activity.isFinishing()) {
      return;
    }
    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
    // These are FrameLayout params, the same kind the decor view uses, and they span the whole
    // window.
    decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    handler.postDelayed(new Runnable() {
      @Override public void run() {
        if (dismissed) {
          return;
        }
        // Positions are taken on the next frame, when this overlay and the targets are laid out.
        post(new Runnable() {
          @Override public void run() {
            // Checked again here because this runnable sits in the view's own queue, which dismiss
            // does not clear.
            if (!dismissed) {
              reveal();
            }
          }
        });
      }
    }, delayMillis);
  }

  private void reveal() {
    // Both targets are located before any text is placed, because placeInfo reads the circles.
    locate(target, targetCircle);
    locate(targetVideo, videoCircle);

    placeInfo(infoView, infoText, targetCircle);
    placeInfo(infoVideoView, infoTextVideo, videoCircle);
    // The swipe hint is centred in the overlay, independent of either circle.
    if (!swipeInfoHidden) {
      swipeInfoView.setText(R.string.coachmark_swipe_text);
      LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
          Gravity.CENTER);
      swipeInfoView.setLayoutParams(params);
      swipeInfoView.setVisibility(VISIBLE);
    }

    setVisibility(VISIBLE);
    if (fadeAnimationEnabled) {
      // Alpha drops to 0 before the first visible frame is drawn, so the fade starts from fully
      // transparent.
      setAlpha(0f);
      animate().alpha(1f).setDuration(FADE_DURATION_MILLIS).start();
    }
    if (dotAnimationEnabled) {
      startDotAnimation();
    }
    // Draws the new circles. Without the dot animation, nothing else triggers a redraw.
    invalidate();
  }

  /**
   * Finds the target's bounds in this overlay's coordinates; a missing, hidden or unmeasured
   * target gets no circle.
   */
  private void locate(View view, FocusCircle circle) {
    circle.visible = false;
    // isShown is false when the view or any ancestor is hidden or the view is detached. A zero
    // size means the view has not been laid out yet.
    if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
      return;
    }
    int[] targetLocation = new int[2];
    int[] ownLocation = new int[2];
    view.getLocationInWindow(targetLocation);
    getLocationInWindow(ownLocation);
    // Both locations are window coordinates, so their difference is the target's offset inside
    // this overlay.
    int left = targetLocation[0] - ownLocation[0];
    int top = targetLocation[1] - ownLocation[1];

    circle.view = view;
    // Example: a 200 by 100 target at left 40 and top 300, with a padding of 24 px, gives a centre
    // of (140, 350) and a radius of min(200, 100) / 2 + 24 = 74.
    circle.centerX = focusGravity.focusX(left, left + view.getWidth());
    circle.centerY = top + view.getHeight() / 2;
    circle.radius = focusType.radius(view.getWidth(), view.getHeight(), focusPadding);
    circle.visible = true;
  }

  private void placeInfo(TextView view, CharSequence text, FocusCircle circle) {
    // A circle without text, or text without a visible circle, leaves the info view hidden.
    if (!circle.visible || text == null) {
      view.setVisibility(GONE);
      return;
    }
    view.setText(text);
    if (iconEnabled) {
      // Puts the info icon above the text.
      view.setCompoundDrawablesWithIntrinsicBounds(0, android.R.drawable.ic_dialog_info, 0, 0);
    } else {
      view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // Targets in the upper half get their text below the circle; the rest get it above. With an
    // overlay 1920 high and a radius of 74, a centre at y 350 gives TOP with a top margin of 350 +
    // 74 + textMargin. A centre at y 1500 gives BOTTOM with a bottom margin of 1920 - 1426 +
    // textMargin, which is 494 + textMargin.
    if (circle.centerY < getHeight() / 2) {
      params.gravity = Gravity.TOP;
      params.topMargin = circle.centerY + circle.radius + textMargin;
    } else {
      params.gravity = Gravity.BOTTOM;
      params.bottomMargin = getHeight() - (circle.centerY - circle.radius) + textMargin;
    }
    view.setLayoutParams(params);
    view.setVisibility(VISIBLE);
  }

  private void startDotAnimation() {
    // Scales the dot from 60% to full size and back, endlessly, until dismiss or detach cancels
    // it.
    dotAnimator = ValueAnimator.ofFloat(0.6f, 1f);
    dotAnimator.setDuration(DOT_ANIMATION_MILLIS);
    dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
    dotAnimator.setRepeatMode(ValueAnimator.REVERSE);
    dotAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        dotScale = (float) animation.getAnimatedValue();
        invalidate();
      }
    });
    dotAnimator.start();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Night mode gets the darker dim. Without injected settings the day colour is used.
    canvas.drawColor(settings != null && settings.isNightMode() ? OVERLAY_COLOR_NIGHT : OVERLAY_COLOR);
    // The circles must be cleared after drawColor; if they were cleared first, the fill would
    // cover them again.
    drawCircle(canvas, targetCircle);
    drawCircle(canvas, videoCircle);
  }

  private void drawCircle(Canvas canvas, FocusCircle circle) {
    if (!circle.visible) {
      return;
    }
    canvas.drawCircle(circle.centerX, circle.centerY, circle.radius, eraser);
    if (dotAnimationEnabled) {
      // A 6 dp dot scaled by dotScale, drawn at the centre of the cleared circle.
      canvas.drawCircle(circle.centerX, circle.centerY, dp(6) * dotScale, dotPaint);
    }
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    // Every event is consumed, so nothing reaches the views below; only the finger lifting decides
    // what happens.
    if (event.getAction() != MotionEvent.ACTION_UP) {
      return true;
    }
    View touched = null;
    // When both circles contain the point, the main target wins.
    if (targetCircle.contains(event.getX(), event.getY())) {
      touched = targetCircle.view;
    } else if (videoCircle.contains(event.getX(), event.getY())) {
      touched = videoCircle.view;
    }
    // dismiss runs before the target's click. With performClick off, a tap inside a circle is
    // handled like any other tap and depends on dismissOnTouch.
    if (touched != null && performClick) {
      dismiss();
      touched.performClick();
    } else if (dismissOnTouch) {
      dismiss();
    }
    return true;
  }

  private void dismiss() {
    if (dismissed) {
      return;
    }
    dismissed = true;
    // Drops a reveal still waiting in the handler; a reveal already posted to the view is stopped
    // by the dismissed flag instead.
    handler.removeCallbacksAndMessages(null);
    if (dotAnimator != null) {
      dotAnimator.cancel();
    }
    // Fades out only if the overlay was actually shown; a dismiss during the delay removes it at
    // once.
    if (fadeAnimationEnabled && getVisibility() == VISIBLE) {
      animate().alpha(0f).setDuration(FADE_DURATION_MILLIS).withEndAction(new Runnable() {
        @Override public void run() {
          removeSelf();
        }
      }).start();
    } else {
      removeSelf();
    }
  }

  private void removeSelf() {
    setVisibility(GONE);
    // Does nothing when the view was never added or has already been removed.
    if (getParent() instanceof ViewGroup) {
      ((ViewGroup) getParent()).removeView(this);
    }
  }

  @Override protected void onDetachedFromWindow() {
    // The same cleanup as dismiss, for a window that goes away while the overlay is still
    // attached.
    handler.removeCallbacksAndMessages(null);
    if (dotAnimator != null) {
      dotAnimator.cancel();
    }
    super.onDetachedFromWindow();
  }

  /**
   * A target's focus circle in this overlay's coordinates.
   */
  private static final class FocusCircle {
    View view;
    int centerX;
    int centerY;
    int radius;
    boolean visible;

    /**
     * Compares squared distances, so no square root is needed, and the edge counts as inside.
     * Example: with centre (140, 350) and radius 74, the point (200, 390) gives 3600 + 1600 =
     * 5200, which is within 5476, so it is inside.
     */
    boolean contains(float x, float y) {
      if (!visible) {
        return false;
      }
      float dx = x - centerX;
      float dy = y - centerY;
      return dx * dx + dy * dy <= (float) radius * radius;
    }
  }

  /**
   * Setters write directly into the view created with the Builder; reveal reads those fields only
   * when it runs, after the delay.
   */
  public static class Builder {
    private final Activity activity;
    private final CoachMarkView coachMarkView;

    public Builder(Activity activity) {
      this.activity = activity;
      // The view is created and injected as soon as the Builder exists.
      this.coachMarkView = new CoachMarkView(activity);
    }

    public Builder enableDotAnimation(boolean enabled) {
      coachMarkView.dotAnimationEnabled = enabled;
      return this;
    }

    public Builder setFocusGravity(FocusGravity focusGravity) {
      coachMarkView.focusGravity = focusGravity;
      return this;
    }

    public Builder setFocusType(Focus focusType) {
      coachMarkView.focusType = focusType;
      return this;
    }

    /**
     * Widened from int to long.
     */
    public Builder setDelayMillis(int delayMillis) {
      coachMarkView.delayMillis = delayMillis;
      return this;
    }

    public Builder enableFadeAnimation(boolean enabled) {
      coachMarkView.fadeAnimationEnabled = enabled;
      return this;
    }

    public Builder enableIcon(boolean enabled) {
      coachMarkView.iconEnabled = enabled;
      return this;
    }

    public Builder performClick(boolean performClick) {
      coachMarkView.performClick = performClick;
      return this;
    }

    public Builder dismissOnTouch(boolean dismissOnTouch) {
      coachMarkView.dismissOnTouch = dismissOnTouch;
      return this;
    }

    public Builder hideSwipeInfo(boolean hidden) {
      coachMarkView.swipeInfoHidden = hidden;
      return this;
    }

    public Builder setInfoText(CharSequence infoText) {
      coachMarkView.infoText = infoText;
      return this;
    }

    public Builder setTarget(View target) {
      coachMarkView.target = target;
      return this;
    }

    public Builder setInfoTextVideo(CharSequence infoTextVideo) {
      coachMarkView.infoTextVideo = infoTextVideo;
      return this;
    }

    public Builder setTargetVideo(View targetVideo) {
      coachMarkView.targetVideo = targetVideo;
      return this;
    }

    /**
     * Returns the view even when the activity was finishing and nothing was added.
     */
    public CoachMarkView show() {
      coachMarkView.show(activity);
      return coachMarkView;
    }
  }
}
