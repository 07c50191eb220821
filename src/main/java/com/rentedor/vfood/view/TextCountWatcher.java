/*
 * Updates the remaining-character label of ReplyCommentActivity after every edit, counting down
 * from 140 by the edit text's current length. The other two TextWatcher callbacks do nothing.
 */
package com.rentedor.vfood.view;

import android.text.Editable;
import android.text.TextWatcher;

final class TextCountWatcher implements TextWatcher {

	final ReplyCommentActivity activity;
	
	TextCountWatcher(ReplyCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 25 characters entered gives 115; past the limit the value goes negative, e.g. 150 gives
		// -10.
		int curlen = 140 - activity.editText.getText().length();
		activity.remainingText.setText("还可以输入" + curlen + "个字");
	}
	
}
