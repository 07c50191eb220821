// Stand-in for an obfuscated analytics agent (not the vendor's code): a(Context) is called from
// onPause, b(Context) from onResume and a(Context, String) for an event. There is no analytics
// service here, so every call does nothing.
package com.a.a;

import android.content.Context;

public class a_2 {

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static void a(Context context, String eventId) {
	}
}
