/*
 * Keeps the horizontal list in step with its adapter: a change updates list state, an invalidation
 * resets it, and both trigger a redraw and relayout.
 */
package com.rentedor.vfood.widget;

import android.database.DataSetObserver;

final class ListDataObserver extends DataSetObserver {
      ListDataObserver(HorizontialListView listView) {
            this.listView = listView;
      }

      private final HorizontialListView listView;

      @Override
      public final void onChanged() {
            // Takes the same list monitor that scroll offset updates use.
            synchronized (listView) {
                  listView.handleDataChanged();
            }
            listView.invalidate();
            listView.requestLayout();
      }

      @Override
      public final void onInvalidated() {
            listView.reset();
            listView.invalidate();
            listView.requestLayout();
      }
}
