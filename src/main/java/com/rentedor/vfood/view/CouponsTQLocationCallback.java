/*
 * Applies a nearby-coupons load result to CouponsTQListActivity. It updates the shared items and
 * paging fields in the same way as the plain list callback, and it also checks the GPS city stored
 * in UserSession. An empty city name shows a location-failed message. A city name without a city
 * id shows the unsupported-city message and an empty adapter. Otherwise it shows either the list
 * or the no-coupons text. onError marks noMoreData, then shows either an error message or the
 * existing list, depending on loadingMore and on whether any items are loaded. Both paths
 * broadcast the refresh-data intent and end with notifyDataSetChanged.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.DateUtil;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近优惠券列表加载回调
 */
final class CouponsTQLocationCallback extends SimpleCallback{
	
		/**上下文*/
		final CouponsTQListActivity activity;
		
		/**是否刷新*/
		private boolean refresh = false;

		public CouponsTQLocationCallback(CouponsTQListActivity activity, boolean refresh) {
			
			this.activity = activity;
			this.refresh = refresh;
		}

		@Override
		public final void onError(FrameworkException e) {
			
			// noMoreData is set before anything else, so updateFooterLayoutVisibility further down
			// sees it.
			activity.noMoreData = true;
			
			// The error text replaces the list only on a first load or refresh with nothing
			// loaded. A failed load-more keeps the rows and removes the footer.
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
			
			activity.pullDownView.completeRefresh(activity.lastRefreshTime);
			
			activity.sendBroadcast(new Intent("com.rentedor.vfood.refresh.data.after.changed"));
			
			activity.refreshListDisplay();
			activity.adapter.notifyDataSetChanged();
			activity.updateFooterLayoutVisibility();
			activity.toaster.handleError(e);
			Logger.debug(e.getMessage());
		}

		@Override
		public final void onResult(Object result) {
			
			Object[] objects = (Object[])result;
			
			if(refresh){
				
				activity.items.clear();
				activity.pageIndex = 1;
				activity.totalPages = 0;

			}
			
			// Holds the page's MapEntity rows.
			List tmpTQCouponList = (List<MapEntity>)objects[0];
			
			activity.totalPages += tmpTQCouponList.size();
			// Parsing through toString accepts the total whether objects[1] arrives as an Integer
			// or as a numeric String.
			activity.offset = Integer.valueOf(objects[1].toString());
			
			// totalPages is the running count of loaded items. More pages exist while it is below
			// the total, for example 6 loaded of 10.
			if(activity.totalPages < activity.offset){//存在下一页
				activity.hasMore = true;
				activity.pageIndex += 1;
			}else{
				activity.hasMore = false;
			}
			
			activity.updateFooterLayoutVisibility();
			
			// The page is stored in items before the location checks, so the data is kept even
			// when a location message is shown.
			activity.items.addAll(activity.items.size(),tmpTQCouponList);
			activity.adapter.setItems(activity.items);
			
			// With no GPS city name, the location-failed message is shown without hiding the list
			// view.
			if(TextUtils.isEmpty(UserSession.getGpsCityNameDefault(""))){
				activity.progressBarLayout.setVisibility(View.GONE);
				activity.noDataLayout.setVisibility(View.VISIBLE);
				activity.noDataText.setText(activity.getResources().getString(R.string.location_refresh_failed));
			}else{
				
					if(TextUtils.isEmpty(UserSession.getGpsCityIdDefault(""))){
						// A fresh empty list makes the adapter show no rows, while activity.items
						// still keeps the page.
						activity.adapter.setItems(new ArrayList());
						activity.progressBarLayout.setVisibility(View.GONE);
						activity.noDataLayout.setVisibility(View.VISIBLE);
						activity.noDataText.setText(activity.getResources().getString(R.string.location_refresh_success_unsupport));
					}else{
						
						// A located and supported city with zero loaded items shows the no-coupons
						// text.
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
					}
			}
			
			activity.refreshListDisplay();
			
			activity.sendBroadcast(new Intent("com.rentedor.vfood.refresh.data.after.changed"));
			
			// refresh is cleared once, so any further result on this callback appends instead of
			// clearing.
			if(refresh){
				
				refresh = false;
				activity.lastRefreshTime = DateUtil.formatNow("yyyy-MM-dd HH:mm");
				activity.pullDownView.completeRefresh(activity.lastRefreshTime);

			}
			
			// This runs last, after every branch has chosen which list the adapter holds.
			activity.adapter.notifyDataSetChanged();
		}

	}
