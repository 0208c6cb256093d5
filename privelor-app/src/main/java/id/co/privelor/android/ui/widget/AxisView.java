/*
 * Draws one pill-shaped axis label, a rounded rectangle with white text, that rotates about a
 * pivot near its right end. Touches are turned into angles around that pivot and passed to an
 * AxisViewInteractor, which decides how all the axes move. setAxisProperty must be called before
 * the view draws or receives touches, because it sets the text, size, pivot and interactor.
 * Rotation is applied directly through setRotation or animated with AxisRotateAnimation.
 * currentAngle tracks the logical angle, and the view is hidden outside 0 to 180 degrees. A fling
 * blocks further touches until setAnimationEnd is called.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

import id.co.privelor.android.R;
import java.util.Calendar;

import timber.log.Timber;

public class AxisView extends View implements View.OnTouchListener {

  private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
  private RectF bounds = new RectF();
  private Rect textBounds = new Rect();
  private String text;
  private int color;

  private int width;
  private int height;
  /**
   * The resting open angle is index times 12 degrees; for example, index 3 opens to 36 degrees.
   */
  private float initAngle = 0f;
  private int index;

  private float pivotX;
  private float pivotY;

  /**
   * This is the pill's left edge in pixels. Axis 0 starts collapsed at width - height, and the
   * others start at 0.
   */
  private int offset = 0;
  private AxisViewInteractor interactor;

  private int textSize = 0;
  private long downTime = 0L;
  private boolean dragged = false;
  private float dragDistance = 0f;
  private float currentAngle;
  private float startX;
  private float startY;
  private float lastX;
  private float lastY;

  public static final int ACTION_STATE_NONE = 0;
  public static final int ACTION_STATE_DOWN = 1;
  public static final int ACTION_STATE_DRAG = 2;
  public static final int ACTION_STATE_FLING = 3;

  /**
   * It is set to FLING when a fast swipe starts and is cleared only by setAnimationEnd or by a
   * later non-fling release.
   */
  private int actionState = ACTION_STATE_NONE;

  public interface AxisViewInteractor {
    void onMoveAxisTo(float angle);

    void onSwipeAxis(float angle, long duration);

    void onFinishFirstAnimation();

    void onFinishLastAnimation();

    void onClickAxis(int index);
  }

  public AxisView(Context context) {
    super(context);
    setOnTouchListener(this);
  }

  public void setAxisProperty(int index, String text, int color, int width, int height,
      AxisViewInteractor interactor) {
    this.text = text;
    this.color = color;
    this.index = index;
    this.initAngle = this.index * 12;
    this.interactor = interactor;
    textSize = getResources().getDimensionPixelSize(R.dimen.axis_view_text_size);
    layoutAxis(width, height);
  }

  public CharSequence getText() {
    return text;
  }

  public int getIndex() {
    return index;
  }

  public float getMyPivotX() {
    return pivotX;
  }

  public float getMyPivotY() {
    return pivotY;
  }

  public float getInitAngle() {
    return initAngle;
  }

  public float getCurrentAngle() {
    return currentAngle;
  }

  private void layoutAxis(int width, int height) {
    this.width = width;
    this.height = height;
    if (index != 0) {
      offset = 0;
    } else {
      offset = width - height;
    }

    // Example: width 400, height 60 gives a pivot of (370, 30), the centre of the right end cap.
    // For axis 0 the offset is 340, so only that end circle is drawn.
    pivotX = width - (height / 2);
    pivotY = height / 2;

    // Before API 11 the view has no setPivotX or setPivotY, so only a redraw is requested.
    if (Build.VERSION.SDK_INT < 11) {
      invalidate();
    } else {
      setPivotX(pivotX);
      setPivotY(pivotY);
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setAntiAlias(true);

    paint.setColor(color);
    paint.setStyle(Paint.Style.FILL);
    bounds.set(offset, 0, width, height);
    canvas.drawRoundRect(bounds, height / 2, height / 2, paint);

    // The text is drawn only while the left edge is below 90% of the width; with width 400 that
    // means an offset under 360.
    if (offset < width * .9f) {
      paint.setColor(Color.WHITE);
      paint.setStyle(Paint.Style.FILL);
      paint.setTextSize(textSize);
      paint.getTextBounds(text, 0, text.length(), textBounds);
      // ascent is negative, so subtracting half of (descent + ascent) from the centre puts the
      // text's baseline where the text sits vertically centred.
      int textY = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
      canvas.drawText(text, height / 2, textY, paint);
    }
  }

  /**
   * Each call moves the left edge 100 px to the left. Once it passes 0 it is clamped and the
   * interactor is told. Example: 340, 240, 140, 40, then -60 is clamped to 0 on the fourth call.
   */
  public void startFirstAxisAnimation() {
    offset -= 100f;
    if (offset < 0) {
      offset = 0;
      interactor.onFinishFirstAnimation();
    }
    invalidate();
  }

  public void startLastAxisAnimation() {
    // Each call moves the left edge 100 px to the right until it passes width. Then it is clamped
    // to width, the pill is empty, and the interactor is told.
    offset += 100f;
    if (offset > width) {
      offset = width;
      interactor.onFinishLastAnimation();
    }
    invalidate();
  }

  public void startOpenAnimation() {
    // currentAngle takes the target value at once, not when the 200 ms animation ends.
    animateRotation(0, initAngle, 200L);
    currentAngle = initAngle;
  }

  public void startCloseAnimation() {
    animateRotation(initAngle, 0, 200L);
    currentAngle = 0;
  }

  public void startFlingAnimation(long duration, float value) {
    // initAngle is 0 for index 0, so that axis does not take part in flings.
    if (initAngle > 0f) {
      animateRotation(currentAngle, currentAngle + value, duration);
      currentAngle += value;
    }
  }

  public void startMoveAnimation(float value) {
    // The view turns straight away through setRotation, with no animation, and then its visibility
    // is checked again.
    currentAngle += value;
    setRotation(currentAngle);
    invalidateAxisVisibility();
  }

  public void invalidateAxisVisibility() {
    setVisibility(View.VISIBLE);
    // Any angle below 0 or above 180 degrees leaves the axis INVISIBLE.
    if (currentAngle < 0 || currentAngle > 180) {
      setVisibility(View.INVISIBLE);
    }
  }

  private void animateRotation(float fromX, float toX, long duration) {
    AxisRotateAnimation rotate = new AxisRotateAnimation(fromX, toX, pivotX, pivotY);
    rotate.setDuration(duration);
    rotate.setFillEnabled(true);
    // Fill-after keeps the final rotation in place once the animation ends.
    rotate.setFillAfter(true);
    startAnimation(rotate);
  }

  /**
   * Only ACTION_DOWN returns true. That claims the gesture so MOVE and UP reach this listener, and
   * every other event returns false.
   */
  @Override public boolean onTouch(View view, MotionEvent motionEvent) {
    // touches are ignored while a fling animation is running
    if (actionState == ACTION_STATE_FLING) {
      return false;
    }
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        actionState = ACTION_STATE_DOWN;
        downTime = Calendar.getInstance().getTimeInMillis();
        lastX = motionEvent.getX();
        lastY = motionEvent.getY();
        startX = motionEvent.getX();
        startY = motionEvent.getY();
        dragged = false;
        dragDistance = 0f;
        return true;
      }
      case MotionEvent.ACTION_MOVE: {
        actionState = ACTION_STATE_DRAG;
        float currentX = motionEvent.getX();
        float currentY = motionEvent.getY();

        // The start angle uses pivotY - startY and the current angle uses pivotY - currentY, so
        // the two are measured on the same axis.
        double startDegree =
            Math.toDegrees(Math.atan2(startX - pivotX, pivotY - startY));
        double endDegree =
            Math.toDegrees(Math.atan2(currentX - pivotX, pivotY - currentY));

        // atan2(dx, pivotY - y) measures the angle clockwise from straight up around the pivot. A
        // point directly to the right of the pivot gives 90. angleDiff keeps the sign of the
        // movement since the touch went down.
        double angleDiff = endDegree - startDegree;

        // The distance is the angle between the start point and the current point.
        dragDistance = (float) angleDelta(startDegree, endDegree);

        // A drag is recognised only after more than 5 degrees from the start point. From then on
        // the last point follows each move that stays beyond that threshold.
        if (dragDistance > 5f) {
          dragged = true;
          lastX = currentX;
          lastY = currentY;
        }

        // Axis 0 never reports moves to the interactor.
        if (index != 0) {
          interactor.onMoveAxisTo((float) angleDiff);
        }
        break;
      }
      case MotionEvent.ACTION_UP: {
        float currentX = motionEvent.getX();
        float currentY = motionEvent.getY();

        // The sweep is the angle of the last recorded point minus the angle of the release point,
        // rounded to whole degrees.
        int sweepAngle =
            (int) Math.round(Math.toDegrees(Math.atan2(lastX - pivotX, pivotY - lastY))
                - Math.toDegrees(Math.atan2(currentX - pivotX, pivotY - currentY)));

        // This duration covers the whole gesture, from ACTION_DOWN to release.
        long swipeDuration = Calendar.getInstance().getTimeInMillis() - downTime;

        // Without a drag the touch is treated as a click. A release within 300 ms with a non-zero
        // sweep becomes a fling, and any other release reports the raw sweep over 500 ms.
        if (!dragged) {
          Timber.i("not move");
          actionState = ACTION_STATE_NONE;
          performClick();
        } else if (swipeDuration < 300L && sweepAngle != 0) {
          // Example: 120 ms with a sweep of 4 gives a distance of 4 × 5 = 20 degrees over 1000 ms.
          int swipeDistance = swipeDistance(swipeDuration, sweepAngle);
          long duration = swipeDuration(swipeDuration);
          actionState = ACTION_STATE_FLING;
          interactor.onSwipeAxis(swipeDistance, duration);
        } else {
          actionState = ACTION_STATE_NONE;
          interactor.onSwipeAxis(sweepAngle, 500L);
        }
        break;
      }
    }
    return false;
  }

  @Override public boolean performClick() {
    super.performClick();
    interactor.onClickAxis(index);
    return true;
  }

  /**
   * Returns the absolute difference, so the drag threshold ignores which way the finger moved.
   */
  private double angleDelta(double v1, double v2) {
    double result = v2 - v1;
    return result > 0.0 ? result : -1 * result;
  }

  /**
   * Maps the gesture time to an animation time; for example, 220 ms maps to 800 ms.
   */
  private long swipeDuration(long duration) {
    if (duration < 100L) {
      return 1000L;
    } else if (duration >= 100L && duration < 150L) {
      return 1000L;
    } else if (duration >= 150L && duration < 200L) {
      return 900L;
    } else if (duration >= 200L && duration < 250L) {
      return 800L;
    } else if (duration >= 250L && duration < 300L) {
      return 700L;
    } else {
      return 500L;
    }
  }

  /**
   * Multiplies the sweep by a factor picked by time band; for example, 170 ms gives a factor of 3.
   */
  private int swipeDistance(long duration, int sweepAngle) {
    if (duration < 100L) {
      return sweepAngle * 6;
    } else if (duration >= 100L && duration < 150L) {
      return sweepAngle * 5;
    } else if (duration >= 150L && duration < 200L) {
      return sweepAngle * 3;
    } else if (duration >= 200L && duration < 250L) {
      return sweepAngle * 5;
    } else if (duration >= 250L && duration < 300L) {
      return sweepAngle * 6;
    } else {
      return sweepAngle * 9;
    }
  }

  /**
   * Lets touches through again after a fling and re-checks visibility against currentAngle.
   */
  public void setAnimationEnd() {
    actionState = ACTION_STATE_NONE;
    invalidateAxisVisibility();
  }

  /**
   * A RotateAnimation that also fades the axis out while its interpolated angle leaves the visible
   * range.
   */
  public class AxisRotateAnimation extends RotateAnimation {
    private float startAngle;
    private float endAngle;

    public AxisRotateAnimation(float fromDegree, float toDegrees, float pivotX, float pivotY) {
      super(fromDegree, toDegrees, pivotX, pivotY);
      startAngle = fromDegree;
      endAngle = toDegrees;
    }

    @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
      super.applyTransformation(interpolatedTime, t);
      // step is |round(sweep / 100)|. Example: 0 to 36 gives round(0.36) = 0, so the lower bound
      // stays at 0; a 250-degree sweep gives step 3.
      float step = Math.abs(Math.round((endAngle - startAngle) / 100f));
      float fixedAngle = startAngle + (endAngle - startAngle) * interpolatedTime;

      // hide the axis while its angle is outside the visible half circle
      float fixed = threshold(step, interpolatedTime);
      if (fixedAngle < fixed || fixedAngle > 180f) {
        AxisView.this.setAlpha(0);
      } else {
        AxisView.this.setAlpha(1);
      }
    }

    /**
     * The bound starts at -6 × step and rises linearly to 0 as time reaches 1. With step 3 it runs
     * from -18 up to 0.
     */
    private float threshold(float step, float time) {
      if (startAngle > endAngle) {
        return -6 * step * (1 - time);
      } else {
        return -6 * step * (1 - time);
      }
    }
  }
}
