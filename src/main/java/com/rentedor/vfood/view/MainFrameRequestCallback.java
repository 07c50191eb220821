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
	 * Both outcomes attach the activity as the card-wallet row's click listener. Without card user
	 * info the first visit shows the card guide.
	 */
	@Override
	public void onResult(Object result) {
		activity.ecardFirstVisit = false;
		activity.ecardPkgLayout.setOnClickListener(activity);
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
		activity.ecardFirstVisit = true;
		activity.ecardPkgLayout.setOnClickListener(activity);
	}

}
