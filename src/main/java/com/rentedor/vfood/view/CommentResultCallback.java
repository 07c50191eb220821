/*
 * Callback for the comment submission: success hides the progress dialog, returns RESULT_OK (-1)
 * and finishes the activity; failure hides the dialog and passes the exception to toaster.c.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.R;

final class CommentResultCallback extends SimpleCallback {
    final ShareCommentActivity activity;

    CommentResultCallback(ShareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        this.activity.dismissProgressDialog();
        // 点评结束
        this.activity.setResult(-1);
        this.activity.finish();
        // Called right after finish() so the right-slide animation replaces the default exit
        // transition.
        this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public final void onError(FrameworkException ex) {
        this.activity.dismissProgressDialog();
        ex.printStackTrace();
        this.activity.toaster.c(ex);
    }
}
