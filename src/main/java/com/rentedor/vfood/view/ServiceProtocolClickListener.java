/*
 * Opens the service protocol screen for the current merchant's brand, passing its id and name as
 * extras; merchantInfo must be set before any click.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class ServiceProtocolClickListener implements View.OnClickListener
{
	ServiceProtocolClickListener(final UserInfoPerfectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent(activity.context, ServiceProtocolActivity.class);
		intent.putExtra("brand_id", activity.merchantInfo.getBrandId());
		intent.putExtra("brand_name", activity.merchantInfo.getBrandName());
		activity.startActivity(intent);
	}

	final UserInfoPerfectActivity activity;
}
