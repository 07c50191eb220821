/*
 * Finishes the owning WebViewActivity whenever the view it is attached to is clicked.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class BackClickListener implements View.OnClickListener{
	final WebViewActivity activity;
	BackClickListener(WebViewActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
