/*
 * Adds the loaded business-area entries to the activity's list, then shows the business-area
 * filter. Errors are passed to the activity's locator.
 */
package com.rentedor.vfood.view;

import java.util.ArrayList;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;

/**
 * 搜索结果回调。
 * 
 * @see SearchResultActivity
 */
final class SearchResultCallback extends SimpleCallback {

    final SearchResultActivity activity;

    SearchResultCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(Object result) {
        ArrayList<MapEntity> businessAreas = (ArrayList<MapEntity>) result;

        // A null result is treated as an empty list, so the filter is still shown with only the
        // entries already held.
        if (businessAreas == null) {
            businessAreas = new ArrayList<MapEntity>();
        }

        // addAll appends without clearing, so a second call keeps both batches.
        activity.businessAreas.addAll(businessAreas);

        activity.showBusinessAreaFilter();
    }

    @Override
    public final void onError(FrameworkException e) {
        activity.locator.handleError(e);
    }

}
