/*
 * Result handler for loading one page of a user's posts into HisWeiboActivity. A result with a
 * zero total shows the no-data layout; otherwise it advances the page counter, recomputes the page
 * total, appends the items to the activity's list and refreshes the adapter. On error, an empty
 * list shows the error text in place of the list. In every error case the loading footer is
 * removed.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.entity.PagedList;

final class HisWeiboCallback extends SimpleCallback {
	
	
	final HisWeiboActivity activity;

	HisWeiboCallback( HisWeiboActivity activity ) {
this.activity=activity;
	}

	@Override
	public final void onError( final FrameworkException exception ) {
		// The error replaces the list only when nothing has loaded yet; posts already shown stay
		// visible.
		if ( activity.weibos.size() == 0 ) {
			activity.listView.setVisibility( View.GONE );
			activity.noDataLayout.setVisibility( View.VISIBLE );
			String[] messages = this.activity.toaster.getMessages(exception);
			activity.noDataText.setText(messages[0]);

		} else {
			activity.listView.setVisibility( View.VISIBLE );
			activity.noDataLayout.setVisibility( View.GONE );
		}
		activity.loadingMore = true;
		activity.listView.removeFooterView( this.activity.footerLayout );
		Logger.debug( exception.getMessage() );
		// Show errors.
		this.activity.toaster.showError(exception);
	}

	@Override
	public final void onResult( final Object result ) {
		PagedList weibosResult = (PagedList) result;

		Logger.debug( "totalCount:" + weibosResult.getTotalCount() );
		// 是否没有数据
		if ( weibosResult.getTotalCount() == 0 ) {
			activity.listView.setVisibility( View.GONE );
			activity.noDataLayout.setVisibility( View.VISIBLE );
			activity.noDataText.setText( "\u62b1\u6b49\uff0c\u60a8\u8fd8\u6ca1\u53d1\u8868\u5fae\u535a\u54e6\uff01" );
		} else {
			activity.listView.setVisibility( View.VISIBLE );
			activity.noDataLayout.setVisibility( View.GONE );
			this.activity.page++;
			Logger.info( "page:" + this.activity.page );
			// Pages are counted at ten items each, rounding up: 25 items give 2 + 1 = 3 pages,
			// while 30 give exactly 3.
			if ( weibosResult.getTotalCount() % 10 == 0 ) {
				this.activity.totalPages = weibosResult.getTotalCount() / 10;
			} else {
				this.activity.totalPages = weibosResult.getTotalCount() / 10 + 1;
			}
			this.activity.weibos.addAll( weibosResult.getItems() );
			this.activity.adapter.setWeiboList( activity.weibos );
			this.activity.listView.removeFooterView( this.activity.footerLayout );
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
