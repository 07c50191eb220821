/*
 * Broadcasts "show_menu" from the web view activity on each click; any receiver registered for
 * that action decides what happens next.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class TastesOfChinaMenuClickListener implements View.OnClickListener
{
	TastesOfChinaMenuClickListener(final TastesOfChinaWebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		activity.sendBroadcast(new Intent("show_menu"));
	}

	final TastesOfChinaWebViewActivity activity;
}
