/*
 * Lists transactions: submit packs the company id, page size and current page as strings in that
 * order, and ThreeArgCallback hands them to fetchTransactions on this bridge's
 * TransactionListFetcher.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.TransactionListFetcher;

public final class ThreeArgBridge extends TaskRunner {

	public ThreeArgBridge() {
		if (service == null) {
			service = new TransactionListFetcher();
		}
	}

	TransactionListFetcher service = null;

	public final void submit(Callback callback, String companyId,
			String pageSize, String currentPage) {
		execute(createdTimes, callback, new ThreeArgCallback(this), new String[] {
				companyId, pageSize, currentPage});
	}

	private final int createdTimes = 1;
}
