/*
 * Callback for a deal list page load. It shows the error layout on failure or when the total is
 * zero. Otherwise it appends the returned page to the activity's deals and refreshes the adapter.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.CountEntity;
import com.rentedor.vfood.entity.PagedList;

import java.util.ArrayList;

final class MemberDealListLoadCallback extends SimpleCallback {

	final MemberDealListActivity activity;

	private MemberDealListLoadCallback(MemberDealListActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is unused; this constructor only delegates to the private one.
	 */
	MemberDealListLoadCallback(MemberDealListActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onError(FrameworkException exception) {
		exception.printStackTrace();
		activity.loadingLayout.setVisibility(View.GONE);
		activity.dealList.removeFooterView(activity.loadingFooter);
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.messageHelper.handleException(exception);
		// The error text is the first message that messageHelper derives from the exception.
		activity.errorText.setText(activity.messageHelper.getMessages(exception)[0]);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(Object result) {

		PagedList pagedList = (PagedList) result;
		activity.loadingLayout.setVisibility(View.GONE);
		// totalCount comes from the paged result's total, not from the page length. Only a total
		// of 0 shows the no-result text, and in that case the list's visibility is left unchanged.
		activity.totalCount = pagedList.getTotal();

		// 流水为空时
		if (0 == activity.totalCount) {
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.errorText.setText(R.string.member_deal_no_result);

		} else {
			activity.dealList.removeFooterView(activity.loadingFooter);
			activity.dealList.setVisibility(View.VISIBLE);
			// 生成UI交易列表
			activity.deals.addAll((ArrayList<CountEntity>) pagedList.getList());
			// New deals are appended rather than replaced, and the adapter is handed the same list
			// object, so the adapter and the activity share one list.
			activity.adapter.setDeals(activity.deals);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
