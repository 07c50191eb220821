/*
 * Click handler on HisWeifoodFrame that opens FollowingListActivity for the frame's weiboId.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class FollowingClickListener implements View.OnClickListener {
	final HisWeifoodFrame frame;
	FollowingClickListener( final HisWeifoodFrame frame ) {
		this.frame = frame;
	}

	@Override
	public void onClick( final View v ) {
		Intent intent = new Intent(this.frame, FollowingListActivity.class);
		// This key is spelled "weibo_id", while OpenHisWeiboClickListener uses "weiboId", so each
		// target must read its own spelling.
		intent.putExtra( "weibo_id", this.frame.weiboId );
		this.frame.startActivity(intent);
	}
}
