/*
 * Splits text into PinyinToken segments using one shared pinyin4j format: uppercase, no tone
 * marks, ü written as v. Each character with a pinyin reading becomes its own PINYIN token. Runs
 * of other non-whitespace characters become LATIN tokens, and whitespace only ends a run.
 */
package com.rentedor.framework.util;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：每个汉字为一个PINYIN段，其余连续的非空白文字为一个LATIN段
 */
public final class PinyinConverter {

	private static final PinyinConverter INSTANCE = new PinyinConverter();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinConverter() {
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static PinyinConverter getInstance() {
		return INSTANCE;
	}

	/**
	 * @param text 文字
	 * @return 按顺序的各段，多音字取第一个读音
	 */
	public ArrayList<PinyinToken> convert(String text) {
		ArrayList<PinyinToken> tokens = new ArrayList<PinyinToken>();
		StringBuilder latin = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String[] pinyins;
			try {
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// A format error is treated like a character with no reading, so the character
				// joins the LATIN run.
				pinyins = null;
			}
			// Example: "KFC 肯德基" gives LATIN "KFC", then PINYIN 肯 KEN, 德 DE and 基 JI; the space
			// only flushes "KFC".
			if ((pinyins != null && pinyins.length > 0) || Character.isWhitespace(c)) {
				if (latin.length() > 0) {
					tokens.add(new PinyinToken(PinyinToken.LATIN, latin.toString(), latin.toString()));
					latin.setLength(0);
				}
				if (!Character.isWhitespace(c)) {
					tokens.add(new PinyinToken(PinyinToken.PINYIN, String.valueOf(c), pinyins[0]));
				}
			} else {
				latin.append(c);
			}
		}
		if (latin.length() > 0) {
			tokens.add(new PinyinToken(PinyinToken.LATIN, latin.toString(), latin.toString()));
		}
		return tokens;
	}
}
