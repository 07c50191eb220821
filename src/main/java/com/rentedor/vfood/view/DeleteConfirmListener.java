/*
 * On confirmation, asks storeService to delete the activity's commentId for the session user's
 * guid and leaves the outcome to CommentDeleteCallback. The owner listener is kept only to reach
 * the activity.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

import com.rentedor.vfood.api3.UserSession;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {// NO_UCD
    final DeleteClickListener owner;

    DeleteConfirmListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.storeService.deleteComment(UserSession.getGuid(), owner.activity.commentId,
                new CommentDeleteCallback(owner.activity));
    }
}
