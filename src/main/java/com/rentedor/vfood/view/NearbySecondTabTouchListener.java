/*
 * Colors the type tab's text red on touch down, and back to the address color on up, cancel or
 * outside.
 */
package com.rentedor.vfood.view;

import android.view.MotionEvent;
import android.view.View;

import com.rentedor.vfood.R;

/**
 * 第二个tab触摸事件监听器
 * 
 */
final class NearbySecondTabTouchListener implements View.OnTouchListener
{
	final NearbyMerchantActivity act;

	NearbySecondTabTouchListener( NearbyMerchantActivity activity )
	{
		this.act = activity;
	}

	@Override
	public boolean onTouch( View v, MotionEvent event )
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:

				act.typeButton.setTextColor( act.getResources().getColor( R.color.red ) );

				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_OUTSIDE:

				act.typeButton.setTextColor( act.getResources().getColor( R.color.address ) );

				break;
		}

		// Returning false keeps the event unconsumed, so the view's own press and click handling
		// still runs.
		return false;
	}
}
