/*
 * Runs the recommend search for the trimmed keyword when the search button is clicked. If the box
 * is blank it shows a prompt instead, and if the device is offline it shows a no-network message
 * instead.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.View;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;

/**
 * 【搜索】按钮点击监听器。
 * 
 * @see SearchRecommendActivity
 */
final class RecommendSearchClickListener implements View.OnClickListener {

    final SearchRecommendActivity activity;

    RecommendSearchClickListener(SearchRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Whitespace-only input counts as blank, so search never gets an empty keyword from this
        // button.
        if (TextUtils.isEmpty(activity.searchInput.getText().toString().trim())) {
            activity.confirmDialog.showMessage("请输入关键字");
        } else {
            if (!SystemUtil.isNetworkAvailable()) {
                activity.confirmDialog.showMessage(activity.getString(R.string.comm_no_internet));
            } else {
                activity.search(activity.searchInput.getText().toString().trim());
            }
        }
    }

}
