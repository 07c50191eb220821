/*
 * Runnable that requests a new layout of the given HorizontialListView whenever it runs.
 */
package com.rentedor.vfood.widget;

final class LayoutRunnable implements Runnable {
      LayoutRunnable(HorizontialListView listView) {
            this.listView = listView;
      }

      private final HorizontialListView listView;

      @Override
      public final void run() {
            listView.requestLayout();
      }
}
