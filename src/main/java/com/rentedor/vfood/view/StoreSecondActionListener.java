/*
 * Opens the like list for a home-list comment entry when the attached view is clicked. It passes
 * the whole entry to HomeListAdapter.openLikeList, which decides what to load.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.entity.CommentEntity;

final class StoreSecondActionListener implements View.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final HomeListAdapter outer;

    private final CommentEntity store;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    StoreSecondActionListener(final HomeListAdapter outer, final CommentEntity store)
    {
        this.outer = outer;
        this.store = store;
    }


    // ----------------------------------------------------- OnClickListener methods --------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        this.outer.openLikeList(store);
    }
}
