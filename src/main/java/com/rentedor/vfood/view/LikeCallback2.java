/*
 * Applies the result of a like request to the item at the stored position, mirroring
 * DislikeCallback, and redraws only when that row is on screen.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.vfood.entity.CommentEntity;

final class LikeCallback2 extends SimpleCallback
{
    final DishListController owner;
    private int position;

    public LikeCallback2(DishListController owner, int position)
    {
        this.owner    = owner;
        this.position = position;
    }

    @Override
    public final void onError(FrameworkException apiException)
    {
        // Error code 9003 only sets the liked flag and leaves the count unchanged; every other
        // error is shown through a ConfirmDialog.
        if ((apiException instanceof ApiException) && ("9003".equals(((ApiException)apiException).getCode())))
        {
            ((CommentEntity)owner.items.get(position)).setLiked(true);

            if ((position >= owner.listView.getFirstVisiblePosition() - owner.listView.getHeaderViewsCount()) && (position <= owner.listView.getLastVisiblePosition() - owner.listView.getHeaderViewsCount()))
                owner.adapter.notifyDataSetChanged();
        }
        else
        {
            new ConfirmDialog(MyApplication.getInstance()).handleError(apiException);
        }
    }

    @Override
    public final void onResult(Object result)
    {
        CommentEntity entity = ((CommentEntity)owner.items.get(position));
        entity.setLiked(true);
        // The count is kept as text, so it is parsed and incremented: "4" becomes "5". There is no
        // clamp here, unlike the dislike path's floor of zero.
        int likeUser = Integer.valueOf(entity.getLikeCount()).intValue() + 1;

        entity.setLikeCount(new StringBuilder(String.valueOf(likeUser)).toString());

        if ((position >= owner.listView.getFirstVisiblePosition() - owner.listView.getHeaderViewsCount()) && (position <= owner.listView.getLastVisiblePosition() - owner.listView.getHeaderViewsCount()))
            owner.adapter.notifyDataSetChanged();
    }
}
