/*
 * Turns gestures on HorizontialListView into list actions. Down and fling go to the list's own
 * handlers, scrolling adds to a horizontal offset that the next layout applies, and a confirmed
 * tap is hit-tested against the children to fire the item click and item select listeners.
 */
package com.rentedor.vfood.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class ListGestureListener extends GestureDetector.SimpleOnGestureListener {
      ListGestureListener(HorizontialListView listView) {
            this.listView = listView;
      }

      private final HorizontialListView listView;

      @Override
      public final boolean onDown(MotionEvent e) {
            return listView.handleDown();
      }

      @Override
      public final boolean onFling(MotionEvent e1, MotionEvent e2,
            float velocityX, float velocityY) {
            // Only the horizontal velocity is passed on.
            return listView.handleFling(velocityX);
      }

      @Override
      public final boolean onScroll(MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY) {
            // Same lock as the data-change handling, so offset and data updates do not interleave;
            // distanceX is positive when the finger moves left.
            synchronized (listView) {
                  listView.scrollOffset += (int) distanceX;
            }
            listView.requestLayout();
            return true;
      }

      @Override
      public final boolean onSingleTapConfirmed(MotionEvent e) {
            // One rect is reused for every child.
            Rect rect = new Rect();

            for (int i = 0; i < listView.getChildCount(); i++) {
                  View child = listView.getChildAt(i);
                  int left = child.getLeft();
                  int right = child.getRight();
                  int top = child.getTop();
                  int button = child.getBottom();
                  rect.set(left, top, right, button);

                  // Tap coordinates are relative to the list, the same frame as the child bounds.
                  if (!rect.contains((int) e.getX(), (int) e.getY())) {
                        continue;
                  }

                  // adapter position of the tapped child
                  if (listView.onItemClickListener != null) {
                        // Child 0 maps to leftViewIndex + 1, so with leftViewIndex 4 the third
                        // child (i = 2) is position 7.
                        listView.onItemClickListener.onItemClick(listView, child,
                              listView.leftViewIndex + 1 + i,
                              listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                  }

                  if (listView.onItemSelectedListener != null) {
                        listView.onItemSelectedListener.onItemSelected(listView, child, listView.leftViewIndex
                              + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                  }

                  // Only the first child that contains the tap is reported.
                  break;
            }

            // Returns true even when no child was hit.
            return true;
      }
}
