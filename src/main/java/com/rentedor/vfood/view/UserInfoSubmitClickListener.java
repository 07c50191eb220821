/*
 * Submits the user info on click. It hides the soft keyboard if the input method is active, then
 * either shows the no-network message or calls submitUserInfo with the activity's bindCardType.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;

final class UserInfoSubmitClickListener implements View.OnClickListener
{
	UserInfoSubmitClickListener(final UserInfoPerfectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		// 正在显示输入法,取消掉
		if (activity.inputMethodManager.isActive())
			activity.inputMethodManager.hideSoftInputFromWindow(activity.okButton.getApplicationWindowToken(), 0);

		// 判断网络
		if (!SystemUtil.isNetworkAvailable())
			activity.dialogHelper.showMessage(activity.getString(R.string.comm_no_internet));
		else
			UserInfoPerfectActivity.submitUserInfo(activity, activity.bindCardType);
	}

	final UserInfoPerfectActivity activity;
}
