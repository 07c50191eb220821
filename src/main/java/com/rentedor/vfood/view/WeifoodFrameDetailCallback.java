/*
 * Fills a WeifoodFrame's profile header and tab counts from a MapEntity of user details. Counts
 * are strings under numeric keys and are parsed with Integer.valueOf only when non-empty. The
 * avatar comes from the cache or is requested through sharedLoader. After that the tabs are
 * refreshed, the body height is adjusted and the like count is written into likeIntent. Errors are
 * ignored.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.R;

/**
 * 吃货详情回调代码
 */
public final class WeifoodFrameDetailCallback extends SimpleCallback {

	final WeifoodFrame frame;

	protected WeifoodFrameDetailCallback(WeifoodFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void onError(FrameworkException e) {
	}

	@Override
	public final void onResult(Object data) {
		MapEntity model = (MapEntity) data;

		if (!TextUtils.isEmpty(model.getString(15))) {
			// The parsed value goes into frame.tabIndex, which is also used below as the footprint
			// tab's number. A non-numeric string throws NumberFormatException.
			frame.tabIndex = Integer.valueOf(model.getString(Integer.valueOf(15)));
		}

		if (!TextUtils.isEmpty(model.getString(14))) {
			frame.sharedTab.setNumber(Integer.valueOf(model
					.getString(Integer.valueOf(14))));
		}
		// This runs even when key 15 was empty, and then uses whatever tabIndex already held.
		frame.footprintTab.setNumber(frame.tabIndex);

		if (!TextUtils.isEmpty(model.getString(18))) {
			frame.galleryTab.setNumber(Integer.valueOf(model
					.getString(Integer.valueOf(18))));
		}

		if (!TextUtils.isEmpty(model.getString(16))) {
			frame.likeTab.setNumber(Integer.valueOf(model.getString(Integer.valueOf(16))));
		}
		frame.likedCountText.setText(model.getString(Integer.valueOf(17)));
		frame.nameText.setText(model.getString(Integer.valueOf(1)));
		frame.locationText.setText(model.getString(Integer.valueOf(3)));

		// 性别
		if ("f".equalsIgnoreCase(model.getString(9))) {
			frame.genderView.setImageResource(R.drawable.female);
		} else {
			// Any other value, including null, gives the male icon.
			frame.genderView.setImageResource(R.drawable.male);
		}

		// 头像，未取到时先显示默认图片再加载
		String sharedKey = model.getString(2); // 头像地址
		Bitmap bitmap = frame.sharedLoader.getCached(sharedKey);
		// On a cache miss the default picture is shown while the image is requested.
		if (bitmap == null) {
			frame.userPicView.setImageBitmap(frame.defaultPic);
			frame.sharedLoader.submit(new ImageRequest(sharedKey, 150));
		} else {
			frame.userPicView.setImageBitmap(bitmap);
		}

		// 刷新标签页
		frame.refreshTabs();
		// 设置标签面板高度
		frame.adjustLayoutHeight(frame.bodyView);

		// 更新“喜欢”分页的参数
		Bundle data2 = new Bundle();
		// Guarded like the like tab's count above; with no value the extra stays unset.
		if (!TextUtils.isEmpty(model.getString(16))) {
			data2.putInt("like", Integer.valueOf(model.getString(Integer.valueOf(16))));
		}
		// putExtras merges into the intent's existing extras, so when there is no count, an
		// earlier like extra stays in place.
		frame.likeIntent.putExtras(data2);
	}

}
