/*
 * Receives the company query results that SearchCompanyTextWatcher requests and adds them to
 * activity.history. It clears autoFocus and shows either the result layout or the no-result
 * layout, depending on whether the list is empty. It then rebinds the adapter to history; errors
 * are only printed.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.CompanyInfo;

import java.util.ArrayList;

/**
 * 搜索商户名回调
 */
final class SearchCompanyResultCallback extends SimpleCallback {

	final SearchCompanyActivity activity;

	SearchCompanyResultCallback(SearchCompanyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object result) {
		ArrayList<CompanyInfo> list = (ArrayList<CompanyInfo>) result;
		
		activity.autoFocus = false;
		// Appending at the end keeps the watcher's find-keyword entry first, so with 3 results
		// history holds 4 items.
		activity.history.addAll(activity.history.size(), list);
		if (list.size() == 0) {
			activity.noResultLayout.setVisibility(View.VISIBLE);
			activity.resultLayout.setVisibility(View.GONE);
			activity.addMerchantHint.setVisibility(View.GONE);
		}
		else {
			activity.resultLayout.setVisibility(View.VISIBLE);
			activity.noResultLayout.setVisibility(View.GONE);
		}
		activity.historyAdapter.setItems(activity.history);
		activity.historyAdapter.notifyDataSetChanged();
	}
	
	@Override
	public final void onError(FrameworkException e) {
		e.printStackTrace();
	}

}
