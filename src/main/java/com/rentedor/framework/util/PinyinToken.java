/*
 * Mutable segment built by PinyinConverter, holding a type tag plus source and target text. Source
 * and target are equal for LATIN tokens.
 */
package com.rentedor.framework.util;

/**
 * 文字转拼音的一段结果
 */
public final class PinyinToken {

	/** 非汉字的文字 */
	public static final int LATIN = 1;

	/** 有拼音的汉字 */
	public static final int PINYIN = 2;

	/** 类型，LATIN或PINYIN */
	public int type;

	/** 原文 */
	public String source;

	/** 拼音(大写)，非汉字时同原文 */
	public String target;

	public PinyinToken(int type, String source, String target) {
		this.type = type;
		this.source = source;
		this.target = target;
	}
}
