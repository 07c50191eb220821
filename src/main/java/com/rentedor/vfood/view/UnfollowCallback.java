package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

final class UnfollowCallback extends SimpleCallback {
    final HisWeifoodFrame frame;

    UnfollowCallback(final HisWeifoodFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onResult(final Object result) {
        // Only a true result switches to not following and swaps the buttons. The button is
        // re-enabled on any result and on error, so a failed unfollow can be retried.
        this.frame.cancelAttentionButton.setEnabled(true);
        if ((Boolean) result) {
            this.frame.followed = false;
            this.frame.cancelAttentionButton.setVisibility(View.GONE);
            this.frame.attentionButton.setVisibility(View.VISIBLE);

            this.frame.dialogHelper.showToast("\u53d6\u6d88\u5173\u6ce8\u6210\u529f");
        }
    }

    @Override
    public void onError(final FrameworkException exception) {
        exception.printStackTrace();
        this.frame.cancelAttentionButton.setEnabled(true);
    }
}
