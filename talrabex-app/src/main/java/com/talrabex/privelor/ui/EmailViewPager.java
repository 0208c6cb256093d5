/*
 * A ViewPager whose paging freezes while its loading flag is set. setOnLoading only stores the
 * flag, so swiping stays off until it is cleared.
 */
package com.talrabex.privelor.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class EmailViewPager extends ViewPager {

	private boolean loading = false;
	
	public EmailViewPager(Context context) {
		this(context, null);
	}

	public EmailViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setOnLoading(boolean status){
		loading = status;
	}
	
	public boolean isLoading(){
		return loading;
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While loading, touches are consumed without paging; interception is skipped
		// while loading.
		return isLoading()?true:super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		// Returning false while loading lets child views keep receiving gestures instead of the
		// pager taking them.
		return isLoading()?false:super.onInterceptTouchEvent(ev);
	}
}
