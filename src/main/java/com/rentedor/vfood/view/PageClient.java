package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside the activity's WebView and toggles its loading view, showing it when a
 * page starts and hiding it when the page finishes.
 */
final class PageClient extends WebViewClient{
	final WebViewActivity activity;

	PageClient(WebViewActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true stops the system from handing the link to
		// another app.
		view.loadUrl(url);
		return true;
	}

}
