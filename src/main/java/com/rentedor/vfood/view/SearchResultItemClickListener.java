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
        // The position is shifted by the list's footer view count; with 1 footer, position 3 reads
        // merchants index 2. Taps that would give a negative index are ignored.
        if (position - activity.resultList.getFooterViewsCount() >= 0) {
            Intent intent = new Intent(activity, StoreDetailActivity.class);
            CompanyInfo company = activity.merchants.get(position - activity.resultList.getFooterViewsCount());
            intent.putExtra("store_id", company.getId());
            activity.startActivity(intent);
        }
    }

}
