/*
 * Hosts a bottom-right center button that opens a full-screen overlay with a header, an indicator
 * view and a fan of CircularView items, one per display axis from PrivelorDb, and animates that
 * fan. The int field state drives it: child views call back through CircularViewListener, and
 * onAnimationEnd, onAnimationUpdate and settle read and advance state. Opening runs EXPAND, BACK,
 * CLOSE, OPENED; while OPENED, intercepted touches record a fling velocity used to fling the fan
 * before settle corrects it. Dismissal runs DO_DISMISS, DISMISS, RELEASE, CANCEL and reports a
 * chosen axis or a close to the CircularListener. addCenterButton and setCircularListener must run
 * first.
 */
package com.talrabex.privelor.ui.controller;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.VelocityTrackerCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrabex.privelor.R;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.ui.AxisHeaderView;
import com.talrabex.privelor.ui.CircularView;
import com.talrabex.privelor.ui.SimplePrivelorButton;
import com.talrabex.privelor.ui.listener.CircularListener;
import com.talrabex.privelor.ui.listener.CircularViewListener;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PropertiesBuilder;

import java.util.ArrayList;
import java.util.List;

public class CircularViewController extends RelativeLayout implements CircularViewListener {

    /**
     * Values for collapseState; it becomes OPENED as soon as the overlay is requested, the header
     * buttons and the EXPAND step act only in that value, and nothing here sets it back to CLOSED.
     */
    private static final int COLLAPSE_CLOSED = 120;
    private static final int COLLAPSE_OPENED = 121;
    /**
     * Values for buttonMode: BUTTON_X means a center tap opens the overlay, BUTTON_X_CANCEL means
     * a tap dismisses it, but only while state is OPENED.
     */
    private static final int BUTTON_X = 152;
    private static final int BUTTON_X_CANCEL = 153;
    /**
     * Steps held in state; 0 means the overlay is being built, and onAnimationEnd does nothing in
     * CLOSE, OPENED, FLING or CANCEL, which are waiting steps.
     */
    private static final int STATE_EXPAND = 1;
    private static final int STATE_BACK = 2;
    private static final int STATE_CLOSE = 3;
    private static final int STATE_OPENED = 4;
    private static final int STATE_FLING = 6;
    private static final int STATE_DISMISS = 7;
    private static final int STATE_RELEASE = 8;
    private static final int STATE_CANCEL = 9;
    private static final int STATE_DO_DISMISS = 10;
    int collapseState = COLLAPSE_CLOSED;
    int buttonMode = BUTTON_X;
    /**
     * Gates only the center button's click handler; expand() does not check it.
     */
    boolean clickable = true;
    int state = 0;
    /**
     * Set while the open animation runs; together with animatingBack it makes settle() leave
     * angles alone while some view is still below its init angle.
     */
    boolean animating = false;
    boolean animatingBack = false;
    /**
     * Rotation delta the next fling applies to every rotating view; written by onAnimationUpdate
     * and the adjust methods, read by startFlingAnimation and its completion runnable.
     */
    float targetAngle;
    View indicatorView;
    /**
     * Built in reverse axis order: index 0 holds the last axis (largest init angle) and the final
     * element holds axis 0, which the rotation loops skip.
     */
    ArrayList<CircularView> circularViews;
    SimplePrivelorButton centerButton;
    CircularListener listener;
    List<Axis> axes;
    /**
     * Obtained lazily on the first intercepted event while OPENED and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    private FrameLayout overlayLayout;
    /**
     * Bounds of the fling computed in onAnimationUpdate; their difference is the default fling
     * duration.
     */
    private long flingStartTime;
    private long flingEndTime;
    /**
     * Index of the last axis; min(lastIndex, 9) is how many views must sit at non-negative angles
     * before settle() stops pushing the fan forward.
     */
    private int lastIndex;
    /**
     * Absolute horizontal speed of the last gesture in pixels per second, capped at the system
     * maximum fling velocity; 2100 is used when no measurement exists.
     */
    private int flingVelocity;
    /**
     * Set by settle() when the fan overshoots; the adjust methods keep re-flinging only while it
     * is true and clear it once the fan is in range.
     */
    private boolean overScroll = false;
    /**
     * True once a non-view_all axis is picked; decides whether the RELEASE step reports
     * onAxisSelected or onCircularClosed. Reset each time the overlay opens.
     */
    boolean axisSelected = false;

    Context context;
    Axis selectedAxis;

    public CircularViewController(Context context) {
        this(context, null);
    }

    public CircularViewController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularViewController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Installed on the overlay; while OPENED, a touch in the top half of the overlay starts the
     * same dismissal as tapping the center button.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (state == STATE_OPENED && motionEvent.getY() < view.getHeight() / 2f) {
                state = STATE_DO_DISMISS;
                centerButton.animateOnce();
            }
            // Consumes every event, so touches stop at the overlay.
            return true;
        }
    };

    /**
     * Overwritten by the database read each time the fan is built.
     */
    public void setCategory(List<Axis> axes) {
        this.axes = axes;
    }

    public void setCircularListener(CircularListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the center button, sized from axis_button_size, to the bottom-right corner and
     * registers this controller as its listener.
     */
    public void addCenterButton() {
        int buttonSize = context.getResources().getDimensionPixelSize(R.dimen.axis_button_size);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        // ALIGN_PARENT_END exists only from API 17, so it is added on top of ALIGN_PARENT_RIGHT
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.addRule(ALIGN_PARENT_END);
        }
        layoutParams.setMargins(0, 0, 0, 0);

        centerButton = new SimplePrivelorButton(context);
        centerButton.setId(R.id.button_circular_center);
        centerButton.setCircularListener(this);
        centerButton.setLayoutParams(layoutParams);
        centerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickable) {
                    // First tap opens: reload axes, mark opened, animate the button once and build
                    // the overlay; later taps dismiss, but only when the fan has settled in
                    // OPENED.
                    if (buttonMode == BUTTON_X) {
                        axes = PrivelorDb.getInstance(context.getApplicationContext()).getDisplayAxes(context);
                        collapseState = COLLAPSE_OPENED;
                        centerButton.animateOnce();
                        buttonMode = BUTTON_X_CANCEL;
                        showOverlay();
                    } else if (state == STATE_OPENED) {
                        state = STATE_DO_DISMISS;
                        centerButton.animateOnce();
                    }
                }
            }
        });
        addView(centerButton);
    }

    /**
     * Sends the selected axis title as the label of a Home Screen / Tapped Category event;
     * selectedAxis must already be set, which holds on the axisSelected path that calls it.
     */
    final void trackCategoryTap() {
        AnalyticsManager.sendEvent(new PropertiesBuilder()
                .put("category", "Home Screen")
                .put("action", "Tapped Category")
                .put("label", selectedAxis.title)
                .build());
    }

    /**
     * Opens the overlay as the first center-button tap does, but skips the clickable check and the
     * extra axes reload, since createCircularViews reloads them anyway.
     */
    public void expand() {
        centerButton.animateOnce();
        collapseState = COLLAPSE_OPENED;
        buttonMode = BUTTON_X_CANCEL;
        showOverlay();
    }

    /**
     * Builds a new overlay on each call; the RELEASE step is what removes it.
     */
    final void showOverlay() {
        state = 0;
        axisSelected = false;

        overlayLayout = new FrameLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(ALIGN_BOTTOM);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        overlayLayout.setAlpha(0);
        overlayLayout.setBackgroundColor(getResources().getColor(R.color.circular_overlay));
        overlayLayout.setLayoutParams(layoutParams);
        // Fades the overlay in over 100 ms from the zero alpha set above.
        ObjectAnimator.ofFloat(overlayLayout, "alpha", 0f, 1f).setDuration(100).start();

        AxisHeaderView headerView = new AxisHeaderView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP;
        headerView.setLayoutParams(lp);
        overlayLayout.addView(headerView);
        // Must follow the overlay's creation, since the indicator is added to overlayLayout.
        addIndicatorView();

        LinearLayout btnManage = (LinearLayout) headerView.findViewById(R.id.btnManage);
        btnManage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header buttons respond only after the overlay is marked opened; both report to
                // the listener without changing state.
                if (collapseState == COLLAPSE_OPENED) {
                    listener.onCircularDismissed();
                }
            }
        });

        LinearLayout btnAdd = (LinearLayout) headerView.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collapseState == COLLAPSE_OPENED) {
                    listener.onCircularOpened();
                }
            }
        });

        // Passes true so the first axis's view gets state view 0 rather than 1.
        createCircularViews(true);
        overlayLayout.setOnTouchListener(touchListener);
        addView(overlayLayout);

        // Done after the overlay is added so the center button stays tappable above it; state
        // becomes EXPAND only once everything is attached.
        centerButton.bringToFront();
        state = STATE_EXPAND;
    }

    private void addIndicatorView() {
        // Bottom margin is 80% of circular_max_width, rounded: for 300 px that is 240 px, placing
        // the 20 x 20 px indicator 90 px from the right edge.
        int indicatorHeight = Math.round((float) context.getResources().getDimensionPixelSize(R.dimen.circular_max_width) * 0.80f);
        int size = 20;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lp.setMargins(0, 0, 90, indicatorHeight);
        indicatorView = new View(context);
        indicatorView.setLayoutParams(lp);
        overlayLayout.addView(indicatorView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only while OPENED: records movement for velocity and, on up or cancel, stores the fling
        // speed; that path returns false and other events defer to the superclass, so children
        // keep receiving the gesture.
        if (state == STATE_OPENED) {
            final int action = event.getAction();
            final int actionMasked = action & MotionEvent.ACTION_MASK;
            boolean result = false;

            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }

            switch (actionMasked) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    try {
                        // Units of 1000 give pixels per second, capped at the device's scaled
                        // maximum fling velocity.
                        velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                    } catch (NullPointerException e) {
                        // Falls back to 2100, a speed whose tenth exceeds 200, so
                        // onAnimationUpdate takes its fling branch.
                        flingVelocity = 2100;
                        return result;
                    }
                    final int initialVelocity = (int) VelocityTrackerCompat.getXVelocity(velocityTracker, -1);
                    // The sign is dropped; the speed is used only in threshold checks and in
                    // startFlingAnimation's duration.
                    flingVelocity = Math.abs(initialVelocity);

                    // Recycled after each gesture so the next down event obtains a fresh tracker.
                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                    return result;

                default:
                    // Every other action, down and move included, feeds the tracker.
                    this.velocityTracker.addMovement(event);
                    break;
            }
        } else {
            LogUtils.logVerbose("Do Nothing");
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Reloads the axes from PrivelorDb and adds one invisible CircularView per axis to the
     * overlay, all sharing one bottom-right layout params object.
     */
    private void createCircularViews(boolean showFirst) {
        axes = PrivelorDb.getInstance(context).getDisplayAxes(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // With no axes lastIndex is -1 and no views are made; later calls that read the last view
        // need at least one axis.
        lastIndex = axes.size() - 1;
        circularViews = new ArrayList<>();
        for (int i = lastIndex; i >= 0; i--) {
            CircularView circularView = new CircularView(context);
            circularView.setLayoutParams(layoutParams);
            circularView.setCircularListener(this);
            // Init angles step by 12: with five axes the views get 48, 36, 24, 12 and 0, in list
            // order.
            circularView.setInitAngle(i * 12);
            circularView.setVisibility(View.INVISIBLE);
            // Only axis 0's view gets a state view: 1 on rebuilds, 0 when showFirst is true.
            if (i == 0) {
                circularView.setStateView(1);
                if (showFirst) {
                    circularView.setStateView(0);
                }
            }
            Axis axis = axes.get(i);
            circularView.setText(axis.title);
            circularView.setTag(R.id.tag_axis_type, axis.type);
            circularView.setArticleIndex(i);
            // Colours cycle over 17 indices starting at 2: axis 0 uses 2, axis 15 uses 0.
            circularView.setColorIndex((i + 2) % 17);
            circularView.setCircularListener(this);
            overlayLayout.addView(circularView);
            circularViews.add(circularView);
        }
    }

    /**
     * Rebuilds the fan in place at its init angles without the open animation; pivots come from
     * the old views on API 21 and up, from each new view's own fields below that.
     */
    public void resetCircularViews() {
        float x = 0;
        float y = 0;
        // The loop leaves x and y holding the pivot of the final old view, the one for axis 0,
        // which every new view then shares.
        for (CircularView circularView : circularViews) {
            x = circularView.pivotX;
            y = circularView.pivotY;
            overlayLayout.removeView(circularView);
        }
        createCircularViews(false);
        for (CircularView circularView : circularViews) {
            int initAngle = circularView.getInitAngle();
            if (Build.VERSION.SDK_INT < 21) {
                circularView.setPivotX(circularView.pivotX);
                circularView.setPivotY(circularView.pivotY);
            } else {
                circularView.setPivotX(x * 1.00001f);
                circularView.setPivotY(y * 1.00001f);
            }

            circularView.setRotation(initAngle);
            circularView.setAlpha(1);
            circularView.setRotateTo(initAngle);
        }
        centerButton.bringToFront();
    }

    /**
     * Rotates every view except the last (axis 0) to the same angle and redraws it; driven by
     * onProgressChanged.
     */
    private void setViewRotation(float angle) {
        int length = circularViews.size();
        for (int i = 0; i < length; i++) {
            CircularView circularView = circularViews.get(i);
            if (i < length - 1) {
                circularView.setRotateTo(angle);
                circularView.invalidate();
            }
        }
    }

    /**
     * Checks where the fan ended up and either corrects an overshoot or declares it OPENED, by
     * counting views at negative angles, below their init angle and above it.
     */
    final void settle() {
        int length = circularViews.size();
        int numberAngleLessThanInit = 0;
        int numberAngleNegative = 0;
        int numberAngle = 0;
        for (CircularView circularView : circularViews) {
            if (circularView.getCurrentAngle() < 0) {
                numberAngleNegative++;
            }
            if (circularView.getCurrentAngle() < circularView.getInitAngle()) {
                numberAngleLessThanInit++;
            }
            if (circularView.getCurrentAngle() > circularView.getInitAngle()) {
                numberAngle++;
            }
        }
        // While an open or dismiss animation is flagged and some view is still below its init
        // angle, nothing is changed.
        if (numberAngleLessThanInit > 0 && (animating || animatingBack)) {
            LogUtils.logVerbose("Do Nothing");
        } else {
            animating = false;
            // Too few views at non-negative angles: with 12 axes the limit is min(11, 9) = 9, so 4
            // negative views leave 8 and trigger a forward correction.
            if (length - numberAngleNegative < (lastIndex < 9 ? lastIndex : 9)) {
                overScroll = true;
                adjustForward();
            } else if (numberAngle > 0) {
                overScroll = true;
                adjustBackward();
            } else {
                state = STATE_OPENED;
                getViewAllAxis();
            }
        }
    }

    @Override
    public void onProgressChanged(float angle) {
        // Rounds to a whole angle before rotating the fan.
        setViewRotation(Math.round(angle));
    }

    /**
     * Turns a requested rotation from into a fling of targetAngle, measured against the first list
     * view (the largest init angle). If from plus that view's rotation goes below zero, the target
     * becomes 96 minus the rotation; if it passes the init angle, the target is init minus
     * rotation, so the view lands exactly on it.
     */
    @Override
    public void onAnimationUpdate(int from, float to, long duration) {
        targetAngle = from;
        CircularView circularView = circularViews.get(0);
        float currentRotation = circularView.getRotation();
        float goto_rotation = from + currentRotation;
        float startAngle = circularView.getInitAngle();
        if (goto_rotation < 0) {
            targetAngle = 96f - currentRotation;
        } else if (goto_rotation > circularView.getInitAngle()) {
            targetAngle = startAngle - currentRotation;
        }
        flingStartTime = System.currentTimeMillis();
        // Duration scales with the target: duration 500 and target 30 give an end 150 ms after the
        // start; abs keeps negative targets positive.
        flingEndTime = flingStartTime + Math.abs(Math.round(duration * targetAngle / 100));
        // Speeds of at least 2010 px/s fling; slower gestures fling only when a duration and a
        // non-zero angle were given; both fling paths act only in OPENED, and anything else
        // settles at once.
        if (flingVelocity / 10 > 200) {
            if (state == STATE_OPENED) {
                startFlingAnimation();
            }
        } else if (duration > 0 && from != 0) {
            if (state == STATE_OPENED) {
                startFlingAnimation();
            }
        } else {
            // 2100 makes the next call take the fast-fling branch.
            flingVelocity = 2100;
            settle();
        }
    }

    /**
     * Rotates every view but the last back to its init angle over 200 ms; startReturnAnimation
     * waits 201 ms for it.
     */
    private void startCollapseAnimation() {
        int length = circularViews.size();
        for (int i = 0; i < length; i++) {
            CircularView circularView = circularViews.get(i);
            if (i < length - 1) {
                circularView.setDuration((long) 200);
                circularView.rotateToInitAngle();
            }
        }
    }

    /**
     * Sets FLING so new flings, taps and intercepts are ignored until it ends, zeroes pivots and
     * rotation, then animates every view but the last by targetAngle and settles once the
     * animation time has passed.
     */
    private void startFlingAnimation() {
        state = STATE_FLING;
        resetPivotsAndRotation();
        long animationDuration = flingEndTime - flingStartTime;
        // Fast gestures set the duration from speed instead: 6000 px/s gives 300 ms; below 4020
        // px/s the computed end minus start is kept.
        if (flingVelocity / 20 > 200) {
            animationDuration = Math.abs(flingVelocity / 20);
        }
        int length = circularViews.size();
        for (int i = 0; i < length; i++) {
            CircularView circularView = circularViews.get(i);
            // A zero target skips the animation, but the delayed completion below still runs and
            // settles.
            if (i < length - 1 && targetAngle != 0) {
                circularView.setDuration(animationDuration);
                circularView.setFlingAnimation(targetAngle);
            }
        }

        // Runs 1 ms after the animation length, restoring each rotating view's pivot and fixing
        // its rotation at targetAngle before settle() re-evaluates.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animating = false;
                int i = 0;
                for (CircularView circularView : circularViews) {
                    circularView.clearAnimation();
                    circularView.resetTouchState();
                    if (i < circularViews.size() - 1) {
                        if (Build.VERSION.SDK_INT < 21) {
                            circularView.setPivotX(circularView.pivotX);
                            circularView.setPivotY(circularView.pivotY);
                        } else {
                            circularView.setPivotX(circularView.pivotX * 1.00001f);
                            circularView.setPivotY(circularView.pivotY * 1.00001f);
                        }
                        circularView.setAlpha(1);
                        circularView.setRotateTo(targetAngle);
                    }
                    i++;
                }
                // The loop sets alpha only on the rotating views, so the last view's alpha is
                // restored here.
                circularViews.get(circularViews.size() - 1).setAlpha(1);
                settle();
            }
        }, animationDuration + 1);
    }

    /**
     * Clears pivot and rotation on every view, including the last, before each animation starts.
     */
    private void resetPivotsAndRotation() {
        for (CircularView circularView : circularViews) {
            circularView.setPivotX(0);
            circularView.setPivotY(0);
            circularView.setRotation(0);
        }
    }

    /**
     * Returns the fan to its init angles: reset, 200 ms collapse, then after 201 ms fix each
     * view's pivot, rotation and alpha and enter OPENED.
     */
    private void startReturnAnimation() {
        resetPivotsAndRotation();
        startCollapseAnimation();

        postDelayed(new Runnable() {
            @Override
            public void run() {
                animating = false;
                for (CircularView circularView : circularViews) {
                    circularView.clearAnimation();
                    int initAngle = circularView.getInitAngle();
                    if (Build.VERSION.SDK_INT < 21) {
                        circularView.setPivotX(circularView.pivotX);
                        circularView.setPivotY(circularView.pivotY);
                    } else {
                        circularView.setPivotX(circularView.pivotX * 1.00001f);
                        circularView.setPivotY(circularView.pivotY * 1.00001f);
                    }

                    circularView.setRotation(initAngle);
                    circularView.setAlpha(1);
                    circularView.setRotateTo(initAngle);
                }
                state = STATE_OPENED;
            }
        }, 201);
    }

    private void returnToStart() {
        startReturnAnimation();
    }

    /**
     * Staggers the return so earlier list views finish first: with 5 views the step is 160 ms,
     * giving durations 0, 160, 320 and 480 ms; the last view is skipped.
     */
    private void startStaggeredAnimation() {
        int length = circularViews.size();
        long duration = 800 / length;
        for (int i = 0; i < length; i++) {
            CircularView circularView = circularViews.get(i);
            if (i < length - 1) {
                circularView.setDuration((long) i * duration);
                circularView.rotateBackToStart();
            }
        }
    }

    /**
     * Collapses the fan for dismissal; after 500 ms all views but the last are hidden,
     * animatingBack clears and state moves to RELEASE, which starts the overlay fade.
     */
    private void startExpandAnimation() {
        resetPivotsAndRotation();
        startStaggeredAnimation();

        postDelayed(new Runnable() {
            @Override
            public void run() {
                for (CircularView circularView : circularViews) {
                    circularView.clearAnimation();
                    circularView.setAlpha(0);
                }
                circularViews.get(circularViews.size() - 1).setAlpha(1);
                animatingBack = false;
                state = STATE_RELEASE;
                updateOverlayAlpha();
            }
        }, 500);
    }

    private void playExpand() {
        startExpandAnimation();
    }

    /**
     * Re-flings forward while overScroll is set and fewer than min(lastIndex, 9) views are at
     * non-negative angles, aiming the first list view at 84; otherwise ends in OPENED and runs the
     * view_all check.
     */
    private void adjustForward() {
        int numberAngleNegative = 0;
        for (CircularView circularView : circularViews) {
            if (circularView.getCurrentAngle() < 0) {
                numberAngleNegative++;
            }
        }
        int circularLength = lastIndex < 9 ? lastIndex : 9;
        if (circularViews.size() - numberAngleNegative < circularLength && overScroll) {
            CircularView circularView = circularViews.get(0);
            flingEndTime = flingStartTime + 100;
            targetAngle = 84 - circularView.getCurrentAngle();
            state = STATE_OPENED;
            // State is set to OPENED first because onAnimationUpdate flings only in OPENED;
            // duration 10 and a non-zero angle select its fling branch.
            onAnimationUpdate((int) targetAngle, 0, 10);
        } else {
            overScroll = false;
            state = STATE_OPENED;
            getViewAllAxis();
        }
    }

    /**
     * Mirrors adjustForward for views past their init angle: re-fling the first list view back to
     * its init angle, or, once overScroll is cleared or nothing overshoots, snap any overshooting
     * view's rotation to its init angle and finish in OPENED.
     */
    private void adjustBackward() {
        int numberAngle = 0;
        for (CircularView circularView : circularViews) {
            if (circularView.getCurrentAngle() > circularView.getInitAngle()) {
                numberAngle++;
            }
        }
        if (numberAngle > 0 && overScroll) {
            CircularView circularView = circularViews.get(0);
            targetAngle = circularView.getInitAngle() - circularView.getCurrentAngle();
            state = STATE_OPENED;
            onAnimationUpdate((int) targetAngle, 0, 10);
        } else {
            for (CircularView circularView : circularViews) {
                if (circularView.getCurrentAngle() > circularView.getInitAngle()) {
                    circularView.setRotation(circularView.getInitAngle());
                }
            }
            overScroll = false;
            state = STATE_OPENED;
            getViewAllAxis();
        }
    }

    /**
     * Called when a child view's animation ends, and directly for dismissals; each case advances
     * state one step.
     */
    @Override
    public void onAnimationEnd() {
        switch (state) {
            case STATE_EXPAND:
                // EXPAND: once opened, move to BACK and start the per-pass slide loop; otherwise
                // animate the button again.
                if (collapseState == COLLAPSE_OPENED) {
                    state = STATE_BACK;
                    animating = true;
                    updateOverlayAlpha();
                } else {
                    centerButton.animateOnce();
                }
                break;
            // BACK: CLOSE blocks further steps while the return animation runs; its runnable sets
            // OPENED.
            case STATE_BACK:
                state = STATE_CLOSE;
                animating = true;
                returnToStart();
                break;
            // DISMISS: animatingBack keeps settle() from correcting angles while the fan
            // collapses.
            case STATE_DISMISS:
                animatingBack = true;
                playExpand();
                break;
            // RELEASE: the overlay is removed right away and the mode returns to BUTTON_X, then
            // 100 ms later the listener gets either the chosen axis, plus the tracking event, or a
            // close.
            case STATE_RELEASE:
                state = STATE_CANCEL;
                removeView(overlayLayout);
                buttonMode = BUTTON_X;

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (axisSelected) {
                            listener.onAxisSelected(selectedAxis);
                            CircularViewController.this.trackCategoryTap();
                        } else {
                            listener.onCircularClosed();
                        }
                    }
                }, 100);
                break;
            // DO_DISMISS is re-entered as DISMISS so touch and button dismissals share the DISMISS
            // path.
            case STATE_DO_DISMISS:
                state = STATE_DISMISS;
                onAnimationEnd();
                break;
        }
    }

    /**
     * Self-reposting loop keyed on state: in BACK it calls slide(true) on the last view on every
     * message-queue pass; in RELEASE it calls slide(false) and lowers overlay alpha. It stops when
     * state leaves those values.
     */
    final void updateOverlayAlpha() {
        CircularView circularView = circularViews.get(circularViews.size() - 1);
        switch (state) {
            case STATE_BACK:
                circularView.slide(true);
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateOverlayAlpha();
                    }
                });
                break;
            case STATE_RELEASE:
                // Alpha drops 0.1 per pass, so ten passes take a fully shown overlay to 0; the
                // loop ends when RELEASE becomes CANCEL.
                overlayLayout.setAlpha(overlayLayout.getAlpha() - 0.1f);
                circularView.slide(false);
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateOverlayAlpha();
                    }
                });
                break;
        }
    }

    /**
     * Called with an axis index: the view_all axis asks the listener to refresh; any other axis
     * starts the dismissal and marks the pick.
     */
    @Override
    public void onPageSelected(int position) {
        selectedAxis = axes.get(position);
        if (selectedAxis.type.equals("view_all")) {
            listener.onCircularRefresh();
        } else {
            state = STATE_DISMISS;
            onAnimationEnd();
            // The flag is read only by the RELEASE step's delayed runnable, at least 600 ms later,
            // so setting it after the call still takes effect.
            axisSelected = true;
        }
    }

    /**
     * Finds the first view_all view at an angle below 90, gives it the view_all_view id and passes
     * the indicator view to the listener; the break means the listener hears at most once per
     * call.
     */
    private void getViewAllAxis() {
        for (CircularView circularView : circularViews) {
            if (((String) circularView.getTag(R.id.tag_axis_type)).equals("view_all") && circularView.getCurrentAngle() < 90) {
                LogUtils.logVerbose("axis view all show");
                circularView.setId(R.id.view_all_view);
                listener.onAxisViewAllShowed(indicatorView);
                break;
            }
        }
    }
}
