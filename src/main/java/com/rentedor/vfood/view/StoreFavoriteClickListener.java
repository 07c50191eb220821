/*
 * Toggles the favorite state of one home-list entry. A logged-in user triggers unfavoriteStore or
 * favoriteStore on the adapter's itemListener with the row position and the entry id, chosen from
 * the entry's current favorited flag. A user who is not logged in is sent to login instead.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.CommentEntity;

final class StoreFavoriteClickListener implements View.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final HomeListAdapter outer;

    private final CommentEntity store;

    private final int position;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    StoreFavoriteClickListener(final HomeListAdapter outer, final CommentEntity store, final int position)
    {
        this.outer = outer;
        this.store = store;
        this.position = position;
    }

    // -------------------------------------------------- OnClickListener methods -----------------------------------------------------

    @Override
    public void onClick(View v)
    {
        if (UserSession.isUserLogined())
        {
            // The choice depends on the flag held when the listener was created, so the adapter
            // has to bind a new listener after the flag changes.
            if (this.store.isFavorited())
            {
                this.outer.itemListener.unfavoriteStore(this.position, this.store.getId());
            }
            else // 未收藏餐厅 -
            {
                this.outer.itemListener.favoriteStore(this.position, this.store.getId());
            }
        }
        else // 未登录状态 -
        {
            this.outer.openLogin();
        }
    }
}
