/*
 * Sends the feedback form when submit is clicked. It hides the soft keyboard if one is active,
 * then copies the session user name and both input texts into the activity. Empty or
 * whitespace-only content gets a toast and nothing is sent. Otherwise it shows progress and sends
 * name, content and contact to feedbackApi, with FeedbackSubmitCallback handling the reply.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.Toast;

import com.rentedor.vfood.api3.UserSession;

/**
 * 意见反馈提交按钮监听器
 */
final class FeedbackSubmitClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    public FeedbackSubmitClickListener(FeedbackActivity context) {
		this.activity = context;
	}

    @Override
    public void onClick(View v) {

        // 隐藏软键盘
        if (activity.inputMethodManager.isActive()) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.btnSubmit.getApplicationWindowToken(), 0);
        }
        // The values are stored on the activity before validation, so they are updated even when
        // the submission is rejected.
        activity.lastSubmitted = UserSession.getName();
        activity.content = activity.etContent.getText().toString();
        activity.contactMethod = activity.etContact.getText().toString();
        // Contact may be empty; only the content is required.
        if (activity.content == null || activity.content.trim().equals("")) {
            Toast.makeText(activity.context, "请输入建议内容！", Toast.LENGTH_LONG).show();

        } else {
            FeedbackActivity.showProgress(activity);

            // 提交意见反馈
            activity.feedbackApi.load(new String[] { activity.lastSubmitted, activity.content, activity.contactMethod }, new FeedbackSubmitCallback(activity));
        }
	}

}
