/*
 * Reports the outcome of a feedback submission. Both paths first dismiss the progress dialog.
 * Failure shows the toaster error and a failure toast. Success shows a thank-you toast and clears
 * both input fields.
 */
package com.rentedor.vfood.view;

import android.widget.Toast;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

/**
 * 意见反馈请求回调
 */
final class FeedbackSubmitCallback extends SimpleCallback {

    /** 上下文 */
    final FeedbackActivity activity;

    FeedbackSubmitCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FrameworkException error) {

        FeedbackActivity.dismissProgress(activity);
        activity.toaster.showError(error);
        Toast.makeText(activity.context, "提交失败！", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResult(Object result) {

        FeedbackActivity.dismissProgress(activity);
        Toast.makeText(activity.context, "提交成功,感谢您的建议！", Toast.LENGTH_LONG).show();
        // Only success clears the fields; after a failure the text stays, so the user can submit
        // it again.
        activity.etContent.setText("");
        activity.etContact.setText("");
    }

}
