/*
 * Shows the list that companyService.loadLatest returns when the search box is emptied. It sets
 * autoFocus so that SearchCompanyAdapter shows the clear-history row, shows the result layout, and
 * hands the list to the adapter directly rather than through activity.history.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.CompanyInfo;

import java.util.ArrayList;

final class SearchCompanySuggestCallback extends SimpleCallback {

	final SearchCompanyActivity activity;
	
	SearchCompanySuggestCallback(SearchCompanyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object result) {
		ArrayList<CompanyInfo> list = (ArrayList<CompanyInfo>) result;
		activity.autoFocus = true;
		activity.resultLayout.setVisibility(View.VISIBLE);
		activity.noResultLayout.setVisibility(View.GONE);
		activity.historyAdapter.setItems(list);
		activity.historyAdapter.notifyDataSetChanged();
	}
	
	@Override
	public final void onError(FrameworkException e) {
		// On error the result layout is shown, but the adapter keeps its previous items.
		if(e != null) {
			activity.resultLayout.setVisibility(View.VISIBLE);
			activity.noResultLayout.setVisibility(View.GONE);
		}
	}

}
