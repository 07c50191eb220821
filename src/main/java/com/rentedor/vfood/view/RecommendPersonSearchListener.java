/*
 * Opens the recommendation search screen and waits for its result.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

/**
 * 搜索按钮事件监听器
 * 
 * 
 */
final class RecommendPersonSearchListener implements View.OnClickListener
{
	final RecommendPersonActivity act;

	RecommendPersonSearchListener( RecommendPersonActivity activity )
	{
		this.act = activity;
	}

	@Override
	public void onClick( View v )
	{
		Intent intent = new Intent(act.context , SearchRecommendActivity.class);
		// Request code 1 marks this search when its result returns to the activity's
		// onActivityResult.
		act.startActivityForResult(intent, 1);
	}

}
