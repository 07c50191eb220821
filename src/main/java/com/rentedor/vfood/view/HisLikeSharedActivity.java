/*
 * Likes screen for another user: the target id comes from the weibo_id key of saved state, or of
 * the intent extras on a first start, and is saved back under that key.
 */
package com.rentedor.vfood.view;

import android.os.Bundle;

public class HisLikeSharedActivity extends UserLikeSharedActivity
{
	@Override
	protected final String resolveTargetId(Bundle savedInstanceState) {
		return savedInstanceState ==null ? getIntent().getExtras().getString("weibo_id") : savedInstanceState.getString("weibo_id");
	}

	@Override
	protected final String getTargetId()
	{
		// Returns the empty-list text for another user's likes.
		return "ta暂时没有喜欢";
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("weibo_id", targetId);
	}
}
