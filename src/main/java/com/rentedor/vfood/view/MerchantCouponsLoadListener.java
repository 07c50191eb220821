/*
 * Applies a coupon page response to the merchant coupon list. The result is an Object array:
 * element 0 holds the page's entries and element 1 the total count. A zero total shows the no-data
 * message. Otherwise the page counter advances, totalPages is derived from pages of 10, the
 * entries are appended to the shared coupon list and the adapter is refreshed. On error the list
 * stays visible if coupons are already loaded, and otherwise the first error message replaces it.
 */
package com.rentedor.vfood.view;

import java.util.ArrayList;

import android.view.View;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;

final class MerchantCouponsLoadListener extends SimpleCallback {

    final MerchantCouponsListActivity activity;

    MerchantCouponsLoadListener(MerchantCouponsListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResult(final Object result) {
        Object[] lst = (Object[]) result;
        Logger.debug("totalCount:" + lst[1]);
        activity.itemCount = (Integer) lst[1];

        if ((Integer) lst[1] == 0) {
            activity.progressLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.noDataText.setText("抱歉，暂无优惠信息");
        } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.noDataLayout.setVisibility(View.GONE);
            activity.page++;
            Logger.info("page:" + activity.page);

            // Ceiling division by the page size of 10: 30 coupons give 3 pages, and 31 give 4.
            if ((Integer) lst[1] % 10 == 0) {
                activity.totalPages = (Integer) lst[1] / 10;
            } else {
                activity.totalPages = (Integer) lst[1] / 10 + 1;
            }
            // Entries are appended and never replaced, so successive pages build up in order.
            activity.coupons.addAll((ArrayList<MapEntity>) lst[0]);
            activity.couponAdapter.setItems(activity.coupons);
            activity.listView.removeFooterView(activity.footerView);
            activity.couponAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public final void onError(final FrameworkException ex) {
        // When coupons are already shown, a failed later page keeps them visible instead of
        // showing the error text.
        if (activity.coupons.size() == 0) {
            activity.listView.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
            String msg = activity.networkChecker.getErrorMessages(ex)[0];
            activity.noDataText.setText(msg);
        } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.noDataLayout.setVisibility(View.GONE);
        }

        // Calls setLoading and removes the footer on every error, whichever branch ran above.
        MerchantCouponsListActivity.setLoading(activity);
        activity.listView.removeFooterView(activity.footerView);
        Logger.debug(ex.getMessage());
        activity.networkChecker.handleError(ex);
    }
}
