/*
 * When run, posts the list's pending runnable after 100 ms, but only if the inner list has an item
 * long-click listener.
 */
package com.rentedor.vfood.widget;

final class LongClickCheckRunnable implements Runnable {
      LongClickCheckRunnable(PullDownListView listView) {
            this.listView = listView;
      }

      private final PullDownListView listView;

      @Override
      public final void run() {
            if (listView.listView.getOnItemLongClickListener() != null) {
                  listView.postDelayed(listView.pendingRunnable, 100);
            }
      }
}
