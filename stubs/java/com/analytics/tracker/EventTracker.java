// Stand-in for an analytics tracker (not the vendor's code): there is no analytics service here, so
// every call does nothing.
package com.analytics.tracker;

import android.content.Context;

public class EventTracker {

	public static void onEvent(Context context, String eventId) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
