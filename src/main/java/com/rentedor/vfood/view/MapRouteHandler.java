package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 calls showLocation(false) and message 1 calls showLocation(true); other codes are ignored.
 */
final class MapRouteHandler extends Handler {

	final MapRouteActivity activity;

	MapRouteHandler(MapRouteActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showLocation(false);
			break;
		case 1:
			activity.showLocation(true);
			break;
		default:
			break;
		}
	};

}
