/*
 * Replaces emoji codes in text with inline images. The constructor builds a code-to-drawable map
 * from the parallel CODES and IMAGES arrays, so both must keep the same length and order.
 * toSpannable scans for bracketed runs and puts an ImageSpan over each one found in the map. The
 * single instance is built lazily from the application context.
 */
package com.rentedor.vfood.support;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.rentedor.framework.util.MyApplication;
import com.rentedor.vfood.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：把文字中的 [表情名] 换成表情图片。表情面板（widget.EmotionView）用同一张表：
 * CODES[i] 为插入文字的代码，IMAGES[i] 为其图片。
 */
public final class EmojiManager {

	/** 表情代码，顺序即面板中的顺序 */
	public static final String[] CODES = { "[微笑]", "[嘻嘻]", "[哈哈]", "[可爱]", "[害羞]", "[馋嘴]", "[好吃]", "[吃惊]",
			"[流汗]", "[泪]", "[怒]", "[晕]", "[赞]", "[心]", "[蛋糕]", "[咖啡]" };

	/** 与 CODES 一一对应的图片 */
	public static final int[] IMAGES = { R.drawable.emotion_smile, R.drawable.emotion_grin, R.drawable.emotion_laugh,
			R.drawable.emotion_cute, R.drawable.emotion_shy, R.drawable.emotion_drool, R.drawable.emotion_yummy,
			R.drawable.emotion_surprise, R.drawable.emotion_sweat, R.drawable.emotion_tears, R.drawable.emotion_angry,
			R.drawable.emotion_dizzy, R.drawable.emotion_thumbsup, R.drawable.emotion_heart, R.drawable.emotion_cake,
			R.drawable.emotion_coffee };

	/**
	 * Matches '[' followed by one or more characters that are not brackets, then ']'; so "[[微笑]"
	 * matches only "[微笑]", and "[]" matches nothing.
	 */
	private static final Pattern CODE_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

	private static EmojiManager instance;

	private final Context context;

	private final HashMap<String, Integer> images = new HashMap<String, Integer>();

	private EmojiManager(Context context) {
		this.context = context;
		for (int i = 0; i < CODES.length; i++) {
			// Index i pairs CODES[i] with IMAGES[i]; extra entries in IMAGES are ignored, and a
			// shorter IMAGES array throws here.
			images.put(CODES[i], Integer.valueOf(IMAGES[i]));
		}
	}

	public static synchronized EmojiManager getInstance() {
		if (instance == null) {
			instance = new EmojiManager(MyApplication.getContext());
		}
		return instance;
	}

	/**
	 * Each known code in text shows as its image; unknown bracketed text stays as written. Null
	 * gives null.
	 */
	public CharSequence toSpannable(String text) {
		if (text == null) {
			return null;
		}
		SpannableString result = new SpannableString(text);
		Matcher matcher = CODE_PATTERN.matcher(text);
		while (matcher.find()) {
			Integer image = images.get(matcher.group());
			if (image != null) {
				// EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the code outside the
				// image span.
				result.setSpan(new ImageSpan(context, image.intValue(), ImageSpan.ALIGN_BOTTOM), matcher.start(),
						matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return result;
	}
}
