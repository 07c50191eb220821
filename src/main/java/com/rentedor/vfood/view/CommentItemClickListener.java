/*
 * When a comment row is tapped, opens a "评论" dialog listing the R.array.item strings.
 * ReplyDialogListener receives the raw list position, header rows included, and turns the choice
 * into a reply. Tapping outside the dialog cancels it.
 */
package com.rentedor.vfood.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.rentedor.vfood.R;

final class CommentItemClickListener implements OnItemClickListener { // NO_UCD
    final CommentDetailActivity activity;

    CommentItemClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 弹出对话框
        String[] stringArray = activity.getResources().getStringArray(R.array.item);

        new AlertDialog.Builder(activity).setTitle("评论").setItems(stringArray, new ReplyDialogListener(this, position)).show()
                .setCanceledOnTouchOutside(true);
    }
}
