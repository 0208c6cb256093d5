/*
 * Shows a stack of AxisView bars, one per AxisEntity, anchored to the bottom-right corner, and
 * drives them through the integer field state. showAxisList sets 1 and repeats the first-axis
 * animation until the callback moves to 2 and opens every bar. After that, 4 is the resting state
 * in which touches are tracked and swipes fling the bars. Each fling ends in settleAxes, which may
 * bounce the stack back into range. Closing, by hideAxisList or a click, animates every bar, sets
 * 9, runs the last-axis animation and finally reports the clicked index to the AxisGroupListener.
 */
package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AxisColors;
import timber.log.Timber;
import android.support.v4.view.VelocityTrackerCompat;

public class AxisViewGroup extends FrameLayout implements AxisView.AxisViewInteractor{

    public interface AxisGroupListener{
        /**
         * Called from onFinishLastAnimation with the clicked index, or -1 when the stack closed
         * without a click since the last showAxisList.
         */
        void onCloseAnimationComplete(int index);
    }

    private List<AxisEntity> axisEntities;
    /**
     * Filled in reverse entity order by createAxisViews: position 0 holds the last entity, and the
     * last position holds entity 0, which is added last and so draws on top.
     */
    List<AxisView> axisViews;
    private boolean active = false;
    private AxisGroupListener listener;
    private int clickedIndex = -1;
    private int maxWidth,margin,axisHeight;
    private int axisWidth;
    float pivotX,pivotY;

    /**
     * Set to 1 by showAxisList, 2 before opening, 6 while flinging, 7 while bouncing and 9 while
     * closing; only 4 lets touches be tracked and new flings start.
     */
    private int state;
    /**
     * Absolute horizontal velocity in pixels per second from the last lifted gesture; 2100 is
     * written as a fallback and passes the fling test in onSwipeAxis because 2100/10 = 210 > 200.
     */
    private long velocity;
    private VelocityTracker velocityTracker;
    int[] colors;


    public AxisViewGroup(Context context) {
        this(context,null);
    }


    public AxisViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        maxWidth = res.getDimensionPixelSize(R.dimen.axis_view_max_width);
        margin = res.getDimensionPixelSize(R.dimen.axis_view_margin);
        axisHeight = res.getDimensionPixelSize(R.dimen.axis_view_height);
        colors = AxisColors.getColorList(getResources());
        // Runs for both constructors; the one-argument constructor delegates here.
        initDimensions();
    }

    private void initDimensions() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int width;
        // Caps the display width at axis_view_max_width; e.g. a 1080 px display with a 720 px cap
        // gives width 720 and axisWidth round(648.0) = 648.
        if (size.x > maxWidth) {
            width = maxWidth;
        } else {
            width = size.x;
        }
        axisWidth = Math.round(width*0.9f);
        // axisHeight/2 is integer division, so an odd bar height rounds the pivot down.
        pivotX = width  - (axisHeight/2);
        pivotY = axisHeight / 2;

    }

    public void setAxisGroupListener(AxisGroupListener axisGroupListener){
        this.listener = axisGroupListener;
    }

    public void setAxisList(List<AxisEntity> axisEntities){
        this.axisEntities = axisEntities;
        createAxisViews();
    }

    private void createAxisViews() {
        axisViews = new ArrayList<>();
        // Clears the views of any earlier list, so a second setAxisList replaces the stack rather
        // than adding to it.
        removeAllViewsInLayout();
        // One LayoutParams instance is shared by every bar, so all bars get the same size, corner
        // and margins.
        LayoutParams params = new LayoutParams(axisWidth, axisHeight);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.rightMargin = margin;
        params.bottomMargin = margin;

        // Walks the entities backwards so entity 0 is added last; each view gets its entity index
        // i and starts invisible until an animation shows it.
        for (int i = axisEntities.size() - 1; i >= 0; i--) {
            AxisEntity axisEntity = axisEntities.get(i);
            AxisView axisView = new AxisView(getContext());
            axisView.setAxisProperty(i,axisEntity.name, getColorForIndex(i),axisWidth,axisHeight,this);
            axisView.setLayoutParams(params);
            axisView.setVisibility(View.INVISIBLE);
            addView(axisView);
            axisViews.add(axisView);
        }
    }

    /**
     * The last entity always gets colors[0] and the rest cycle by index; e.g. with 3 colors and 5
     * entities, index 4 gets colors[0], index 3 colors[0] and index 2 colors[2].
     */
    private int getColorForIndex(int i) {
        if(i == axisEntities.size() - 1){
            return colors[0];
        }
        return colors[i % colors.length];
    }

    /**
     * Must follow setAxisList because the animation reads axisViews; clickedIndex is reset so a
     * close without a click reports -1.
     */
    public void showAxisList() {
        clickedIndex = -1;
        active = true;
        setVisibility(VISIBLE);
        state = 1;
        runFirstAxisAnimation();
    }

    public boolean isCloseable() {
        return active && state == 4;
    }

    /**
     * Leaves clickedIndex as it is, so the listener gets -1 unless an axis was clicked after
     * showAxisList.
     */
    public void hideAxisList() {
        closeAxes();
    }

    private void resetPivots() {
        // Zeroes pivot and rotation before each new animation; endAnimations writes the animated
        // values back afterwards.
        for (AxisView axisView : axisViews) {
            axisView.setPivotX(0);
            axisView.setPivotY(0);
            axisView.setRotation(0);
        }
    }

    private void endAnimations() {
        for(AxisView axisView:axisViews){
            axisView.clearAnimation();
            //Reapply the pivot and rotation reached by the animation
            if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.LOLLIPOP){
                axisView.setPivotX(axisView.getMyPivotX());
                axisView.setPivotY(axisView.getMyPivotY());
            }else {
                axisView.setPivotX(axisView.getMyPivotX()*1.00001f);
                axisView.setPivotY(axisView.getMyPivotY()*1.00001f);
            }
            axisView.setRotation(axisView.getCurrentAngle());
            axisView.setAlpha(1);
            axisView.setAnimationEnd();
            // While closing, every bar is hidden here; runLastAxisAnimation then shows only the
            // top bar for the final animation.
            if(state == 9){
                axisView.setVisibility(GONE);
            }
        }
    }

    /**
     * The last element of axisViews is entity 0; the method re-posts itself to the message queue
     * while state stays 1, and onFinishFirstAnimation ends the loop by setting 2.
     */
    private void runFirstAxisAnimation() {
        final AxisView lastAxisView = axisViews.get(axisViews.size() - 1);
        lastAxisView.setVisibility(VISIBLE);
        lastAxisView.startFirstAxisAnimation();
        if(state == 1) {
            post(new Runnable() {
                @Override
                public void run() {
                    runFirstAxisAnimation();
                }
            });
        }
    }

    private void openAxes() {
        resetPivots();
        for (AxisView axisView : axisViews) {
            axisView.startOpenAnimation();
        }
        // 201 ms after the open animations start, the bars are frozen at their end values and
        // state 4 lets the stack take touches.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                endAnimations();
                state = 4;
            }
        },201L);
    }

    /**
     * Counterpart of runFirstAxisAnimation for closing: it repeats while state is 9, until
     * onFinishLastAnimation sets 4.
     */
    private void runLastAxisAnimation() {
        final AxisView lastAxisView = axisViews.get(axisViews.size() - 1);
        lastAxisView.setVisibility(VISIBLE);
        lastAxisView.startLastAxisAnimation();
        if(state == 9) {
            post(new Runnable() {
                @Override
                public void run() {
                    runLastAxisAnimation();
                }
            });
        }
    }

    private void closeAxes() {
        resetPivots();
        for(AxisView axisView:axisViews){
            axisView.startCloseAnimation();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // state must be 9 before endAnimations so that every bar is hidden and
                // runLastAxisAnimation keeps looping.
                state = 9;
                endAnimations();
                runLastAxisAnimation();
            }
        },201L);

    }

    /**
     * Rotates every bar by i degrees over speed ms; state 6 blocks touch tracking and further
     * flings until the task runs speed + 1 ms later, freezes the bars, returns to 4 and settles
     * them.
     */
    private void flingAxes(float i, long speed){
        state = 6;
        resetPivots();
        for (AxisView axisView : axisViews) {
            axisView.startFlingAnimation(speed,i);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                endAnimations();
                state = 4;
                settleAxes();
            }
        }, speed + 1);
    }

    @Override
    public void onFinishFirstAnimation() {
        state = 2;
        openAxes();
    }

    @Override
    public void onFinishLastAnimation() {
        // The listener must have been set by now; it receives clickedIndex after the group hides
        // itself.
        state = 4;
        active = false;
        setVisibility(GONE);
        listener.onCloseAnimationComplete(clickedIndex);
    }

    @Override
    public void onMoveAxisTo(float degree) {
        for (AxisView axisView : axisViews) {
            // Bars whose getIndex() is 0 do not follow the move.
            if(axisView.getIndex()>0){
                axisView.startMoveAnimation(degree);
            }
        }
    }

    @Override
    public void onClickAxis(int index) {
        clickedIndex = index;
        closeAxes();
    }

    @Override
    public void onSwipeAxis(float i, long speed) {
        // Angles are read from axisViews.get(1), which holds entity size-2, so a swipe needs at
        // least two bars.
        AxisView firstAxis = axisViews.get(1);
        float rotation = firstAxis.getCurrentAngle();
        float rotationTarget = rotation+i;
        float finalRotation = i;
        float div = firstAxis.getInitAngle();
        // Clamps the requested turn: a target below 0 becomes 72 - rotation, and one past the init
        // angle becomes initAngle - rotation; e.g. rotation 50, init 60 and i 20 give target 70
        // and finalRotation 10.
        if(rotationTarget<0){
            finalRotation = 72-rotation;
        }else if(rotationTarget>firstAxis.getInitAngle()){
            finalRotation = div-rotation;
        }
        long startTime = System.currentTimeMillis();
        // Duration is |round(speed * finalRotation / 100)| ms and time - startTime equals it; e.g.
        // speed 10 and finalRotation 30 give 3 ms.
        long timeRange = Math.abs(Math.round(speed*finalRotation/100f));
        long time = startTime+timeRange;
        // A fast last gesture (velocity/10 above 200, integer division) flings whenever the stack
        // is resting; otherwise a fling needs positive speed and a non-zero i, or else the stack
        // settles and the velocity becomes 2100.
        if(velocity/10>200){
            if(state == 4) {
                flingAxes(finalRotation, time-startTime);
            }
        }else{
            if (speed > 0 && i != 0){
                if(state == 4) {
                    flingAxes(finalRotation, time-startTime);
                }
            }else{
                velocity = 2100;
                settleAxes();
            }
        }


    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean touchTaken = false;
        // Outside the resting state, events go straight to FrameLayout.
        if(state == 4){
            final int action = ev.getAction();
            final int actionMasked = action & MotionEvent.ACTION_MASK;

            if(velocityTracker == null){
                velocityTracker = VelocityTracker.obtain();
            }

            switch (actionMasked){
                // On lift or cancel, the x velocity is measured in pixels per second, capped at
                // the system maximum fling speed, stored for onSwipeAxis and the tracker released;
                // returning false leaves the gesture with the children.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    VelocityTracker vT = velocityTracker;
                    try {
                        vT.computeCurrentVelocity(1000, ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                    }catch (NullPointerException exception){
                        velocity = 2100;
                        return touchTaken;
                    }

                    int xVelocity = (int) VelocityTrackerCompat.getXVelocity(vT, -1);
                    velocity = Math.abs(xVelocity);
                    recycleVelocityTracker();
                    return touchTaken;
                default:
                    // Every other action is fed to the tracker and still reaches the superclass.
                    velocityTracker.addMovement(ev);
                    break;
            }
        }
        touchTaken = super.onInterceptTouchEvent(ev);

        return touchTaken;
    }


    private void recycleVelocityTracker() {
        if(velocityTracker !=null){
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Counts bars at negative angles as hidden, bars from 0 up to their init angle as below, and
     * bars whose rounded angle passes init as above.
     */
    private void settleAxes() {
        int displayedIndexLimit = getAllowedShownAxis();

        int aboveCount = 0;
        int belowCount = 0;
        int hiddenCount = 0;
        for (AxisView axisView : axisViews) {
            if(axisView.getCurrentAngle()<0){
                hiddenCount++;
            }else if (axisView.getCurrentAngle()<axisView.getInitAngle()){
                belowCount++;
            }
            aboveCount = Math.round(axisView.getCurrentAngle()) > axisView.getInitAngle()? aboveCount + 1:aboveCount ;
        }

        if(belowCount>0&&(state==1||state==9)){
            Log.i("DONE", "Do Nothing");
            state = 4;
        }
        else {
            // Too few visible bars bounce up; e.g. 8 bars with 3 hidden leave 5, under the limit
            // of 6. Otherwise any over-rotated bar bounces down, and with neither case the stack
            // rests in state 4.
            if(axisViews.size()-hiddenCount<displayedIndexLimit){
                state = 7;
                Timber.i("Bounce Up");
                handleBounceUp();
            }else if (aboveCount > 0){
                state = 7;
                Timber.i("Bounce Down");
                handleBounceDown();
            }else {
                //done, return to state 4
                state = 4;
            }

        }

    }

    private int getAllowedShownAxis() {
        // At most 6, or every bar if there are fewer.
        return axisViews.size() < 6 ? axisViews.size() : 6;
    }

    /**
     * Recounts the hidden bars and, while still in state 7, swipes axisViews.get(1) back toward 72
     * degrees with speed 10; state is set to 4 first because onSwipeAxis only flings in state 4.
     */
    private void handleBounceUp() {
        int hiddenCount = 0;
        for (AxisView axisView : axisViews) {
            hiddenCount = axisView.getCurrentAngle()<0? hiddenCount + 1:hiddenCount ;
        }

        int displayedIndexLimit = axisViews.size() < 6 ? axisViews.size() : 6;


        if(axisViews.size()-hiddenCount<displayedIndexLimit&&state == 7){
            float angle = 72- axisViews.get(1).getCurrentAngle();
            state = 4;
            onSwipeAxis(angle, 10);


        }
    }

    /**
     * If a bar is past its init angle and state is still 7, axisViews.get(1) is swiped back to its
     * init angle; otherwise any bar still past init is snapped to it directly.
     */
    private void handleBounceDown() {
        int aboveCount = 0;
        for (AxisView axisView : axisViews) {
            aboveCount = axisView.getCurrentAngle() > axisView.getInitAngle()? aboveCount + 1:aboveCount ;
        }

        if(aboveCount>0&&state == 7){
            AxisView firstAxisView = axisViews.get(1);
            float angle = firstAxisView .getInitAngle()- firstAxisView.getCurrentAngle();
            state = 4;
            onSwipeAxis(angle, 10);
        }else{

            for (AxisView axisView : axisViews) {
                if(axisView.getCurrentAngle() > axisView.getInitAngle()){
                    axisView.setRotation(axisView.getInitAngle());
                }
            }
            state = 4;


        }
    }


}
