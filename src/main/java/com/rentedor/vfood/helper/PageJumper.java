/*
 * Holds no state and passes both arguments unchanged to WeifoodNavigator.launch, so null handling
 * and screen choice are left entirely to that method.
 */
package com.rentedor.vfood.helper;

import android.app.Activity;

import com.rentedor.vfood.entity.SettingsEntity;
import com.rentedor.vfood.support.WeifoodNavigator;

/**
 * 打开用户的微食录，见 {@link WeifoodNavigator#launch}
 */
public final class PageJumper {

	public static void toUserHome(Activity activity, SettingsEntity user) {
		WeifoodNavigator.launch(activity, user);
	}
}
