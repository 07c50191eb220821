/*
 * Slides a content view (child 1) sideways to uncover a menu (child 0) pinned at the left edge
 * with 82% of the screen width. menuState is 1 closed, 2 open, 3 closing and 4 opening; toggleMenu
 * and closeMenuAnimated enter 3 or 4 and start MenuScroller. moveContent shifts the content toward
 * 0 or menuWidth according to that state. contentOffset tracks the content's left edge and is what
 * onLayout uses, while dispatchTouchEvent routes touches by state.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SimpleScrollMenuView extends FrameLayout {

	/**
	 * 内容回调接口
	 */
	ActionListener menuListener;
	private MenuScroller menuScroller;
	/**
	 * 菜单宽度
	 */
	final int menuWidth;
	View contentView;
	private View menuView;
	int contentOffset, menuState;

	/**
	 * 按当前状态移动内容视图：关闭时不越过左边界，打开时不越过菜单宽度
	 */
	static void moveContent(SimpleScrollMenuView view, int distance) {
		if (view.menuState == 3) {
			// Closing example: left 30 and distance 50 would pass 0, so the step is 30 and the
			// content stops at 0.
			int step = view.contentView.getLeft() - distance < 0 ? view.contentView.getLeft() : distance;
			view.contentView.offsetLeftAndRight(-step);
			view.contentOffset = view.contentView.getLeft();
			view.invalidate();
		} else if (view.menuState == 4) {
			// Opening example: menuWidth 820, left 800 and distance 50 give a step of 20, stopping
			// at 820.
			int step = view.contentView.getLeft() + distance > view.menuWidth ? view.menuWidth - view.contentView.getLeft() : distance;
			view.contentView.offsetLeftAndRight(step);
			view.contentOffset = view.contentView.getLeft();
			view.invalidate();
		}
	}

	private void closeMenuAnimated() {
		if (menuState == 2) {
			menuState = 3;
			this.menuScroller.startScroll(menuWidth);
		}
	}

	/**
	 * Acts only while open: the content returns to offset 0 on the next layout with no animation,
	 * the state becomes closed, and onClosed is called.
	 */
	public final void finishClose() {
		if (menuState == 2) {
			menuState = 1;
			this.contentOffset = 0;
			this.requestLayout();
			if (this.menuListener != null) {
				menuListener.onClosed();
			}
		}
	}

	public final void setMenuListener(ActionListener menuListener) {

		this.menuListener = menuListener;
	}

	public final void toggleMenu() {

		if (menuState == 1) {
			if (menuState == 1) {
				menuState = 4;
				this.menuScroller.startScroll(menuWidth);
			}
		} else if (menuState == 2) {
			closeMenuAnimated();
		}
	}

	public final boolean isOpened() {
		return menuState == 2;
	}

	public final boolean isClosed() {
		return menuState == 1;
	}

	public SimpleScrollMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.menuWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.82);
		contentOffset = 0;
		menuState = 1;
		menuScroller = new MenuScroller(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean b = true;
		// While open, a DOWN on the visible content strip (x at or past menuWidth) starts closing.
		// During opening or closing every event is swallowed and true is returned, and when closed
		// only the content view receives touches.
		if (menuState == 2 && ev.getAction() == MotionEvent.ACTION_DOWN
				&& ev.getX() >= menuWidth) {
			// 关闭菜单栏
			closeMenuAnimated();
		} else if (menuState != 3 && menuState != 4) {
			if (menuState == 1) {
				b = contentView.dispatchTouchEvent(ev);
			} else {
				b = super.dispatchTouchEvent(ev);
			}
		}
		return b;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		menuView = getChildAt(0);
		contentView = getChildAt(1);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = this.getMeasuredWidth(), height = this.getMeasuredHeight();
		menuView.layout(0, 0, menuWidth, height);
		contentView.layout(contentOffset, 0, width + contentOffset, height);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The menu is measured exactly at menuWidth, matching the width onLayout gives it.
		getChildAt(0).measure(
				MeasureSpec.makeMeasureSpec(menuWidth,
						MeasureSpec.EXACTLY),
				heightMeasureSpec);
	}
}
