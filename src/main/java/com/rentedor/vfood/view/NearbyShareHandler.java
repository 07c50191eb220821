package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;

import com.rentedor.vfood.api3.UserSession;

/**
 * 定位结果消息处理
 * 
 */
final class NearbyShareHandler extends Handler
{
	final NearbyShareActivity act;

	NearbyShareHandler( NearbyShareActivity activity )
	{
		this.act = activity;
	}

	@Override
	public void handleMessage( Message msg )
	{
		super.handleMessage( msg );

		// Codes 1 and 2 are both handled as a failure, with locateState 3. Code 4 sets state 2.
		// Any other code is ignored.
		switch(msg.what)
		{
			case 1:

				// 定位失败
				act.locateState = 3;
				act.locationText = "定位失败，请检查定位设置";
				act.locationView.setText( act.locationText );

				act.cancelRefresh();

				break;

			case 2:

				// 定位失败
				act.locateState = 3;
				act.locationText = "定位失败，请检查定位设置";
				act.locationView.setText( act.locationText );

				act.cancelRefresh();

				break;

			case 4:

				// 获取到地址
				act.locateState = 2;

				// The nearby list is reloaded only after the address text is shown.
				act.locationText = UserSession.getCityDetailName();
				act.locationView.setText( act.locationText );

				act.listController.finishRefresh();

				break;
		}
	}
}
