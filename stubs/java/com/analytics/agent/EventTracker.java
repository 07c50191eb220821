// Stand-in for an analytics agent's event tracker (not the vendor's code): there is no analytics
// service here, so every call does nothing.
package com.analytics.agent;

import android.content.Context;

public class EventTracker {

	public static void init() {
	}

	public static void setSendPolicy() {
	}

	public static void setSendInterval() {
	}

	public static void reportErrors(Context context) {
	}

	public static void trackPage(Context context) {
	}

	public static void flush(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void trackEvent(Context context, String eventId) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void resume(Context context) {
	}

	public static void pause(Context context) {
	}
}
