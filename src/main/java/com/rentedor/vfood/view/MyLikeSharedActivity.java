/*
 * Sets up UserLikeSharedActivity for the current user: resolveTargetId returns an empty string,
 * and getTargetId returns a fixed prompt text.
 */
package com.rentedor.vfood.view;

import android.os.Bundle;

// 喜欢
public class MyLikeSharedActivity extends UserLikeSharedActivity {

	@Override
	protected final String resolveTargetId(Bundle bundle) {
		return "";
	}

	@Override
	protected final String getTargetId() {
		return "你暂时没有喜欢";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
