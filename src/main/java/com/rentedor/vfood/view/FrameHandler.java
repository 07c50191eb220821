/*
 * Applies loaded profile data to a WeifoodFrame, with the message code choosing the source and the
 * target views. Codes 0 and 1 copy counts, name, location and gender from frame.weifood or
 * frame.weifoodTemp into the tabs and header, then refresh the tabs and resize the body; only code
 * 0 calls onWeifoodLoaded. Codes 2 and 3 show the avatar from sharedLoader or userLoader and queue
 * a 150-size ImageRequest on a cache miss. ImageLoadCallback posts code 3 after a successful load,
 * so the cached bitmap is shown then.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;

final class FrameHandler extends Handler {
	final WeifoodFrame frame;
	FrameHandler(WeifoodFrame frame){
		this.frame = frame;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			frame.likedCountLayout.setVisibility(View.VISIBLE);
			// tabIndex holds the footprint count, and TabChangeListener shows the right button on
			// the footprint tab only while it is non-zero.
			frame.tabIndex = Integer.valueOf(frame.weifood.getFootprintCount());
			frame.sharedTab.setNumber(frame.weifood.getSharedCount());
			frame.footprintTab.setNumber(frame.tabIndex);
			frame.galleryTab.setNumber(frame.weifood.getGalleryCount());
			frame.likeTab.setNumber(frame.weifood.getLikeCount());
			frame.likedCountText.setText(frame.weifood.getLikedCount() + "");
			frame.nameText.setText(frame.weifood.getAddress());
			frame.locationText.setText(frame.weifood.getLocation());
			// Any gender other than exactly lowercase "f", including null, falls back to the male
			// icon.
			if ("f".equals(frame.weifood.getGender()))
				frame.genderView.setImageResource(R.drawable.female);
			else
				frame.genderView.setImageResource(R.drawable.male);
			frame.refreshTabs();
			frame.onWeifoodLoaded(frame.weifood);
			frame.adjustLayoutHeight(frame.bodyView);
			break;
			
		case 1:
			frame.likedCountLayout.setVisibility(View.VISIBLE);
			frame.tabIndex = Integer.valueOf(frame.weifoodTemp.getFootprintCount());
			frame.sharedTab.setNumber(frame.weifoodTemp.getSharedCount());
			frame.footprintTab.setNumber(frame.tabIndex);
			frame.galleryTab.setNumber(frame.weifoodTemp.getGalleryCount());
			frame.likeTab.setNumber(frame.weifoodTemp.getLikeCount());
			frame.likedCountText.setText(frame.weifoodTemp.getLikedCount() + "");
			frame.nameText.setText(frame.weifoodTemp.getAddress());
			frame.locationText.setText(frame.weifoodTemp.getLocation());
			// Unlike code 0, the match ignores case, and a gender that is neither "f" nor "m"
			// leaves the previous icon in place.
			if ("f".equalsIgnoreCase(frame.weifoodTemp.getGender()))
				frame.genderView.setImageResource(R.drawable.female);
			else if("m".equalsIgnoreCase(frame.weifoodTemp.getGender()))
				frame.genderView.setImageResource(R.drawable.male);
			frame.refreshTabs();
			frame.adjustLayoutHeight(frame.bodyView);
			break;
			
		case 2:
			String pictureLink = frame.weifood.getAvatarUrl();
			Bitmap bitmap = frame.sharedLoader.getCached(pictureLink);
			if (bitmap == null) {
				frame.sharedLoader.submit(new ImageRequest(pictureLink, 150));
			} else {
				frame.userPicView.setImageBitmap(bitmap);
			}
			break;
			
		case 3:
			String link = frame.weifoodTemp.getAvatarUrl();
			Bitmap b = frame.userLoader.getCached(link);
			if (b == null) {
				// The default picture covers the miss until the request completes and code 3 runs
				// again.
				frame.userPicView.setImageBitmap(frame.defaultPic);
				frame.userLoader.submit(new ImageRequest(link, 150));
			} else {
				frame.userPicView.setImageBitmap(b);
			}
			break;
		}
	}
}
