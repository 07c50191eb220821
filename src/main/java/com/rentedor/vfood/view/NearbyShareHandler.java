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

		// Codes 1 and 2 are both handled as a failure, with locationState 3. Code 4 sets state 2.
		// Any other code is ignored.
		switch(msg.what)
		{
			case 1:

				// 定位失败
				act.locationState = 3;
				act.addressText = "定位失败，请检查定位设置";
				act.addressView.setText( act.addressText );

				act.onLocationFailed();

				break;

			case 2:

				// 定位失败
				act.locationState = 3;
				act.addressText = "定位失败，请检查定位设置";
				act.addressView.setText( act.addressText );

				act.onLocationFailed();

				break;

			case 4:

				// 获取到地址
				act.locationState = 2;

				// The nearby list is reloaded only after the address text is shown.
				act.addressText = UserSession.getCityDetailName();
				act.addressView.setText( act.addressText );

				act.nearbyList.reload();

				break;
		}
	}
}
