/*
 * Static access to one PrefsHelper named "session", created once when the class loads. String
 * values go through putString2, which stores "" for null or empty input and commits each write on
 * its own. The boolean flags are written directly through the editor. Getters fall back to "" or
 * to a default supplied by the caller.
 */
package com.rentedor.vfood.api3;

import android.text.TextUtils;

import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.PrefsHelper;

public final class UserSession {
	/**
	 * This is initialised when the class loads, so MyApplication.getContext() must already return
	 * a context before any UserSession member is first used.
	 */
	public static final PrefsHelper prefs = new PrefsHelper(MyApplication.getContext(), "session");

	/**
	 * Blanks the token, ids, name, avatar URLs, phone number and guid, and sets user_logined to
	 * false, committing once per key. City, GPS, lat/lon, gender, location, launch image and
	 * ecard_guided values are kept.
	 */
	public static void clearSession() {
		putString2("weibo_token", "");
		putString2("weibo_id", "");
		putString2("name", "");
		putString2("user_large_url", "");
		putString2("user_small_url", "");
		setUserLogined(false);
		putString2("user_phone_number", "");
		putString2("guid", "");
	}

	public static String getCityId() {
		return getString("city_id", "");
	}

	/**
	 * Each plain getter and its Default form read the same key; the plain form falls back to ""
	 * and the Default form to the caller's value.
	 */
	public static String getCityIdDefault(String paramString) {
		return getString("city_id", paramString);
	}

	public static String getCityName() {
		return getString("city_name", "");
	}

	public static String getCityNameDefault(String paramString) {
		return getString("city_name", paramString);
	}

	public static String getGpsCityId() {
		return getString("gps_city_id", "");
	}

	public static String getGpsCityIdDefault(String paramString) {
		return getString("gps_city_id", paramString);
	}

	public static String getGpsCityName() {
		return getString("gps_city_name", "");
	}

	public static String getGpsCityNameDefault(String paramString) {
		return getString("gps_city_name", paramString);
	}

	/**
	 * The gps_restore keys are separate from gps_city_id and gps_city_name, so setting one pair
	 * leaves the other unchanged.
	 */
	public static String getGpsRestoreCityId() {
		return getString("gps_restore_city_id", "");
	}

	public static String getGpsRestoreCityName() {
		return getString("gps_restore_city_name", "");
	}

	/**
	 * ReviewApi compares this value with its request id to decide whether to cache the fetched
	 * list.
	 */
	public static String getGuid() {
		return getString("guid", "");
	}

	private static String getString(String paramString1, String paramString2) {
		return prefs.getString2(paramString1, paramString2);
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so a null value is stored as "". commit()
	 * writes synchronously, so every setter performs a blocking write.
	 */
	private static void putString2(String paramString1, String paramString2) {
		String str = paramString2;
		if (TextUtils.isEmpty(paramString2)) {
			str = "";
		}
		prefs.getEditor().putString(paramString1, str).commit();
	}

	/**
	 * Always returns false; it reads nothing from the stored session.
	 */
	public static boolean isDisabled() {
		return false;
	}

	/**
	 * Defaults to false. setEcardGuided only ever sets it to true, and nothing here resets it,
	 * including clearSession.
	 */
	public static boolean isEcardGuided() {
		return prefs.getPrefs().getBoolean("ecard_guided", false);
	}

	public static boolean isUserLogined() {
		return prefs.getPrefs().getBoolean("user_logined", false);
	}

	public static void setCityId(String paramString) {
		putString2("city_id", paramString);
	}

	public static void setCityName(String paramString) {
		putString2("city_name", paramString);
	}

	public static void setEcardGuided() {
		prefs.getEditor().putBoolean("ecard_guided", true).commit();
	}

	public static void setGpsCityId(String paramString) {
		putString2("gps_city_id", paramString);
	}

	public static void setGpsCityName(String paramString) {
		putString2("gps_city_name", paramString);
	}

	public static void setGpsRestoreCityId(String paramString) {
		putString2("gps_restore_city_id", paramString);
	}

	public static void setGpsRestoreCityName(String paramString) {
		putString2("gps_restore_city_name", paramString);
	}

	public static void setGuid(String paramString) {
		putString2("guid", paramString);
	}

	/**
	 * clearSession calls this with false, so logging out is recorded in the same prefs file.
	 */
	public static void setUserLogined(boolean paramBoolean) {
		prefs.getEditor().putBoolean("user_logined", paramBoolean).commit();
	}

	public static String getLatestLaunchImage() {
		return getString("latestLaunchImage", "");
	}

	public static void setLatestLaunchImage(String paramString) {
		putString2("latestLaunchImage", paramString);
	}

	/**
	 * Latitude and longitude are kept as strings, exactly as they were given to setLat and setLon.
	 */
	public static String getLat() {
		return getString("lat", "");
	}

	public static String getLatDefault(String paramString) {
		return getString("lat", paramString);
	}

	public static String getLon() {
		return getString("lon", "");
	}

	public static String getLonDefault(String paramString) {
		return getString("lon", paramString);
	}

	public static String getName() {
		return getString("name", "");
	}

	public static String getUserGender() {
		return getString("user_gender", "");
	}

	public static String getUserLargeUrl() {
		return getString("user_large_url", "");
	}

	public static String getUserLocation() {
		return getString("user_location", "");
	}

	/**
	 * The phone number has only this Default getter, and clearSession blanks the stored value.
	 */
	public static String getUserPhoneNumberDefault(String paramString) {
		return getString("user_phone_number", paramString);
	}

	public static String getUserSmallUrl() {
		return getString("user_small_url", "");
	}

	public static String getWeiboId() {
		return getString("weibo_id", "");
	}

	public static String getWeiboToken() {
		return getString("weibo_token", "");
	}

	public static void setLat(String paramString) {
		putString2("lat", paramString);
	}

	public static void setLon(String paramString) {
		putString2("lon", paramString);
	}

	public static void setName(String paramString) {
		putString2("name", paramString);
	}

	public static void setUserGender(String paramString) {
		putString2("user_gender", paramString);
	}

	public static void setUserLargeUrl(String paramString) {
		putString2("user_large_url", paramString);
	}

	public static void setUserLocation(String paramString) {
		putString2("user_location", paramString);
	}

	public static void setUserPhoneNumber(String paramString) {
		putString2("user_phone_number", paramString);
	}

	public static void setUserSmallUrl(String paramString) {
		putString2("user_small_url", paramString);
	}

	public static void setWeiboId(String paramString) {
		putString2("weibo_id", paramString);
	}

	public static void setWeiboToken(String paramString) {
		putString2("weibo_token", paramString);
	}

	public static String getCityDetailName() {
		return getString("city_detail_name", "");
	}

	/**
	 * Stored like the other strings, so null or empty input is saved as "".
	 */
	public static void setCityDetailName(String new_city_detail_name) {
		putString2("city_detail_name", new_city_detail_name);
	}
}
