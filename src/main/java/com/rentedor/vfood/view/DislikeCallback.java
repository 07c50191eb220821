/*
 * Applies the result of a dislike request to the item at the stored position in the controller's
 * list, redrawing only when that row is on screen.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.vfood.entity.CommentEntity;

final class DislikeCallback extends SimpleCallback
{
    final DishListController owner;
    private int position;

    public DislikeCallback(DishListController owner, int position)
    {
        this.owner    = owner;
        this.position = position;
    }

    @Override
    public final void onError(FrameworkException apiException)
    {
        // Error code 9004 only clears the liked flag and leaves the count as it is; any other
        // error is shown through a ConfirmDialog.
        if ((apiException instanceof ApiException) && ("9004".equals(((ApiException)apiException).getCode())))
        {
            ((CommentEntity)owner.items.get(position)).setLiked(false);

            // Position is a data index, so the header count is subtracted from the visible range:
            // with one header and rows 3 to 8 visible, positions 2 to 7 count as on screen.
            if ((position >= owner.listView.getFirstVisiblePosition() - owner.listView.getHeaderViewsCount()) && (position <= owner.listView.getLastVisiblePosition() - owner.listView.getHeaderViewsCount())) {
                owner.adapter.notifyDataSetChanged();
            }
        }
        else {
            new ConfirmDialog(MyApplication.getInstance()).handleError(apiException);
        }
    }

    @Override
    public final void onResult(Object result)
    {
        CommentEntity comment = ((CommentEntity)owner.items.get(position));
        comment.setLiked(false);
        // The count is kept as text, so it is parsed, decremented and clamped: "0" gives -1, which
        // becomes 0.
        int likeUser = Integer.valueOf(comment.getLikeCount()).intValue() - 1;

        if (likeUser < 0)
            likeUser = 0;

        comment.setLikeCount(new StringBuilder(String.valueOf(likeUser)).toString());

        if ((position >= owner.listView.getFirstVisiblePosition() - owner.listView.getHeaderViewsCount()) && (position <= owner.listView.getLastVisiblePosition() - owner.listView.getHeaderViewsCount()))
            owner.adapter.notifyDataSetChanged();
    }
}
