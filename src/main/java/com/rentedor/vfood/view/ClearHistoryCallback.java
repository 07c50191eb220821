/*
 * Acts on the Boolean result that companyService.loadAll passes back for
 * ClearHistoryClickListener: true empties the adapter's item list in place and refreshes
 * activity.historyAdapter, false changes nothing, and errors are only logged.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.Logger;

final class ClearHistoryCallback extends SimpleCallback {

	final SearchCompanyAdapter adapter;
	
	ClearHistoryCallback(SearchCompanyAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onResult(Object result) {
		if((Boolean) result) {
			adapter.items.clear();
			adapter.activity.historyAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public final void onError(FrameworkException e) {
		if (e != null)
			Logger.d(e.getMessage());
	}

}
