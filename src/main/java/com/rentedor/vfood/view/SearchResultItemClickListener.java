package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.vfood.entity.CompanyInfo;

/**
 * 搜索结果列表项点击监听器。
 * 
 * @see SearchResultActivity
 */
final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Opens the store detail page for a tapped search result.
     */
    final SearchResultActivity activity;

    SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position is shifted by the list's header view count. Taps that would give a negative
        // index are ignored.
        if (position - activity.resultList.getHeaderViewsCount() >= 0) {
            Intent intent = new Intent(activity, StoreDetailActivity.class);
            CompanyInfo company = activity.merchants.get(position - activity.resultList.getHeaderViewsCount());
            intent.putExtra("store_id", company.getId());
            activity.startActivity(intent);
        }
    }

}
