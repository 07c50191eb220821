/*
 * Job for RecordListLoader.loadRecords that builds a new CouponApi on each run and fetches coupons
 * with all five strings, leaving page and size as text.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.CouponApi;
import com.rentedor.vfood.api3.PagedResult;

final class RecordListTask implements Job {

    final RecordListLoader loader;

    RecordListTask(RecordListLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws CodedException {
        String[] items = (String[]) params;
        CouponApi api = new CouponApi();
        PagedResult result = api.fetchCoupons(items[0], items[1], items[2], items[3], items[4]);
        return result;
    }
}
