/*
 * Footmark map for another user. loadContent sets the empty-state text, takes the weibo id from
 * saved state or the intent's weibo_id extra, and requests that user's footmarks through
 * footmarkApi with a FootmarkLoadCallback.
 */
package com.rentedor.vfood.view;

import android.os.Bundle;

public class HisFootmarkActivity extends FootmarkAvtivity
{
	private String weiboId;

	@Override
	protected final void loadContent(Bundle savedInstanceState)
	{
		emptyText = "ta暂时没有留下美食足迹";
		if(savedInstanceState != null)
		{
			weiboId = savedInstanceState.getString("weibo_id");
		}
		else
		{
			Bundle bundle = getIntent().getExtras();
			// getExtras is used without a null check, so this screen must be started with extras
			// holding weibo_id.
			weiboId = bundle.getString("weibo_id");
		}
		Object args[] =
		{
			weiboId
		};
		footmarkApi.loadById(new FootmarkLoadCallback(this), args);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("weibo_id", weiboId);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		weiboId = savedInstanceState.getString("weibo_id");
	}
}
