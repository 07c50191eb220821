/*
 * Keeps page loading inside the activity's WebView. Every callback only forwards to the
 * WebViewClient default, so links open in the same WebView and errors and authentication requests
 * get the default handling.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TastesOfChinaWebViewClient extends WebViewClient
{
	TastesOfChinaWebViewClient(final TastesOfChinaWebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLoadResource(final WebView view, final String url)
	{
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(final WebView view, final String url)
	{
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(final WebView view, final String url, final Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm)
	{
		// The default handling cancels the authentication request.
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url)
	{
		// The default returns false, so the WebView loads the new URL itself instead of handing it
		// to another app.
		return super.shouldOverrideUrlLoading(view, url);
	}

	final TastesOfChinaWebViewActivity activity;
}
