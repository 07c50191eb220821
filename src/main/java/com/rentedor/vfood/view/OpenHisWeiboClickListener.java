/*
 * Click handler on HisWeifoodFrame that opens HisWeiboActivity with the frame's weiboId and a
 * profile URL.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class OpenHisWeiboClickListener implements View.OnClickListener {

	final HisWeifoodFrame frame;

	OpenHisWeiboClickListener( final HisWeifoodFrame frame ) {
		this.frame = frame;
	}

	@Override
	public void onClick( final View v ) {
		Intent intent = new Intent( this.frame, HisWeiboActivity.class );
		intent.putExtra( "weiboId", this.frame.weiboId );
		// weifoodTemp must be set before any tap, since its profile URL is read here.
		intent.putExtra( "profile_url", this.frame.weifoodTemp.getProfileUrl());
		this.frame.startActivity( intent );

	}
}
