/*
 * Handles the result of a page-loading request for CouponDetailActivityNew. Both outcomes hide the
 * loading view and call finishLoading first. An error is then shown in a ConfirmDialog. A
 * successful result's list is passed to addPages, and then the pager adapter is notified.
 */
package com.rentedor.vfood.view;

import java.util.ArrayList;

import android.view.View;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;

final class StoreListCallback extends SimpleCallback {

    final CouponDetailActivityNew activity;

    private StoreListCallback(CouponDetailActivityNew activityNew) {
        this.activity = activityNew;
    }

    StoreListCallback(CouponDetailActivityNew activityNew, byte marker) {
        this(activityNew);
    }

    @Override
    public void onError(FrameworkException e) {
        e.printStackTrace();
        activity.loadingView.setVisibility(View.INVISIBLE);
        CouponDetailActivityNew.finishLoading(activity);
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.showError(e);
    }

    @Override
    public void onResult(Object result) {
        // The result must be an Object array whose first element is the page list; any other type
        // fails this cast.
        Object[] data = (Object[]) result;
        activity.loadingView.setVisibility(View.INVISIBLE);
        CouponDetailActivityNew.finishLoading(activity);

        // The first element holds the loaded page list
        @SuppressWarnings("unchecked")
        ArrayList<MapEntity> list = (ArrayList<MapEntity>) data[0];
        CouponDetailActivityNew.addPages(activity, list);
        // PageFragmentAdapter reads the size of pageList whenever it is counted, and this notify
        // makes the pager ask for that count again.
        activity.adapter.notifyDataSetChanged();
    }
}
