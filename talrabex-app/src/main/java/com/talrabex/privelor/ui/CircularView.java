/*
 * A rounded horizontal bar with a white label that can slide in or out from the right and that the
 * user turns like a dial around a pivot at its right end. Touch handling turns finger positions
 * into angles about that pivot and reports them to a CircularViewListener. It sends live angles
 * while dragging, a page selection on a tap and an amplified rotation on release. The view rotates
 * itself only through setRotateTo and the rotate-animation methods. onMeasure sets the bar
 * rectangle, onSizeChanged derives the pivot from it, and onDraw paints from both.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.talrabex.privelor.R;
import com.talrabex.privelor.animation.MyRotateAnimation;
import com.talrabex.privelor.ui.listener.CircularViewListener;
import com.talrabex.privelor.util.Util;

import java.util.Calendar;

public class CircularView extends View {
	private int stripWidth;
	private int stripHeight;
	
	/**
	 * Upper bound on the view width in pixels; a narrower screen uses the screen width instead.
	 */
	private int maxWidth;
	
	/**
	 * Length in milliseconds of all three rotate animations; it stays 0 until setDuration is
	 * called.
	 */
	private long duration;
	
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
	RectF bounds = new RectF();
	
	// 0 idle, 1 pressed, 2 dragging, 3 flinging
	int touchState = 0;
	
	private int barTop, barLeft;
	private int barBottom, barRight;
	public int barHeight = 0;
	
	int articleIndex;
	private int colorIndex = 0;
	/**
	 * Running sum of every angle passed to setRotateTo, in degrees. It is also the starting angle
	 * of a fling animation.
	 */
	private int currentAngle = 0;
	private int initAngle = 0;
	String text = "no value";
	// 0 draws the bar from the slide offset, 1 draws the full bar with its label
	private int stateView = 1;
	public int sliderWidth, sliderHeight;
	/**
	 * Left edge of the bar while stateView is 0. onSizeChanged resets it to sliderWidth, and slide
	 * moves it 100 pixels per call.
	 */
	private int currentOffset = 0;
	/**
	 * Center of the semicircle that closes the bar's right end; touch angles are measured around
	 * it.
	 */
	public float pivotX, pivotY;
	private int textSize = 20;
		
	float startX,startY, lastX, lastY;
	float currentX, currentY;
	CircularViewListener listener;
	
	Point screenSize = new Point();
	private Rect textBounds = new Rect();
	
	Context context;

	public CircularView(Context context) {
		this(context, null);
	}
	
	public CircularView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CircularView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		this.context = context;
		initDimensions();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getSize(screenSize);
				
		// check screen width if its smaller than maxWidth
		int w = maxWidth;
		if(screenSize.x < maxWidth){
			w = screenSize.x;
		}
				
		// The bar is inset by offset plus left padding on both sides and by 5dp at top and bottom.
		// For example, with w = 600 and barLeft = 60 it spans 60 to 540.
		float offset = Util.dpToPx(context.getResources(), stripWidth);
		barTop = Util.dpToPx(context.getResources(), 5);
		barBottom = stripHeight - barTop;
		barLeft = (int) (offset + getPaddingLeft());
		barHeight = stripHeight-barTop-barTop;
		barRight = w - barLeft;
		setMeasuredDimension(w, stripHeight);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {	
		super.onSizeChanged(w, h, oldw, oldh);

		float offset = Util.dpToPx(context.getResources(), stripWidth);
		sliderWidth = (int) (w - offset);
		sliderHeight = h;
		currentOffset = sliderWidth;
		// With barRight 540, barTop 10 and barHeight 40 the pivot is (520, 30), the center of the
		// rounded right end. This relies on onMeasure having already set the bar fields.
		pivotX = barRight-(barHeight/2);
		pivotY = barTop+(barHeight/2);
		textSize = context.getResources().getDimensionPixelSize(R.dimen.circular_text_size);

		// Views before Honeycomb have no setPivotX or setRotation, so only a redraw is requested
		// there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			invalidate();
		else {
			setPivotX(pivotX);
			setPivotY(pivotY);
		}
	}


	private void initDimensions() {
		stripWidth = context.getResources().getDimensionPixelSize(R.dimen.circular_strip_width);
		stripHeight = context.getResources().getDimensionPixelSize(R.dimen.axis_button_size);
		maxWidth = context.getResources().getDimensionPixelSize(R.dimen.circular_max_width);
		setFocusable(true);

		// A press is accepted only from idle, so once a fling starts, further presses are refused
		// until resetTouchState is called. listener must be set before any tap or release arrives.
		setOnTouchListener(new OnTouchListener() {
			private long downTime;
			private double accumulatedAngle;
			private boolean moved = false;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int internalAnimDuration = 1000;
				switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:{
						// Returning true only here claims the gesture so that the move and up
						// events are delivered.
						if (touchState == 0) {
							touchState = 1;
							downTime = Calendar.getInstance().getTimeInMillis();
							startX = event.getX();
							lastX = event.getX();
							startY = event.getY();
							lastY = event.getY();
							moved = false;
							accumulatedAngle = 0;
							return true;
						}else{
							return false;
						}
					}
					case MotionEvent.ACTION_UP:{
						if(touchState == 1 || touchState == 2){
							double touchAngle;
							currentX = event.getX();
							currentY = event.getY();

							// Angles use atan2(dx, pivotY - y), so 0 degrees points straight up
							// from the pivot and clockwise is positive. The release angle is
							// measured from the last point stored while dragging.
							double radianY = Math.atan2(lastX - pivotX, pivotY - lastY);
							double engleY = Math.toDegrees(radianY);
							
							double radianX = Math.atan2(currentX - pivotX, pivotY - currentY);
							double angleX = Math.toDegrees(radianX);
							
							touchAngle = angleX - engleY;
							int lastAngle = (int) Math.round(touchAngle);

							float velocity;
							long touchTime = Calendar.getInstance().getTimeInMillis() - downTime;
							velocity = (float) (touchAngle/touchTime);
							// A gesture that never passed the 5 degree threshold counts as a tap
							// on articleIndex.
							if(!moved){
								touchState = 0;
								listener.onPageSelected(articleIndex);
							}else{
								// short swipes are amplified into a fling
								if(touchTime < 300){
									// The multiplier and duration depend on press length. A 4
									// degree swipe lasting 180 ms becomes 12 degrees over 900 ms.
									// One under 100 ms is multiplied by 6 and keeps the default
									// 1000 ms.
									if(touchTime < 100){
										lastAngle = lastAngle * 6;
									}else if(touchTime < 150){
										lastAngle = lastAngle * 5;
									}else if(touchTime < 200){
										lastAngle = lastAngle * 3;
										internalAnimDuration = 900;
									}else if(touchTime < 250){
										lastAngle = lastAngle * 5;
										internalAnimDuration = 800;
									}else if(touchTime < 300){
										lastAngle = lastAngle * 6;
										internalAnimDuration = 700;
									}else{
										lastAngle = lastAngle * 9;
										internalAnimDuration = 600;
									}
									// A zero result sends nothing and returns to idle; otherwise
									// the state stays at flinging.
									touchState = lastAngle != 0 ? 3 : 0;
									if (lastAngle != 0) {
										listener.onAnimationUpdate(lastAngle, velocity, internalAnimDuration);
									}
								}else{
									// Slower releases send the unscaled angle with zero velocity
									// and 500 ms, then go idle.
									touchState = 0;
									listener.onAnimationUpdate(lastAngle, 0, 500L);
								}
							}

						}
						break;
					}
					case MotionEvent.ACTION_MOVE:{
						if(touchState == 1 || touchState == 2){
							double touchAngle;
							touchState = 2;
							currentX = event.getX();
							currentY = event.getY();

							// Dragging measures from the press point, not from the previous move,
							// so each event reports the whole angle turned so far.
							double relativeY = Math.atan2(startX - pivotX, pivotY - startY);
							double engleY = Math.toDegrees(relativeY);

							double relativeX = Math.atan2(currentX - pivotX, pivotY - currentY);
							double engleX = Math.toDegrees(relativeX);

							touchAngle = engleX - engleY;

							// The absolute angle is added up over all move events. Two moves
							// reporting 3 degrees each give 6, which marks the gesture as moved.
							if (touchAngle > 0) {
								accumulatedAngle += touchAngle;
							} else {
								accumulatedAngle += -1.0 * touchAngle;
							}

							if (accumulatedAngle > 5) {
								moved = true;
							    lastX = currentX;
							    lastY = currentY;
							}
							// Progress is not reported while the label reads "top stories", in any
							// letter case.
							if(!text.equalsIgnoreCase("top stories"))
								listener.onProgressChanged((float)touchAngle);
						}
						break;
					}
					case MotionEvent.ACTION_CANCEL:{
						if(touchState == 1 || touchState == 2){
							touchState = 0;
						}
						break;
					}
					default:
						break;
				}

				return false;
			}
		});
	}

	public void setColorIndex(int index){
		colorIndex = index;
		invalidate();
	}
	
	public void setText(String value){
		text = value;
	}

	public void setInitAngle(int angle){
		initAngle = angle;
	}

	@Override
	public float getPivotX(){
		return pivotX;
	}
	
	@Override
	public float getPivotY(){
		return pivotY;
	}

	public int getInitAngle(){
		return initAngle;
	}

	public int getCurrentAngle(){
		return currentAngle;
	}
	
	public void setStateView(int state){
		stateView = state;
	}

	/**
	 * Adds angle to currentAngle and hides the view whenever the total leaves 0 to 180 degrees.
	 * Before Honeycomb the angle is left unchanged and only a redraw is requested.
	 */
	public void setRotateTo(float angle){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			currentAngle += angle;
			this.setVisibility(View.VISIBLE);
			if(currentAngle < 0 || currentAngle > 180)
				this.setVisibility(View.INVISIBLE);
			setRotation(currentAngle);
		} else {
			invalidate();
		}
	}


	public void setCircularListener(CircularViewListener circularViewListener){
		listener = circularViewListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);	
		
		// In state 0 the left edge follows currentOffset, which slide moves.
		int left = barLeft;	
		if(stateView == 0){
			left = currentOffset;
		}
		
		paint.setAntiAlias(true);
		paint.setColor(colorForIndex(colorIndex));
		paint.setStyle(Paint.Style.FILL);
		bounds.set(left, barTop, barRight, barBottom);
		canvas.drawRoundRect(bounds, barHeight/2, barHeight/2, paint);
		
		if(stateView == 1){
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);
			
			paint.setTextSize(textSize);
			paint.getTextBounds(text, 0, text.length(), textBounds);
			int height = canvas.getHeight();
			// Centers the text vertically. With height 60, ascent -15 and descent 5, y is 30 + 5 =
			// 35.
			int y = (int) (height / 2 - (paint.descent() + paint.ascent()) / 2);
			canvas.drawText(text, barLeft+(barHeight/2), y, paint);
		}
		canvas.rotate(currentAngle);
	}

	
	/**
	 * Sliding right moves the left edge 100 pixels left until it reaches 5; sliding left moves it
	 * 100 pixels right in offset mode. At either limit the bar returns to state 1 and calls
	 * onAnimationEnd. The right limit is sliderWidth - sliderHeight: 540 and 60 give 480, so 430
	 * becomes 530 and is clamped to 479.
	 */
	public void slide(boolean right){
		if(right){
			currentOffset -= 100;
			this.setVisibility(View.VISIBLE);
			if(currentOffset < 5){
				currentOffset = 5;
				stateView = 1;
				listener.onAnimationEnd();
			}
		}else{
			currentOffset += 100;
			stateView = 0;
			this.setVisibility(View.VISIBLE);
			if(currentOffset > (sliderWidth - sliderHeight)) {
				currentOffset = sliderWidth - sliderHeight - 1;
				stateView = 1;
				listener.onAnimationEnd();
			}
		}
		
		invalidate();
	}
	
	/**
	 * Indexes 1 to 17 each pick their own color resource; any other index, including 0, gets the
	 * default.
	 */
	private int colorForIndex(int index){
		int color;
		switch (index) {
		case 1:
			color = R.color.circular_color_1;
			break;
		case 2:
			color = R.color.circular_color_2;
			break;
		case 3:
			color = R.color.circular_color_3;
			break;
		case 4:
			color = R.color.circular_color_4;
			break;
		case 5:
			color = R.color.circular_color_5;
			break;
		case 6:
			color = R.color.circular_color_6;
			break;
		case 7:
			color = R.color.circular_color_7;
			break;
		case 8:
			color = R.color.circular_color_8;
			break;
		case 9:
			color = R.color.circular_color_9;
			break;
		case 10:
			color = R.color.circular_color_10;
			break;
		case 11:
			color = R.color.circular_color_11;
			break;
		case 12:
			color = R.color.circular_color_12;
			break;
		case 13:
			color = R.color.circular_color_13;
			break;
		case 14:
			color = R.color.circular_color_14;
			break;
		case 15:
			color = R.color.circular_color_15;
			break;
		case 16:
			color = R.color.circular_color_16;
			break;
		case 17:
			color = R.color.circular_color_17;
			break;
		default:
			color = R.color.circular_color_default;
		}
		
		return getResources().getColor(color);
	}

	public void setArticleIndex(int index){
		articleIndex = index;
	}

    public void rotateToInitAngle(){
		// Passes this view to the animation. Fill-after keeps the final transformation applied
		// after the animation ends, and the length is whatever setDuration stored.
		MyRotateAnimation animation = new MyRotateAnimation(0, initAngle, pivotX, pivotY);
		animation.setDuration(duration);
		animation.setCircularView(this);
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		startAnimation(animation);
	}

	public void rotateBackToStart(){
		MyRotateAnimation animation = new MyRotateAnimation(initAngle, 0-initAngle, pivotX, pivotY);
		animation.setDuration(duration);
		animation.setCircularView(this);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		startAnimation(animation);
	}

    public void setFlingAnimation(float degree){
        MyRotateAnimation animation = new MyRotateAnimation(currentAngle, currentAngle+degree, pivotX, pivotY);
        animation.setDuration(duration);
        animation.setCircularView(this);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
        startAnimation(animation);
    }



	public void setDuration(long d){
		duration = d;
	}

	/**
	 * The only way out of the flinging state back to idle.
	 */
	public void resetTouchState(){
		touchState = 0;
	}
}
