/*
 * Clears the activity's loading flag whenever a finger goes down on the list, without taking the
 * touch.
 */
package com.rentedor.vfood.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 推荐达人列表触摸事件监听器
 * 
 */
final class RecommendPersonTouchListener implements View.OnTouchListener
{
	final RecommendPersonActivity act;

	RecommendPersonTouchListener( RecommendPersonActivity activity )
	{
		this.act = activity;
	}

	@Override
	public boolean onTouch( View v, MotionEvent event )
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Only ACTION_DOWN resets the flag; moves and lifts leave it unchanged.
			act.loading = false;
		}
		
		// Returning false lets the list still scroll and handle clicks.
		return false;
	}

}
