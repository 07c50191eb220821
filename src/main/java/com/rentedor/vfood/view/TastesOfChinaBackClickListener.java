/*
 * Moves the activity's WebView back one page on click, and does nothing when it has no history.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class TastesOfChinaBackClickListener implements View.OnClickListener
{
	TastesOfChinaBackClickListener(final TastesOfChinaWebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		if (activity.webView.canGoBack())
			activity.webView.goBack();
	}

	final TastesOfChinaWebViewActivity activity;
}
