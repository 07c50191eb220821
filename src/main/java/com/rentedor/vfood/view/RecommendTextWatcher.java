/*
 * Calls the activity's search with the full, untrimmed text after every edit, or shows a
 * no-network message instead when offline.
 */
package com.rentedor.vfood.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;

/**
 * 搜索编辑框文本变化监听器。
 * 
 * @see SearchRecommendActivity
 */
final class RecommendTextWatcher implements TextWatcher {

    final SearchRecommendActivity activity;

    RecommendTextWatcher(SearchRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (!SystemUtil.isNetworkAvailable()) {
            activity.confirmDialog.showMessage(activity.getString(R.string.comm_no_internet));
        } else {
            // Unlike the search button, this makes no blank check, so clearing the box also calls
            // search with an empty string.
            activity.search(s.toString());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
