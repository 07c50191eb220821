/*
 * Mutable static settings: flag values one and zero, plus a slash-terminated download folder path.
 */
package com.rentedor.vfood;

public final class AppSettings {
	public static int FLAG_ENABLED = 1;
	public static int FLAG_DISABLED = 0;
	public static String downloadDir = "app/download/";
}
