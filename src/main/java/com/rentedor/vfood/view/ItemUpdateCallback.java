/*
 * Receives a freshly fetched comment for DishListController.refreshItem and swaps it into the
 * list. Errors are ignored, so the old item stays in place.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.CommentEntity;

final class ItemUpdateCallback extends SimpleCallback
{
    final DishListController owner;

    private ItemUpdateCallback(DishListController owner)
    {
        this.owner = owner;
    }

    ItemUpdateCallback(DishListController owner, byte unused)
    {
        this(owner);
    }

    @Override
    public final void onError(FrameworkException apiException)
    {
    }

    @Override
    public final void onResult(Object result)
    {
        CommentEntity newComment = (CommentEntity) result;
        // The row is found with indexOf, that is by the entity's equals and not by the request
        // position, so an item no longer in the list is skipped.
        int       index   = owner.items.indexOf(newComment);

        if (index != -1)
        {
            owner.items.set(index, newComment);

            if ((index >= owner.listView.getFirstVisiblePosition() - owner.listView.getHeaderViewsCount()) && (index <= owner.listView.getLastVisiblePosition() - owner.listView.getHeaderViewsCount()))
                owner.adapter.notifyDataSetChanged();
        }
    }
}
