/*
 * Swaps the embedded page of a WeifoodFrame when a tab radio button is checked. Each switch clears
 * all activities from the frame's LocalActivityManager and starts the tab's activity under a fixed
 * id. Its decor view, stretched to fill, then replaces the previous content in bodyView. Header
 * controls are toggled per tab, and refreshTabs runs afterwards.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.rentedor.vfood.R;

final class TabChangeListener implements RadioGroup.OnCheckedChangeListener {
	final WeifoodFrame frame;

	TabChangeListener(WeifoodFrame frame){
		this.frame = frame;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Removing every activity first means the chosen tab's activity starts anew instead of
		// reusing an earlier instance under the same id.
		frame.getLocalActivityManager().removeAllActivities();
		ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		switch (checkedId) {
		case R.id.weifood_shared:
			// Only the shared tab shows the follow button, and only the footprint tab hides the
			// user info layout.
			frame.followButton.setVisibility(View.VISIBLE);
			frame.userInfoLayout.setVisibility(View.VISIBLE);
			frame.bodyView.removeAllViews();
			frame.contentView = frame.getLocalActivityManager().startActivity("weifood_shared", frame.sharedIntent)
					.getDecorView();
			frame.contentView.setLayoutParams(contentParams);
			frame.bodyView.addView(frame.contentView);
			frame.rightButton.setVisibility(View.GONE);
			break;
			
		case R.id.weifood_footprint:
			frame.followButton.setVisibility(View.GONE);
			frame.userInfoLayout.setVisibility(View.GONE);
			frame.bodyView.removeAllViews();
			frame.contentView = frame.getLocalActivityManager()
					.startActivity("weifood_footprint", frame.footprintIntent).getDecorView();
			frame.contentView.setLayoutParams(contentParams);
			frame.bodyView.addView(frame.contentView);
			// The right button shows only when tabIndex, the footprint count set by FrameHandler,
			// is non-zero and currentTab is 0; for example, 3 footprints with currentTab 0 show
			// it.
			if (frame.tabIndex != 0 && frame.currentTab == 0)
				frame.rightButton.setVisibility(View.VISIBLE);
			else
				frame.rightButton.setVisibility(View.GONE);
			break;
			
		case R.id.weifood_gallery:
			frame.followButton.setVisibility(View.GONE);
			frame.userInfoLayout.setVisibility(View.VISIBLE);
			frame.bodyView.removeAllViews();
			frame.contentView = frame.getLocalActivityManager()
					.startActivity("weifood_gallery", frame.galleryIntent).getDecorView();
			frame.contentView.setLayoutParams(contentParams);
			frame.bodyView.addView(frame.contentView);
			frame.rightButton.setVisibility(View.GONE);
			break;
			
		case R.id.weifood_like:
			frame.followButton.setVisibility(View.GONE);
			frame.userInfoLayout.setVisibility(View.VISIBLE);
			frame.bodyView.removeAllViews();
			frame.contentView = frame.getLocalActivityManager().startActivity("weifood_like", frame.likeIntent)
					.getDecorView();
			frame.contentView.setLayoutParams(contentParams);
			frame.bodyView.addView(frame.contentView);
			frame.rightButton.setVisibility(View.GONE);
			break;
		}
		// Runs for every checked id, including ids that no case matches.
		frame.refreshTabs();
	}
}
