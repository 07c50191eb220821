/*
 * Callback for a member card page load. On failure it shows an error state. On success it merges
 * the returned cards into the activity's list and updates the paging state, the refresh indicator,
 * the loading footer and the adapter.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.MemberCard;

import java.util.List;

final class MemberCardsLoadCallback extends SimpleCallback {

	final MemberCardsActivity activity;

	// 是否清除现有数据
	private boolean clearExisting;

	public MemberCardsLoadCallback(MemberCardsActivity activity, boolean clearExisting) {
		this.activity = activity;
		this.clearExisting = clearExisting;
	}

	@Override
	public final void onError(FrameworkException exception) {

		activity.messageHelper.handleException(exception);
		activity.pullDownView.completeRefresh("");
		activity.cardListView.removeFooterView(activity.loadingFooter);
		activity.showError("没有获取到数据,下拉重新获取");
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(Object result) {

		// The result is an array that holds the card list at index 0 and the total count at index
		// 1.
		Object[] objs = (Object[]) result;
		activity.cardListView.setVisibility(View.VISIBLE);
		activity.exceptionLayout.setVisibility(View.GONE);

		if (clearExisting) {
			activity.cards.clear();
		}

		List<MemberCard> cardList = (List<MemberCard>) objs[0];
		activity.totalCount = (Integer) objs[1];
		activity.cards.addAll(activity.cards.size(), cardList);

		if (activity.cards.size() == 0) {
			activity.showError("暂无开通会员商户");
			activity.pullDownView.completeRefresh("");
		} else {
			// loadState becomes 2 once the list holds exactly totalCount cards, and 1 otherwise.
			// With a total of 25 and pages of 10, it stays 1 after 20 cards and turns 2 at 25.
			if (activity.cards.size() == activity.totalCount) {
				activity.loadState = 2;
			} else {
				activity.loadState = 1;
			}

			activity.addressView.setVisibility(View.VISIBLE);
			activity.addressView.setText(activity.sessionId);
			activity.pullDownView.completeRefresh("");
			activity.cardListView.removeFooterView(activity.loadingFooter);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
