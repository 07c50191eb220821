/*
 * Applies the result of a coupon list load to CouponsTQListActivity by updating its shared items,
 * its paging fields and the visibility of the list, progress and no-data views. onResult expects
 * an Object[] holding the page's MapEntity list and the total count. When refresh is set, it first
 * clears the items and resets paging, then appends the page and stamps lastRefreshTime on the
 * pull-down view. onError picks between an error message and the existing list, based on
 * loadingMore and on whether anything is loaded, then sets noMoreData. Both paths send the
 * refresh-data broadcast and call refreshListDisplay.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.DateUtil;
import com.rentedor.framework.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表加载回调
 */
final class CouponsTQLoadCallback extends SimpleCallback{
		
	/**上下文*/
	final CouponsTQListActivity activity;
	
	/**是否刷新*/
	private boolean refresh;

	public CouponsTQLoadCallback(CouponsTQListActivity activity, boolean refresh) {
		
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public final void onError(FrameworkException e) {
		
		// A failed first load or refresh shows the error text only when no items are loaded. A
		// failed load-more keeps the list and only removes the footer.
		if(!activity.loadingMore){
			activity.progressBarLayout.setVisibility(View.GONE);
			
			if(activity.items.size()==0){
				activity.listView.setVisibility(View.GONE);
				activity.noDataLayout.setVisibility(View.VISIBLE);
				activity.noDataText.setText(activity.toaster.getMessages(e)[0]);
			}else{
				activity.listView.setVisibility(View.VISIBLE);
				activity.noDataLayout.setVisibility(View.GONE);
			}
		}else{
			activity.listView.setVisibility(View.VISIBLE);
			activity.listView.removeFooterView(activity.footerView);
		}
		
		activity.sendBroadcast(new Intent("com.rentedor.vfood.refresh.data.after.changed"));
		
		activity.refreshListDisplay();
		activity.pullDownView.completeRefresh(activity.lastRefreshTime);
		
		// Any error stops further paging, and the footer is then updated to match.
		activity.noMoreData = true;
		activity.updateFooterLayoutVisibility();
		
		Logger.debug(e.getMessage());
		activity.toaster.handleError(e);
	}

	@Override
	public final void onResult(Object result) {
		
		Object[] objects = (Object[])result;
		
		if(refresh){
			
			activity.items.clear();
			activity.pageIndex = 1;
			activity.totalPages = 0;
		}
		
		List tmpTQCouponList = (ArrayList<MapEntity>)objects[0];
		
		// totalPages holds the running count of loaded items, not pages. With pages of 6 against a
		// total of 15, it goes 6, then 12 with pageIndex 3, then 15, where hasMore becomes false.
		activity.totalPages += tmpTQCouponList.size();
		Logger.info("tmpTQCouponList:"+tmpTQCouponList.size()+" loadedSize = "+activity.totalPages);
		
		// offset receives the total count sent with the page.
		activity.offset = (Integer)objects[1];
		Logger.debug("totalCount:"+(Integer)objects[1]);
		if(activity.totalPages < (Integer)objects[1]){//存在下一页
			activity.hasMore = true;
			activity.pageIndex += 1;
		}else{
			activity.hasMore = false;
		}
		
		activity.updateFooterLayoutVisibility();
		
		Logger.info("page:"+activity.pageIndex);
		Logger.info("hasNextPage:"+activity.hasMore);
		
		// An empty result after a refresh shows the no-coupons text instead of the list.
		if(activity.totalPages == 0){
			
			activity.progressBarLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.noDataText.setText("没有符合该条件的优惠券");
			activity.updateFooterLayoutVisibility();
		}else{
			activity.listView.setVisibility(View.VISIBLE);
			activity.noDataLayout.setVisibility(View.GONE);
			activity.listView.removeFooterView(activity.footerView);
		}
		
		// New items are appended at the end, so a load-more page follows the rows already shown.
		activity.items.addAll(activity.items.size(),tmpTQCouponList);
		activity.adapter.setItems(activity.items);
		activity.adapter.notifyDataSetChanged();
		activity.refreshListDisplay();
		
		activity.sendBroadcast(new Intent("com.rentedor.vfood.refresh.data.after.changed"));
		
		// refresh is cleared after the first result, so any later result on this same callback
		// appends instead of clearing again.
		if(refresh){
			
			activity.lastRefreshTime = DateUtil.formatNow("yyyy-MM-dd HH:mm");
			activity.pullDownView.completeRefresh(activity.lastRefreshTime);
			refresh = false;
		}
	}
}
