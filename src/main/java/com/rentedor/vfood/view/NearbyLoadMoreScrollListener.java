/*
 * Starts loading the next merchant page when the list reaches its bottom and more pages remain. It
 * reads paging state that NearbyPageCallback keeps up to date.
 */
package com.rentedor.vfood.view;

import android.widget.AbsListView;

/**
 * 附近商家列表滚动事件监听器
 * 
 */
final class NearbyLoadMoreScrollListener implements AbsListView.OnScrollListener
{
	final NearbyMerchantActivity act;

	NearbyLoadMoreScrollListener( NearbyMerchantActivity activity )
	{
		this.act = activity;
	}

	@Override
	public void onScrollStateChanged( AbsListView view, int scrollState )
	{}

	/**
	 * Example: first visible item 12 plus 8 visible items reaches a total of 20, so the bottom is
	 * reached. This only loads if page is below totalPages.
	 */
	@Override
	public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount )
	{
		// 还有下一页并且已滚动到列表底部
		if(act.page < act.totalPages && firstVisibleItem + visibleItemCount >= totalItemCount)
		{
			// 没有footerview且上次加载未失败时才加载下一页
			int footerViews = act.merchantList.getFooterViewsCount();
			// While a footer view is present no request starts; NearbyPageCallback removes it when
			// a page arrives or fails. Once loadFailed is set by that callback, scrolling stops
			// requesting pages.
			if(footerViews == 0 && !act.loadFailed)
			{
				act.loadMerchants( false, act.page + 1, act.areaFilter, act.discountFlag, act.friendFlag );
			}
		}
	}
}
