/*
 * Calls the web view activity's loadData on each click, with no guard against repeated taps.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class TastesOfChinaRefreshClickListener implements View.OnClickListener
{
	TastesOfChinaRefreshClickListener(final TastesOfChinaWebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		activity.loadData();
	}

	final TastesOfChinaWebViewActivity activity;
}
