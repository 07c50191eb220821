/*
 * Applies the fetched user profile to the main frame and the session. It pulls the name, avatar
 * URLs, location and gender from the result, shows the name and small avatar, and stores all of
 * them in UserSession while marking the user logged in. Errors are dropped silently.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.api3.UserSession;

/**
 * 获取用户数据回调
 * 
 */
final class MainFrameDataCallback extends SimpleCallback {

	final MainFrameActivity activity;

	MainFrameDataCallback(MainFrameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		MapEntity userEntity = (MapEntity) result;
		String userName = "";
		String userLargeUrl = "";
		String userSmallUrl = "";
		String gender = "";
		String location = "";
		// Fields are read in order, so an exception leaves the rest at "". For example, if index
		// 13 fails, the name and large URL are kept but the small URL, location and gender stay
		// empty.
		try {
			userName = userEntity.getString(1);
			userLargeUrl = userEntity.getString(2);
			userSmallUrl = userEntity.getString(13);
			location = userEntity.getString(3);
			gender = userEntity.getString(9);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.profileName.setText(userName);

		// A cached bitmap is shown at once; otherwise the image is only requested, and this method
		// does not set the icon.
		Bitmap b = activity.imageLoader.getCached(userSmallUrl);
		if(null != b) {
			activity.profileIcon.setBackgroundDrawable(new BitmapDrawable(b));
		} else {
			activity.imageLoader.submit(new ImageRequest(userSmallUrl, 100));
		}
		UserSession.setName(userName);
		UserSession.setUserLargeUrl(userLargeUrl);
		UserSession.setUserSmallUrl(userSmallUrl);
		// Logged-in is set even when parsing failed partway, with whatever fields were read.
		UserSession.setUserLogined(true);
		UserSession.setUserLocation(location);
		UserSession.setUserGender(gender);
	}

	@Override
	public void onError(FrameworkException e) {
	}

}
