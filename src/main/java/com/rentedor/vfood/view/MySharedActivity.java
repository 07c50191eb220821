/*
 * Sets up UserSharedActivity for the user's own shares: an empty user id, a fixed prompt text from
 * getType, and tab type 0.
 */
package com.rentedor.vfood.view;

import android.os.Bundle;

// 分享
public class MySharedActivity extends UserSharedActivity {

	@Override
	protected final String resolveUserId(Bundle bundle) {
		return "";
	}

	@Override
	protected final String getType() {
		return "你暂时没有分享";
	}

	@Override
	protected final int getTabType() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
