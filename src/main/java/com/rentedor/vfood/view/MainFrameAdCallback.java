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
	 * The channel row shows only when the id is exactly "on"; any other id, including null, hides
	 * it. The name holds the channel URL and the code holds its title.
	 */
	@Override
	public void onResult(Object result) {
		CodeNameEntity ce = (CodeNameEntity) result;
		if("on".equals(ce.getId())) {
			activity.tasteUrl = ce.getName();
			activity.tasteName = ce.getCode();
			activity.chinaFavTasteLayout.setVisibility(View.VISIBLE);
			((TextView) activity.chinaFavTasteLayout).setText(activity.tasteName);
		} else {
			activity.chinaFavTasteLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
	}

}
