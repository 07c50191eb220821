/*
 * Shared-items screen for another user, with tab type 0 and the empty-list text from getType. The
 * user id is read from and saved to the weibo_id key, as in the other his-pages.
 */
package com.rentedor.vfood.view;

import android.os.Bundle;

public class HisSharedActivity extends UserSharedActivity
{
	@Override
	protected final int getTabType()
	{
		return 0;
	}

	@Override
	protected final String resolveUserId(Bundle savedInstanceState)
	{
		return savedInstanceState == null ? getIntent().getExtras().getString("weibo_id") : savedInstanceState.getString("weibo_id");
	}

	@Override
	protected final String getType()
	{
		return "ta暂时没有分享";
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("weibo_id", userId);
	}
}
