/*
 * Click handler for the clear-history row that SearchCompanyAdapter binds; it starts
 * companyService.loadAll and leaves the list update to ClearHistoryCallback.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 清空搜索历史点击
 */
final class ClearHistoryClickListener implements View.OnClickListener {

	final SearchCompanyAdapter adapter;
	
	ClearHistoryClickListener(SearchCompanyAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.activity.companyService.loadAll(new ClearHistoryCallback(adapter));
	}

}
