/*
 * Wraps one private SharedPreferences file opened by name, exposing the file itself, a new Editor
 * per getEditor call, and two reads. Writes through an editor take effect only after the caller
 * commits or applies it. getInt2 throws ClassCastException if the key holds a non-int value.
 */
package com.rentedor.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名称打开的SharedPreferences的读写
 */
public final class PrefsHelper {

	private final SharedPreferences prefs;

	/**
	 * @param context Context
	 * @param name SharedPreferences的名称
	 */
	public PrefsHelper(Context context, String name) {
		this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public SharedPreferences getPrefs() {
		return prefs;
	}

	public SharedPreferences.Editor getEditor() {
		return prefs.edit();
	}

	public String getString2(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	/**
	 * 没有保存时返回1
	 */
	public int getInt2(String key) {
		return prefs.getInt(key, 1);
	}
}
