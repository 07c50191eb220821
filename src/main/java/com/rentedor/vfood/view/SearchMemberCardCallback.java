/*
 * Receives member-card search results for SearchMemberCardActivity. Success replaces
 * activity.cards, which MemberCardAdapter reads, and shows either the list or a no-result message.
 * Failure hides the list and shows the first string from toaster.parseError in the error text.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.PagedList;

final class SearchMemberCardCallback extends SimpleCallback {

	final SearchMemberCardActivity activity;
	
	SearchMemberCardCallback(SearchMemberCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onError(FrameworkException e) {
		e.printStackTrace();
		activity.resultList.setVisibility(View.GONE);
		activity.errorText.setVisibility(View.VISIBLE);
		activity.errorText.setText(activity.toaster.parseError(e)[0]);
	}

	@Override
	public final void onResult(Object result) {
		PagedList dataList = (PagedList) result;
		// The list is replaced before the size check, so an empty result also empties what the
		// adapter reads.
		activity.cards = dataList.getList();
		
		if (activity.cards.size() == 0) {
			activity.resultList.setVisibility(View.GONE);
			activity.errorText.setVisibility(View.VISIBLE);
			activity.errorText.setText(R.string.search_member_card_no_result);
		} else {
			activity.resultList.setVisibility(View.VISIBLE);
			activity.errorText.setVisibility(View.GONE);
			activity.cardAdapter.notifyDataSetChanged();
		}
	}

}
