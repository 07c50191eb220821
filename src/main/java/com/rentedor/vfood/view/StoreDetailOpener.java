/*
 * Opens StoreDetailActivity for the store linked to a home-list comment entry. The store id is
 * read from the entry's nested store object, not from the comment itself, and the activity is
 * started through the adapter's context.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.util.MyApplication;
import com.rentedor.vfood.entity.CommentEntity;

final class StoreDetailOpener implements View.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final HomeListAdapter outer;

    private final CommentEntity store;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    StoreDetailOpener(final HomeListAdapter outer, final CommentEntity store)
    {
        this.outer = outer;
        this.store = store;
    }

    // -------------------------------------------------- OnClickListener methods -----------------------------------------------------

    @Override
    public final void onClick(final View v)
    {
        Intent intent = new Intent(MyApplication.getContext(), StoreDetailActivity.class);
        // This uses the nested store's id; a comment without a store object throws
        // NullPointerException here.
        intent.putExtra("store_id", store.getStore().getId());
        outer.context.startActivity(intent);
    }
}
