/*
 * Callback for the share task, shaped like CommentResultCallback. Success hides the progress
 * dialog, logs the Boolean result, returns RESULT_OK (-1) and finishes with a right-slide
 * transition. Errors hide the dialog and go to toaster.c.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;

final class ShareResultCallback extends SimpleCallback {
    final ShareCommentActivity activity;

    ShareResultCallback(ShareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        Boolean rs = (Boolean) result;
        this.activity.dismissProgressDialog();
        // 分享结果
        Logger.d("rs:" + rs);
        // 分享结束
        this.activity.setResult(-1);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public final void onError(FrameworkException ex) {
        this.activity.dismissProgressDialog();
        ex.printStackTrace();
        this.activity.toaster.c(ex);
    }
}
