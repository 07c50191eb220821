/*
 * Shows a list with a section header pinned over its rows. onMeasure sizes the header with the
 * list's specs, and onLayout resets it to the top and refreshes its state for the first visible
 * row. dispatchDraw then paints it after the rows when it is visible. The adapter must be a
 * ListItemProvider, whose getSpanSize decides the header's state and whose bindView fills the
 * header's contents.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView带上拉悬浮的HeaderView
 */
public class PinnedHeaderListView extends ListView {

	private View headerView;

	private int headerWidth;

	private int headerHeight;

	private boolean headerVisible;

	private ListItemProvider sectionAdapter;

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Requires setAdapter to have run, since sectionAdapter is dereferenced. State 1 pins the
	 * header at the top, state 0 hides it, and state 2 pushes it upward. Any other value returns
	 * without changing visibility.
	 */
	public final void updateHeaderForPosition(int position) {
		if (headerView == null) {
			return;
		}

		System.out.println("postion" + position);

		int headerState = sectionAdapter.getSpanSize(position);
		switch (headerState) {
		case 1:
			sectionAdapter.bindView(headerView, position);
			if (headerView.getTop() != 0) {
				headerView.layout(0, 0, headerWidth, headerHeight);
			}

			break;
		case 0:
			headerVisible = false;
			return;
		case 2:
			View firstView = getChildAt(0);
			if (firstView == null) {
				return;
			}

			int firstBottom = firstView.getBottom();
			int th = headerView.getHeight();
			// If the first row's bottom is above the header's height, the header is shifted up by
			// the difference. With firstBottom 30 and height 50, next_top is −20; otherwise it
			// stays at 0.
			int next_top = (firstBottom < th) ? (firstBottom - th) : 0;
			sectionAdapter.bindView(headerView, position);
			if (headerView.getTop() != next_top) {
				headerView.layout(0, next_top, headerWidth, next_top + headerHeight);
			}
			break;
		default:
			return;
		}
		headerVisible = true;
	}

	public final void setHeaderView(View headerView) {
		this.headerView = headerView;
		if (this.headerView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible) {
			// Drawn after super.dispatchDraw so the header paints over the list rows.
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

		super.onLayout(changed, left, top, right, bottom);
		if (this.headerView == null) {
			return;
		}

		this.headerView.layout(0, 0, headerWidth, headerHeight);

		updateHeaderForPosition(getFirstVisiblePosition());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (this.headerView == null)
			return;
		measureChild(this.headerView, widthMeasureSpec, heightMeasureSpec);

		this.headerWidth = headerView.getMeasuredWidth();
		this.headerHeight = headerView.getMeasuredHeight();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// An adapter that is not a ListItemProvider makes this cast throw.
		this.sectionAdapter = (ListItemProvider) adapter;
	}

}
