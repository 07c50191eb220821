/*
 * Clears the search box of the recommend-search screen; the emptied text still reaches any
 * TextWatcher attached to that box.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 清除搜索关键字按钮点击监听器。
 * 
 * @see SearchRecommendActivity
 */
final class ClearSearchClickListener implements View.OnClickListener {

    final SearchRecommendActivity activity;

    ClearSearchClickListener(SearchRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchInput.setText("");
    }

}
