/*
 * Applies the result of a location-based refresh of the CJ coupon list. Paging works as in the
 * load callback, except that the total in element 1 is parsed from its string form. After the page
 * is appended, what is shown depends on the session's GPS city. With no city name, the
 * location-failed message is shown. With a name but no city id, the rows are emptied and the
 * unsupported-city message is shown. Otherwise the usual empty or list view is chosen. Errors are
 * handled as in the load callback, and the adapter is also notified.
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
 * 刷新回调
 * 
 */
final class CouponsCJListRefreshCallback extends SimpleCallback {
	/**
	 * 当前Activity.
	 */
	final CouponsCJListActivity activity;
	/**
	 * True until the first successful result, so only that result clears the items and resets
	 * pageIndex and totalPages.
	 */
	private boolean refresh = false;

	public CouponsCJListRefreshCallback(final CouponsCJListActivity activity,final boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onError(final FrameworkException ex) {
		// The error is recorded in noMoreData before any view changes.
		activity.noMoreData = true;
		if (!activity.loadingMore) {
			activity.progressBarLayout.setVisibility(View.GONE);
			if (activity.items.size() == 0) {
				activity.listView.setVisibility(View.GONE);
				activity.noDataLayout.setVisibility(View.VISIBLE);
				activity.noDataText.setText(activity.toaster.getErrorMessages(ex)[0]);
			} else {
				activity.listView.setVisibility(View.VISIBLE);
				activity.noDataLayout.setVisibility(View.GONE);
			}
		} else {
			activity.listView.setVisibility(View.VISIBLE);
			activity.listView.removeFooterView(activity.footerView);
		}
		activity.pullDownView.completeRefresh(activity.lastRefreshTime);
		activity.sendBroadcast(new Intent("com.rentedor.vfood.refresh.data.after.changed"));
		CouponsCJListActivity.updateRefreshState(activity);
		// The adapter is notified on error too, so a cleared or changed item list redraws.
		activity.adapter.notifyDataSetChanged();
		CouponsCJListActivity.updateListState(activity);
		activity.toaster.showError(ex);
		Logger.debug(ex.getMessage());
	}

	@Override
	public void onResult(final Object obj) {
		Object[] array = (Object[]) obj;
		if (refresh) {
			activity.items.clear();
			activity.pageIndex = 1;
			activity.totalPages = 0;
		}
		List<MapEntity> tmp_jc = (List<MapEntity>) array[0];
		activity.totalPages += tmp_jc.size();
		// Accepts an Integer or a numeric String. A non-numeric value throws
		// NumberFormatException.
		activity.offset = Integer.valueOf(array[1].toString());
		// Example: 10 entries loaded with a total of 25 gives hasMore true, and pageIndex moves
		// from 1 to 2.
		if (activity.totalPages < activity.offset) {
			activity.hasMore = true;
			activity.pageIndex++;
		} else {
			activity.hasMore = false;
		}
		CouponsCJListActivity.updateListState(activity);
		
		activity.items.addAll(activity.items.size(), tmp_jc);
		activity.adapter.setCouponList(activity.items);
		// These city checks run after the items and paging are updated, so that state changes even
		// when a location message is shown instead.
		if (TextUtils.isEmpty(UserSession.getGpsCityNameDefault(""))) {
			activity.progressBarLayout.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.noDataText.setText(activity.getResources().getString(R.string.location_refresh_failed));
		} else if (TextUtils.isEmpty(UserSession.getGpsCityIdDefault(""))) {
			// Only the adapter receives an empty list; activity.items keeps the loaded entries, so
			// the rows disappear while the paging state is kept.
			activity.adapter.setCouponList(new ArrayList());
			activity.progressBarLayout.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.noDataText.setText(activity.getResources().getString(R.string.location_refresh_success_unsupport));
		} else {
			if (activity.totalPages == 0) {
				activity.progressBarLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.GONE);
				activity.noDataLayout.setVisibility(View.VISIBLE);
				activity.noDataText.setText("没有符合该条件的优惠券");

				CouponsCJListActivity.updateListState(activity);
			} else {
				activity.listView.setVisibility(View.VISIBLE);
				activity.noDataLayout.setVisibility(View.GONE);
				activity.listView.removeFooterView(activity.footerView);
			}
		}
		
		CouponsCJListActivity.updateRefreshState(activity);
		activity.sendBroadcast(new Intent("com.rentedor.vfood.refresh.data.after.changed"));
		if (refresh) {
			refresh = false;
			activity.lastRefreshTime = DateUtil.formatNow("yyyy-MM-dd HH:mm");
			activity.pullDownView.completeRefresh(activity.lastRefreshTime);
		}
		// The adapter is notified last, after every branch, so the empty list set for an
		// unsupported city takes effect.
		activity.adapter.notifyDataSetChanged();
	}
}
