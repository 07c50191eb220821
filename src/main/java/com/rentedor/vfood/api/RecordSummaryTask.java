/*
 * Job for RecordListLoader.loadSummary that loads cached coupons from a new CouponApi using its
 * four strings. Its only declared failure is DatabaseException, not CodedException.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.CouponApi;
import com.rentedor.vfood.api3.PagedResult;

final class RecordSummaryTask implements Job {

    final RecordListLoader loader;

    RecordSummaryTask(RecordListLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws DatabaseException {
        String[] items = (String[]) params;
        CouponApi api = new CouponApi();
        PagedResult result = api.loadCachedCoupons(items[0], items[1], items[2], items[3]);
        return result;
    }

}
