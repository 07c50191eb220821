/*
 * Opens the user page for a home-list comment entry when the attached view is clicked. It passes
 * the whole entry to HomeListAdapter.openUserPage, which decides which user to show.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.entity.CommentEntity;

final class StoreFirstActionListener implements View.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final HomeListAdapter outer;

    private final CommentEntity store;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    StoreFirstActionListener(final HomeListAdapter outer, final CommentEntity store)
    {
        this.outer = outer;
        this.store = store;
    }


    // ----------------------------------------------------- OnClickListener methods --------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        this.outer.openUserPage(store);
    }
}
