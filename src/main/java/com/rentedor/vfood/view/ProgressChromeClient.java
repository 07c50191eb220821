/*
 * Hides the activity's loading view once the WebView reports 100 percent progress; lower values
 * leave the view as it is.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
	final WebViewActivity activity;

	ProgressChromeClient(WebViewActivity activity){
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.loadingView.setVisibility(View.GONE);
		}
		super.onProgressChanged(view, newProgress);
	}
}
