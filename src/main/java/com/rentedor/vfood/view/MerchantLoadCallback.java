/*
 * Receives the merchant list result for CouponDetailActivity and hides the merchant loading view
 * in both outcomes. On success it appends the items to merchants and shows the store section only
 * if any merchant exists. The more-stores entry appears only when there are more merchants than
 * the two rows CouponStoreAdapter displays. On error it reports through handleResult and hides the
 * store section.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.PagedResult;

final class MerchantLoadCallback extends SimpleCallback {

    final CouponDetailActivity activity;

    private MerchantLoadCallback(CouponDetailActivity activity) {
        this.activity = activity;
    }

    MerchantLoadCallback(CouponDetailActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public void onError(FrameworkException e) {
        e.printStackTrace();
        CouponDetailActivity.handleResult(activity, e);
        activity.findViewById(R.id.layout_merchant_loading).setVisibility(View.GONE);
        activity.storeListLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResult(Object result) {
        @SuppressWarnings("unchecked")
        PagedResult<MapEntity> pr = (PagedResult<MapEntity>) result;
        activity.findViewById(R.id.layout_merchant_loading).setVisibility(View.GONE);

        // Items are appended, not replaced, so count includes any merchants already present. For
        // example, 1 earlier plus 3 new gives 4, which shows the more-stores entry.
        activity.merchants.addAll(pr.getItems());
        int count = activity.merchants.size();
        if (count > 0) {
            activity.merchantList.bindAdapter(activity.merchantListAdapter);
            activity.storeListLayout.setVisibility(View.VISIBLE);
            if (count > 2) {
                activity.moreStoreLayout.setVisibility(View.VISIBLE);
            } else {
                activity.moreStoreLayout.setVisibility(View.GONE);
            }
        } else {
            activity.storeListLayout.setVisibility(View.GONE);
        }
    }
}
