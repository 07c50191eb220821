package com.rentedor.vfood.view;

import android.view.View;
import android.widget.TextView;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.CodeNameEntity;

/**
 * 广告回调
 * 
 */
final class MainFrameAdCallback extends SimpleCallback {

	final MainFrameActivity activity;

	MainFrameAdCallback(MainFrameActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The ad shows only when the id is exactly "on"; any other id, including null, hides it. The
	 * name holds the ad URL and the code holds the image URL.
	 */
	@Override
	public void onResult(Object result) {
		CodeNameEntity ce = (CodeNameEntity) result;
		if("on".equals(ce.getId())) {
			activity.adUrl = ce.getName();
			activity.adImgUrl = ce.getCode();
			activity.adView.setVisibility(View.VISIBLE);
			((TextView) activity.adView).setText(activity.adImgUrl);
		} else {
			activity.adView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
	}

}
