/*
 * Watches swipes on the store photo pager and asks the activity for more photos when the user
 * pushes past the last loaded one. Every handler returns false, so no gesture is reported as
 * consumed.
 */
package com.rentedor.vfood.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class StorePhotoGestureListener implements GestureDetector.OnGestureListener
{
	final StorePhotoDetailActivity activity;

	StorePhotoGestureListener(final StorePhotoDetailActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored.
	 */
	StorePhotoGestureListener(final StorePhotoDetailActivity activity, final byte param)
	{
		this(activity);
	}

	// 横向滑动翻页
	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY)
	{
		// 滚动到最后一页
		if (distanceX < 0 && activity.photos.size() > 0 && activity.pager.getCurrentItem() == activity.photos.size() - 1)
			activity.loadMore();
		// GestureDetector fills the third argument of onFling with horizontal velocity, so a
		// leftward fling on the last page, index size - 1 (for example 9 of 10 photos), calls
		// loadMore. An empty list never does.
		return false;
	}

	// 横向滑动翻页
	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY)
	{
		// 滚动到最后一页
		if (distanceX > 0 && activity.photos.size() > 0 && activity.pager.getCurrentItem() == activity.photos.size() - 1)
			activity.loadMore();

		// onScroll gets a distance instead, positive when the finger moves left, and it fires on
		// every scroll step, so one drag on the last page can call loadMore many times.
		return false;
	}

	// 长按事件
	@Override
	public void onLongPress(final MotionEvent e)
	{
	}

	// 按下事件
	@Override
	public boolean onDown(final MotionEvent e)
	{
		return false;
	}

	// 按压反馈事件
	@Override
	public void onShowPress(final MotionEvent e)
	{
	}

	// 点击事件
	@Override
	public boolean onSingleTapUp(final MotionEvent e)
	{

		return false;
	}
}
