package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

/**
 * 请求回调，完成后恢复点击监听
 * 
 */
final class MainFrameRequestCallback extends SimpleCallback {

	final MainFrameActivity activity;

	MainFrameRequestCallback(MainFrameActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Both outcomes reattach the activity as the refresh click listener, so refresh can be tapped
	 * again after the request ends.
	 */
	@Override
	public void onResult(Object result) {
		activity.isRefreshing = false;
		activity.refreshView.setOnClickListener(activity);
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
		activity.isRefreshing = true;
		activity.refreshView.setOnClickListener(activity);
	}

}
