/*
 * Application subclass that publishes itself through static getters and owns one BMapManager. The
 * instance is set in onCreate, so the static getters return null until the framework has created
 * the application. Every Context getter returns the same application object.
 */
package com.rentedor.framework.util;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.BMapManager;

/**
 * 应用的Application，提供全局的Context
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	private BMapManager mapManager;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mapManager = new BMapManager(this);
	}

	/**
	 * 全局共用的地图管理器
	 */
	public BMapManager getMapManager() {
		return mapManager;
	}

	public BMapManager getBMapManager() {
		return mapManager;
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
