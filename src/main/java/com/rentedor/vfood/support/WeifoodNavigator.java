/*
 * Chooses which page shows a user's records. The signed-in user's own id goes to MyweifoodFrame;
 * anyone else goes to HisWeifoodFrame with the SettingsEntity as an extra, but only when the
 * network is up. launch and launch2 share buildIntent and differ only in starting the Intent
 * plainly or for a result.
 */
package com.rentedor.vfood.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.SettingsEntity;
import com.rentedor.vfood.view.HisWeifoodFrame;
import com.rentedor.vfood.view.MyweifoodFrame;

/**
 * 打开用户的微食录：本人进入 MyweifoodFrame，他人进入 HisWeifoodFrame
 */
public final class WeifoodNavigator {

	/**
	 * The user is described as HisWeifoodFrame reads it: name = weibo id, address = screen name,
	 * phone = avatar url, email = gender, nickname = location.
	 */
	public static void launch(Context context, SettingsEntity user) {
		Intent intent = buildIntent(context, user);
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	/**
	 * As launch, but started for a result with request code 0.
	 */
	public static void launch2(Activity activity, SettingsEntity user) {
		Intent intent = buildIntent(activity, user);
		if (intent != null) {
			activity.startActivityForResult(intent, 0);
		}
	}

	/**
	 * Null (after a toast) when another user's page is asked for without a network.
	 */
	private static Intent buildIntent(Context context, SettingsEntity user) {
		Intent intent;
		// Compares the session's weibo id with user.getName(); the own-page check comes first, so
		// opening one's own page needs no network.
		if (UserSession.getWeiboId().equals(user.getName())) {
			intent = new Intent(context, MyweifoodFrame.class);
			intent.putExtra("key_from_level", 2);
		} else if (SystemUtil.isNetworkAvailable()) {
			intent = new Intent(context, HisWeifoodFrame.class);
			intent.putExtra(HisWeifoodFrame.hisWeifoodEntityKey, user);
		} else {
			// The toast is shown here, so callers only need to skip starting the activity when
			// null comes back.
			ToastUtil.showShort(context.getString(R.string.comm_no_internet));
			intent = null;
		}
		return intent;
	}
}
