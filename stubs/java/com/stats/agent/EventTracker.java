// Stand-in for a statistics agent (not the vendor's code): there is no statistics service here, so
// every call does nothing.
package com.stats.agent;

import android.content.Context;

public class EventTracker {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
