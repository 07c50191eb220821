/*
 * Turns a cache key into a fixed-length file name: the MD5 digest of its UTF-8 bytes as 32
 * lowercase hex digits. If MD5 or UTF-8 is unavailable, the key's hashCode in decimal is used
 * instead, which may start with a minus sign.
 */
package com.rentedor.framework.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 把缓存的key(图片的url)转换为可用的文件名
 */
public final class FileNameHelper {

	public static String toFileName(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (byte b : digest) {
				name.append(String.format("%02x", b & 0xff));
			}
			return name.toString();
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(key.hashCode());
		} catch (java.io.UnsupportedEncodingException e) {
			return String.valueOf(key.hashCode());
		}
	}
}
