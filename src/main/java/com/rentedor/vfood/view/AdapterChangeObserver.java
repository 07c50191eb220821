/*
 * Forwards both change and invalidation notices from an observed data set to the owning
 * CardSectionAdapter, which rebuilds its content through refresh in either case.
 */
package com.rentedor.vfood.view;

import android.database.DataSetObserver;

final class AdapterChangeObserver extends DataSetObserver
{
    final CardSectionAdapter owner;

    AdapterChangeObserver(CardSectionAdapter cardsectionadapter)
    {
        owner = cardsectionadapter;
    }

    @Override
    public final void onChanged()
    {
        super.onChanged();
        owner.refresh();
    }

    @Override
    public final void onInvalidated()
    {
        super.onInvalidated();
        owner.refresh();
    }
}
