/*
 * Static pass-through to WeifoodNavigator.launch, so it behaves the same way, including the
 * no-network toast for other users.
 */
package com.rentedor.vfood.util;

import android.content.Context;

import com.rentedor.vfood.entity.SettingsEntity;
import com.rentedor.vfood.support.WeifoodNavigator;

/**
 * 打开用户的微食录，见 {@link WeifoodNavigator#launch}
 */
public final class UserPageLauncher {

	public static void open(Context context, SettingsEntity user) {
		WeifoodNavigator.launch(context, user);
	}
}
