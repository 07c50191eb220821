/*
 * Receives the emoji chosen in the emotion panel and inserts its key text into the reply EditText
 * through ReplyCommentActivity.insertText.
 */
package com.rentedor.vfood.view;

import com.rentedor.vfood.entity.KeyCountEntity;
import com.rentedor.vfood.widget.EmotionSelectListener;

final class EmojiSelectListener implements EmotionSelectListener {

	final ReplyCommentActivity activity;
	
	EmojiSelectListener(ReplyCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEmotionSelected(KeyCountEntity key) {
		ReplyCommentActivity.insertText(activity.editText, key.getKey());
	}

}
