/*
 * Stores the loaded settings in frame.weifood, sends messages 0 and 2 to the frame's handler, and
 * writes the limit into likeIntent as the like extra. On error it calls frame.onExtraSetup
 * instead.
 */
package com.rentedor.vfood.view;

import android.os.Bundle;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.SettingsEntity;

/**
 * 吃货数据回调代码
 */
public final class WeifoodFrameLikeCallback extends SimpleCallback {

	final WeifoodFrame frame;

	protected WeifoodFrameLikeCallback(WeifoodFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void onResult(Object data) {
		SettingsEntity settings = (SettingsEntity) data;
		frame.weifood = settings;
		frame.handler.sendEmptyMessage(0);
		frame.handler.sendEmptyMessage(2);

		Bundle bundle = new Bundle();
		// WeifoodFrameDetailCallback also sets the like key, so whichever reply is handled last
		// leaves its value.
		bundle.putInt("like", Integer.valueOf(frame.weifood.getLimit()));
		frame.likeIntent.putExtras(bundle);
	}

	@Override
	public final void onError(FrameworkException e) {
		frame.onExtraSetup();
	}

}
