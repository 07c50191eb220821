/*
 * Appends the loaded entries to the activity's cookingStyles list and shows the cooking-style
 * filter. Errors are passed to the activity's locator.
 */
package com.rentedor.vfood.view;

import java.util.ArrayList;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;

/**
 * 查询结果更多菜系回调。
 * 
 * @see SearchResultActivity
 */
final class SearchResultMoreCallback extends SimpleCallback {

    final SearchResultActivity activity;

    SearchResultMoreCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(Object result) {
        ArrayList<MapEntity> businessAreas = (ArrayList<MapEntity>) result;

        // A null result becomes an empty list, so the filter still opens with the entries already
        // held.
        if (businessAreas == null) {
            businessAreas = new ArrayList<MapEntity>();
        }

        // Inserting at size() appends, keeping earlier entries first.
        activity.cookingStyles.addAll(activity.cookingStyles.size(), businessAreas);

        activity.showCookingStyleFilter();
    }

    @Override
    public final void onError(FrameworkException e) {
        activity.locator.handleError(e);
    }

}
