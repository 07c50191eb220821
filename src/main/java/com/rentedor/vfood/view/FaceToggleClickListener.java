/*
 * Switches the reply area between the emotion panel and the soft keyboard, using the panel's GONE
 * state to pick the direction. Opening the panel hides the soft input and shows a keyboard icon on
 * the toggle. Closing it restores the face icon, focuses the reply box and leaves ShowKeyboardTask
 * to toggle the keyboard after the delay.
 */
package com.rentedor.vfood.view;

import static android.content.Context.INPUT_METHOD_SERVICE;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.rentedor.vfood.R;

import java.util.Timer;

final class FaceToggleClickListener implements OnClickListener { // NO_UCD
    final CommentDetailActivity activity;

    FaceToggleClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 是否应该显示表情栏
        boolean shouldShowFacePage = activity.emotionView.getVisibility() == View.GONE;
        if (shouldShowFacePage) {// 需要显示表情栏
            activity.emotionView.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            // hideSoftInputFromWindow is called only while the input method reports an active
            // view, and it uses the clicked view's window token.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            activity.faceImage.setBackgroundResource(R.drawable.img_keyboard_bg);

            // 禁止输入框可写
            CommentDetailActivity.hideKeyboard(activity, false);
        } else {// 切换为软键盘
            activity.emotionView.setVisibility(View.GONE);
            activity.faceImage.setBackgroundResource(R.drawable.img_face_bg);
            activity.sayEdit.requestFocus();
            // The button is held disabled for 300 ms without blocking the main thread, and the
            // keyboard is toggled 300 ms later from the Timer's own thread.
            activity.faceImage.setEnabled(false);
            activity.faceImage.postDelayed(() -> activity.faceImage.setEnabled(true), 300);
            // Each click that closes the panel creates a new Timer, and its single task runs on
            // that Timer's own thread.
            Timer timer = new Timer();
            timer.schedule(new ShowKeyboardTask(this), 300);
        }
    }
}
