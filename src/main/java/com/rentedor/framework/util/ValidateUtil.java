/*
 * Validates mainland mobile numbers with one pattern; isPhoneNumber, isMobileNumber and isValid
 * all return the same answer as isMobile.
 */
package com.rentedor.framework.util;

import java.util.regex.Pattern;

/**
 * 输入校验工具
 */
public final class ValidateUtil {

	private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

	/**
	 * 是否为中国大陆的手机号码(11位，1开头，第二位3-9)
	 */
	public static boolean isMobile(String number) {
		// matches requires the whole string to fit, so a '+86' prefix or a trailing space fails.
		return MOBILE.matcher(number).matches();
	}

	public static boolean isPhoneNumber(String number) {
		return isMobile(number);
	}

	public static boolean isMobileNumber(String number) {
		return isMobile(number);
	}

	public static boolean isValid(String number) {
		return isMobile(number);
	}
}
