/*
 * Stores the bottom-menu and sub-menu selections in the "mainframechecked" preferences. Each
 * getter is read-once: it returns the stored value and immediately writes 1 back, so a later read
 * sees 1 unless a save happens in between.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.PrefsHelper;
import com.rentedor.vfood.R;

/**
 * 底部菜单选择记录存储
 * 
 */
public final class MainFrameCheckedState {
	
	public static final PrefsHelper preferences = new PrefsHelper(MyApplication.getInstance(), "mainframechecked");
	
	public static int getCheckedId() {
		int mCheckedId = preferences.getInt2("checked_id");
		saveCheckedId(1);
		// Only a stored 2 selects the message tab; any other value, including the 1 written by a
		// previous read, selects home.
		return (2 == mCheckedId ? R.id.layout_message : R.id.layout_home);
	}
	
	public static void saveCheckedId(int checkedId) {
		preferences.getEditor().putInt("checked_id", checkedId).commit();
	}
	
	public static int getSubCheckedId() {
		int subId = preferences.getInt2("subchecked_id");
		saveSubCheckedId(1);
		return subId;
	}
	
	public static void saveSubCheckedId(int subId) {
		preferences.getEditor().putInt("subchecked_id", subId).commit();
	}
	
}
