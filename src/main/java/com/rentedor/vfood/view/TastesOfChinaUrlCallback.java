/*
 * Receives the page address for the web view activity. An error shows a retry message. A result
 * stores its name as the URL and its code as the page name, and then the URL decides between the
 * retry message and loading the page.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.View;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.vfood.entity.CodeNameEntity;

final class TastesOfChinaUrlCallback extends SimpleCallback
{
	TastesOfChinaUrlCallback(final TastesOfChinaWebViewActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored.
	 */
	TastesOfChinaUrlCallback(final TastesOfChinaWebViewActivity activity, final byte param)
	{
		this(activity);
	}

	@Override
	public void onError(final FrameworkException exception)
	{
		exception.printStackTrace();
		activity.showError("获取链接地址失败,点击重新刷新");
	}

	@Override
	public void onResult(final Object object)
	{
		CodeNameEntity joinResult = (CodeNameEntity) object;
		activity.tasteUrl = joinResult.getName();
		activity.tasteName = joinResult.getCode();
		// A null or empty URL only shows the retry message and leaves the WebView untouched; an
		// address replaces any earlier error with the WebView.
		if (TextUtils.isEmpty(activity.tasteUrl))
			activity.showError("未获取到链接地址,可能是该城市下不支持,点击重新刷新");
		else
		{
			activity.exceptionLayout.setVisibility(View.GONE);
			activity.webView.setVisibility(View.VISIBLE);
			activity.webView.loadUrl(activity.tasteUrl);
			// A new client is attached on each successful result and replaces any earlier one.
			activity.webView.setWebViewClient(new TastesOfChinaWebViewClient(activity));
		}
	}

	final TastesOfChinaWebViewActivity activity;
}
