/*
 * Closes the user-like list on the back button with the push_right animations.
 * overridePendingTransition must come right after finish for the animations to apply to this exit.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.R;

final class UserLikeListBackClickListener implements View.OnClickListener
{
	UserLikeListBackClickListener(final UserLikeListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		UserLikeListBackClickListener.this.activity.finish();
		UserLikeListBackClickListener.this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	final UserLikeListActivity activity;
}
