/*
 * Handles one page of nearby merchants. It removes the loading footer, then shows the empty
 * message or moves the page counter, works out the total page count and replaces or extends the
 * merchant list. On error it marks the load as failed, which stops scroll loading. It shows a
 * message only when no merchants are loaded yet.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.PagedList;

/**
 * 附近商家分页数据回调
 * 
 */
final class NearbyPageCallback extends SimpleCallback
{
	final NearbyMerchantActivity act;

	// 是否清空已加载的数据
	private boolean clearAll = true;

	/**
	 * Passing clearAll true replaces the list, as for a new filter; false appends a further page.
	 */
	public NearbyPageCallback( NearbyMerchantActivity activity, boolean clearAll )
	{
		this.act = activity;

		this.clearAll = clearAll;
	}

	@Override
	public void onResult( Object result )
	{
		PagedList page = (PagedList) result;

		// The footer is removed before either branch, so the scroll listener can request again
		// once a page arrives.
		act.merchantList.removeFooterView( act.footerView );

		// An empty result shows the empty layout. It leaves merchants and page
		// unchanged.
		if(page.getTotal() == 0)// 搜索结果为0的时候
		{
			this.act.errorLayout.setVisibility( View.VISIBLE );
			this.act.resultLayout.setVisibility( View.GONE );

			this.act.errorText.setText( "对不起，您选定的条件下暂无数据" );
		}
		else
		{
			this.act.errorLayout.setVisibility( View.GONE );
			this.act.resultLayout.setVisibility( View.VISIBLE );

			// 当前页数+1
			act.page++;

			// 计算总共多少页，每页10条
			if(page.getTotal() % 10 == 0)
			{
				// Ten merchants per page, rounded up: 25 gives 2+1=3 pages and 30 gives exactly 3.
				act.totalPages = page.getTotal() / 10;
			}
			else
			{
				act.totalPages = page.getTotal() / 10 + 1;
			}

			// Clearing happens only after a non-empty result, so a failed or empty reload keeps
			// old rows in the list.
			if(this.clearAll)
			{
				act.merchants.clear();
			}

			act.merchants.addAll( page.getList() );

			act.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError( FrameworkException e )
	{
		// This flag blocks NearbyLoadMoreScrollListener from loading further pages.
		act.loadFailed = true;

		// With merchants already shown, the error leaves the list visible and only removes the
		// footer.
		if(this.act.merchants.size() == 0)
		{
			this.act.resultLayout.setVisibility( View.GONE );
			this.act.errorLayout.setVisibility( View.VISIBLE );

			// 显示提示信息
			this.act.errorText.setText( act.dialog.getErrorMessages( e )[0] );
		}

		// Removing the footer as well lets the footer check in the scroll listener pass again,
		// though loadFailed still blocks loading.
		act.merchantList.removeFooterView( act.footerView );// 删除footerview

		e.printStackTrace();
	}
}
