/*
 * Updates the remaining-character label after each edit of the comment box, counting down from
 * 120.
 */
package com.rentedor.vfood.view;

import android.text.Editable;
import android.text.TextWatcher;

final class RemainingCountWatcher implements TextWatcher {
    final ShareCommentActivity activity;

    RemainingCountWatcher(ShareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads the edit text rather than s; past 120 characters the count goes negative, e.g. 125
        // characters shows -5.
        int remaining = 120 - activity.commentEdit.getText().length();
        activity.remainingNumberView.setText("还可以输入" + remaining + "个字");
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
