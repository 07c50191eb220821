package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

final class FollowCallback2 extends SimpleCallback {
    final HisWeifoodFrame frame;

    FollowCallback2(final HisWeifoodFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onResult(final Object result) {
        // Only a true result switches to following and swaps the buttons. The button is re-enabled
        // on any result and on error, so a failed follow can be retried.
        this.frame.attentionButton.setEnabled(true);
        if ((Boolean) result) {
            this.frame.followed = true;
            this.frame.attentionButton.setVisibility(View.GONE);
            this.frame.cancelAttentionButton.setVisibility(View.VISIBLE);

            this.frame.dialogHelper.showToast("\u5173\u6ce8\u6210\u529f");
        }
    }

    @Override
    public void onError(final FrameworkException exception) {
        exception.printStackTrace();
        this.frame.attentionButton.setEnabled(true);
    }
}
