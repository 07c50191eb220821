// Stand-in for an event-tracking agent (not the vendor's code): there is no tracking service here,
// so every call does nothing.
package com.tracking.agent;

import android.content.Context;

public class EventTracker {

	public static void trackEvent(Context context, String eventId) {
	}
}
