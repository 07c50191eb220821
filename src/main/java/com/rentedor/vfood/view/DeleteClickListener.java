/*
 * Asks for confirmation before deleting the shown comment: "确定" hands off to
 * DeleteConfirmListener, while "取消" has no listener, so the dialog just closes.
 */
package com.rentedor.vfood.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DeleteClickListener implements OnClickListener { // NO_UCD
    final CommentDetailActivity activity;

    DeleteClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setTitle("删除").setMessage("确定删除此条点评?")
                .setPositiveButton("确定", new DeleteConfirmListener(this)).setNegativeButton("取消", null).create().show();
    }
}
