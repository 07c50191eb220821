/*
 * Posts empty message 4 to the main frame's handler when the watched widget reports it has closed.
 */
package com.rentedor.vfood.view;

import com.rentedor.vfood.widget.ActionListener;

/**
 * 回调时向主界面发送消息
 * 
 */
final class MainFrameRefreshListener implements ActionListener {

	final MainFrameActivity activity;

	MainFrameRefreshListener(MainFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClosed() {
		activity.handler.sendEmptyMessage(4);
	}

}
