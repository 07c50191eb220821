/*
 * Swaps the body of CouponsActivity when a tab is picked. Each tab sets tabType, refreshes the
 * title, empties the body and embeds a list activity started through the local activity manager.
 * The list activity receives that tab's saved sort value as "state": sortTypeOne for home_cj and
 * sortTypeTwo for home_tq.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener { 

	final CouponsActivity activity;
	
	TabCheckedListener(CouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Without a network nothing happens, so the body keeps the previous tab's list even though
		// the radio button has moved.
		if (SystemUtil.isNetworkAvailable()) {
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			switch (checkedId) {
			case R.id.home_cj:
				activity.tabType = "1";
				activity.refreshTitle();
				activity.bodyView.removeAllViews();
				Intent cjIntent = new Intent(activity.context, CouponsCJListActivity.class);
				Bundle cjBundle = new Bundle();
				cjBundle.putString("state", activity.sortTypeOne);
				cjIntent.putExtras(cjBundle);
				// The decor view of the started window is what fills the body; it gets fill-parent
				// layout params before it is added.
				Window cjWindow = activity.getLocalActivityManager()
						.startActivity("1", cjIntent);
				View cjView = cjWindow.getDecorView();
				cjView.setLayoutParams(params);
				activity.bodyView.addView(cjView);
				break;
			case R.id.home_tq:
				activity.tabType = "2";
				activity.refreshTitle();
				activity.bodyView.removeAllViews();
				Intent tqIntent = new Intent(activity.context, CouponsTQListActivity.class);
				Bundle tqBundle = new Bundle();
				tqBundle.putString("state", activity.sortTypeTwo);
				tqIntent.putExtras(tqBundle);
				Window tqWindow = activity.getLocalActivityManager()
						.startActivity("2", tqIntent);
				View tqView = tqWindow.getDecorView();
				tqView.setLayoutParams(params);
				activity.bodyView.addView(tqView);
				break;
			default:
				break;
			}
		}
	}
}
