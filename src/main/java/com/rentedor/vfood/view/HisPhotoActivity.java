/*
 * Photo screen for another user: resolveUserId reads weibo_id from saved state when present,
 * otherwise from the intent extras, and onSaveInstanceState stores userId under that key so it
 * survives recreation.
 */
package com.rentedor.vfood.view;

import android.os.Bundle;

public class HisPhotoActivity extends UserPhotoActivity
{
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("weibo_id", userId);
	}

	@Override
	protected final String resolveUserId(Bundle savedInstanceState)
	{
		return savedInstanceState == null ? getIntent().getExtras().getString("weibo_id") : savedInstanceState.getString("weibo_id");
	}
}
