/*
 * Opens the comment detail for a home-list entry with mode "2". It passes the entry and its row
 * position to HomeListAdapter.openCommentDetail. It differs from StoreVoteAltClickListener only in
 * that mode string.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.entity.CommentEntity;

final class StoreVoteClickListener implements View.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final HomeListAdapter outer;

    private final CommentEntity store;

    private final int position;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    StoreVoteClickListener(final HomeListAdapter outer, final CommentEntity store, final int position)
    {
        this.outer = outer;
        this.store = store;
        this.position = position;
    }

    // ----------------------------------------------------- OnClickListener methods --------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        this.outer.openCommentDetail(this.store, "2", this.position);
    }
}
