/*
 * Toggles ReplyCommentActivity between the emoji panel and the soft keyboard, using the panel's
 * visibility as the state. Opening the panel hides the keyboard and shows a keyboard icon. Closing
 * it restores the face icon, focuses the text field and toggles the keyboard 300 ms later from a
 * Timer thread through ShowKeyboardTask2.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rentedor.vfood.R;

import java.util.Timer;

final class FaceButtonClickListener implements View.OnClickListener {

	final ReplyCommentActivity activity;

	FaceButtonClickListener(ReplyCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View paramView) {
		if (activity.emotionLayout.getVisibility() == View.GONE) {
			activity.emotionLayout.setVisibility(View.VISIBLE);

			InputMethodManager inputMethodManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The window token of the clicked view is used to hide the input only while the input
			// method reports itself active.
			if (inputMethodManager.isActive()) {
				inputMethodManager.hideSoftInputFromWindow(
						paramView.getApplicationWindowToken(), 0);
			}
			activity.faceButton.setBackgroundResource(R.drawable.img_keyboard_bg);

			ReplyCommentActivity.hideKeyboard(activity);

		} else {
			// In the close path the face button is disabled for the same 300 ms as the keyboard
			// delay, so a second tap cannot flip the panel again before ShowKeyboardTask2 has run.
			activity.emotionLayout.setVisibility(View.GONE);
			activity.faceButton
					.setBackgroundResource(R.drawable.img_face_bg);

			//获取焦点
			activity.editText.requestFocus();
			//表情按钮设置为不可用
			activity.faceButton.setEnabled(false);
			//300毫秒后表情按钮设置为可用
			activity.faceButton.postDelayed(() -> activity.faceButton.setEnabled(true), 300);

			//延迟300毫秒弹出软键盘
			new Timer().schedule(new ShowKeyboardTask2(this), 300);
		}
	}

}
