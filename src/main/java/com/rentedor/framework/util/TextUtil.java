/*
 * String helpers for display text: wrapping text in a red HTML font tag and removing it, detecting
 * CJK ideographs, and converting between full-width and half-width forms.
 */
package com.rentedor.framework.util;

import java.util.regex.Pattern;

/**
 * 文字处理工具
 */
public final class TextUtil {

	private static final String RED_START = "<font color=\"#FF0000\">";

	private static final String RED_END = "</font>";

	private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

	/**
	 * 加上红色高亮的HTML标记，供Html.fromHtml显示
	 */
	public static String wrapRed(String text) {
		return RED_START + text + RED_END;
	}

	/**
	 * 去掉wrapRed加上的标记
	 */
	public static String stripRed(String text) {
		// Every occurrence of both tags is removed, not only the outer pair, so text wrapped twice
		// comes back bare.
		return text.replace(RED_START, "").replace(RED_END, "");
	}

	public static boolean containsChinese(String text) {
		// find succeeds if any single character in U+4E00 to U+9FA5 appears anywhere in the text.
		return CHINESE.matcher(text).find();
	}

	/**
	 * 全角字符转为半角字符
	 */
	public static String toHalfWidth(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '\u3000') {
				// The ideographic space U+3000 lies outside the full-width ASCII block, so it is
				// mapped to an ASCII space on its own.
				chars[i] = ' ';
			} else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
				// Full-width ASCII forms sit at a fixed offset from ASCII. For example, U+FF21
				// (full-width A) minus 0xFEE0 gives 0x41, which is 'A'.
				chars[i] = (char) (chars[i] - 0xFEE0);
			}
		}
		return new String(chars);
	}

	/**
	 * 半角括号转为全角括号
	 */
	public static String toFullwidthBrackets(String text) {
		return text.replace('(', '\uFF08').replace(')', '\uFF09');
	}
}
