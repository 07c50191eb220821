package com.rentedor.framework.util;

import android.app.Application;
import android.content.Context;

/**
 * 应用的Application，提供全局的Context
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public static Context getAppContext() {
		return instance;
	}

	public static Context a() {
		return instance;
	}
}
