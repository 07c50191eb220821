/*
 * Receives merchant search results for the merchant-input screen, and the first element of the
 * result array becomes the activity's history. The screen then shows either the result list or an
 * empty-state layout that offers to add the typed keyword as a new merchant.
 */
package com.rentedor.vfood.view;

import android.view.View;

import java.util.ArrayList;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;

/**
 * 商家搜索回调。
 * 
 * @see SearchMerchantInputActivity
 */
final class MerchantSearchCallback extends SimpleCallback {

    final SearchMerchantInputActivity activity;

    MerchantSearchCallback(SearchMerchantInputActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(Object result) {
        Object[] merchant = (Object[]) result;
        // The search button is re-enabled here and in onError, so neither outcome leaves it
        // disabled.
        activity.searchButton.setEnabled(true);
        activity.history = (ArrayList<MapEntity>) (merchant[0]);
        if (activity.history.size() == 0) {
            activity.noResultLayout.setVisibility(View.VISIBLE);
            activity.resultLayout.setVisibility(View.GONE);

            // With no results, the keyword is read again from the input, so the add-merchant label
            // and action match the text now shown.
            activity.keyword = activity.searchInput.getText().toString();
            activity.addressLayout.setVisibility(View.VISIBLE);
            activity.addMerchantText.setText("添加 " + activity.keyword);
            activity.addMerchantText.setVisibility(View.VISIBLE);
        } else {
            // Scrolls back to the top so new results start at the first row.
            activity.historyList.setSelection(0);
            activity.resultLayout.setVisibility(View.VISIBLE);
            activity.noResultLayout.setVisibility(View.GONE);
            activity.historyAdapter.setItems(activity.history);
            activity.historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(FrameworkException e) {
        e.printStackTrace();
        activity.searchButton.setEnabled(true);
    }

}
