/*
 * Turns a choice in the comment dialog into a reply. It stores the tapped commenter's user id as
 * pendingText, which SubmitCommentClickListener sends with the reply, and sets the hint to name
 * that commenter. It then shows the keyboard and the comment list.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.api3.UserListApi2;

final class ReplyDialogListener implements android.content.DialogInterface.OnClickListener {// NO_UCD
    final CommentItemClickListener owner;
    private final int position;

    ReplyDialogListener(CommentItemClickListener owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position counts list header rows, so they are subtracted before indexing commentList:
        // with one header, tapped position 3 reads commentList.get(2).
        owner.activity.pendingText = ((MapEntity) owner.activity.commentList
                .get(position - owner.activity.commentListView.getHeaderViewsCount()))
                .getValue(UserListApi2.KEY_USER_ID).toString();
        owner.activity.sayEdit.setHint("回复"
                + ((MapEntity) owner.activity.commentList.get(position - owner.activity.commentListView.getHeaderViewsCount()))
                        .getValue(UserListApi2.KEY_USER_NAME).toString() + "的评论");

        // 弹出键盘
        owner.activity.showInputDelayed();

        // 滚动到底部
        owner.activity.showCommentList();
    }
}
