/*
 * Keeps scrolling for the page while letting any ListView inside keep its own gestures. Before its
 * normal intercept logic, it checks whether the touch falls within the vertical span of a ListView
 * that is a direct child of its first child, and if so it declines to intercept. The first child
 * must be a LinearLayout, or the cast fails.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * 滚动控件，触摸点落在ListView子控件上时不拦截事件
 */
public class MyScrollView extends ScrollView
{

	public MyScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		View firstChild = getChildAt(0);
		int count = ((LinearLayout) firstChild).getChildCount();
		for (int i = 0; i < count; i++) {
			View v = ((LinearLayout) firstChild).getChildAt(i);
			if (v instanceof ListView)
				if (ev.getY() > v.getTop() - getScrollY() && ev.getY() < v.getBottom() - getScrollY())
					return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

}
