package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.StoreDetail;

/**
 * Fills the store detail screen once the detail request completes.
 */
final class StoreDetailCallback extends SimpleCallback {
    final StoreDetailActivity activity;

    private StoreDetailCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    StoreDetailCallback(StoreDetailActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onResult(Object result) {
        // The result must be a StoreDetail; its store (getInfo) holds the type, address, phone
        // and brand.
        StoreDetail item = (StoreDetail) result;
        // Swaps the loading view for the content before filling it.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
        StoreDetailActivity.showBaseInfo(activity, item.getInfo());
        StoreDetailActivity.showStoreType(activity, item.getInfo().getStoreType());
        StoreDetailActivity.showAddress(activity, item.getInfo().getAddress());
        StoreDetailActivity.showPhone(activity, item.getInfo().getDistrict());
        StoreDetailActivity.showBrand(activity, item.getInfo().getBrand());
    }

    @Override
    public final void onError(FrameworkException exception) {
        exception.printStackTrace();
        // Drops the comment list's loading footer and shows only the first line of the described
        // error.
        activity.commentList.removeFooterView(activity.footerLoadingLayout);
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.errorText.setText(activity.stateHelper.describeError(exception)[0]);
        activity.scrollView.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
