/*
 * Handles one page of merchant search results for SearchMerchantActivity. The result is an array
 * holding the page's items and the total count. Items are added to activity.merchants, loadState
 * is set from the page length, and the footer and progress bar are removed. When a normal request
 * finds nothing, it issues a city-wide request through merchantService.updateOrder with a new
 * callback, then calls SearchMerchantActivity.useCityRequest.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.api3.UserSession;

import java.util.ArrayList;

final class SearchMerchantCallback extends SimpleCallback {

	private boolean clearOnLoad;
	
	final SearchMerchantActivity activity;
	
	public SearchMerchantCallback(SearchMerchantActivity activity, boolean clearOnLoad) {
		this.activity = activity;
		this.clearOnLoad = clearOnLoad;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object result) {
		ArrayList items = (ArrayList) ((Object[]) result)[0];
		activity.totalCount = Integer.valueOf(((Object[]) result)[1].toString());
		// merchants is cleared only when the total is non-zero and clearOnLoad is false; the
		// city-wide callback created below, for example, passes false.
		if ((activity.totalCount != 0 && !clearOnLoad)) {
			activity.merchants.clear();
		}

		activity.merchants.addAll(activity.merchants.size(), items);
		// A page shorter than pageSize sets loadState to 2 and a full page sets it to 1; with
		// pageSize 20 and 7 items, for example, it becomes 2.
		if (items.size() != activity.pageSize) {
			activity.loadState = 2;
		} else {
			activity.loadState = 1;
		}
		activity.progressBarLayout.setVisibility(View.GONE);
		activity.merchantList.removeFooterView(activity.footerView);

		if (activity.requestType == 2) {
			// 3km没有找到店铺
			// 获取3km外的店铺
			activity.searchResultText.setText("搜索范围：" + UserSession.getCityName());
			activity.merchantAdapter.setItems(activity.merchants);
			activity.merchantAdapter.notifyDataSetChanged();

		} else { // 常规查询服务的结果
			if (activity.totalCount == 0) {
				//搜索不到第一次3km范围内，第二次为全城搜索范围
				Object[] input = { "", UserSession.getCityId(), activity.pageIndex, activity.pageSize };
				activity.merchantService.updateOrder(new SearchMerchantCallback(activity, false), input);
				SearchMerchantActivity.useCityRequest(activity);
			} else {
				activity.searchResultText.setText("3km范围内共有" + activity.totalCount + "家商家");
				activity.merchantAdapter.setItems(activity.merchants);
				activity.merchantAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public final void onError(FrameworkException e) {
		e.printStackTrace();
		activity.loading = true;
		activity.merchantList.removeFooterView(activity.footerView);
		activity.loadState = 1;
		activity.progressBarLayout.setVisibility(View.GONE);

		if (activity.merchants.size() == 0) {
			activity.searchResultText.setText("加载失败");
		}
	}

}
