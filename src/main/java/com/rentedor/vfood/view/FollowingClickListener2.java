/*
 * Opens the following list screen when the attached view is clicked, passing an empty weibo_id
 * extra and using the frame as the launching context.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class FollowingClickListener2 implements View.OnClickListener {
	final MyweifoodFrame frame;

	FollowingClickListener2(MyweifoodFrame frame) {
		super();
		this.frame = frame;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(frame, FollowingListActivity.class);
		intent.putExtra("weibo_id", "");
		frame.startActivity(intent);
	}
}
