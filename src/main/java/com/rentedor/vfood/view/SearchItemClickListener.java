/*
 * Opens search results for a company picked from the search history list. With no network it only
 * shows a toast. A valid pick saves the company, stores its id and name on SearchCompanyActivity,
 * starts SearchResultActivity with both in a Bundle, sets RESULT_OK and finishes with a slide
 * animation.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.CompanyInfo;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchCompanyActivity activity;
	
	SearchItemClickListener(SearchCompanyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (!SystemUtil.isNetworkAvailable()) {
			ToastUtil.showShort(activity.getString(R.string.comm_no_internet));
			return;
		}
		// Only taps on history rows are handled: with 3 entries, positions 0 to 2 open results and
		// position 3 does nothing.
		if (activity.historyAdapter.getItems().size() > 0) {
			if (position < activity.historyAdapter.getItems().size()) {
				SearchCompanyActivity.saveCompany((CompanyInfo) activity.historyAdapter.getItems().get(position));
				Intent intent = new Intent(activity, SearchResultActivity.class);
				//跳转到结果页面
				Intent i = new Intent(activity, SearchResultActivity.class);
				Bundle b = new Bundle();
				activity.companyId = ((CompanyInfo) activity.historyAdapter.getItems().get(position)).getId();
				activity.companyName = ((CompanyInfo) activity.historyAdapter.getItems().get(position)).getName();	
				b.putString(SearchResultActivity.storeIdKey, activity.companyId);
				b.putString(SearchResultActivity.keywordKey, activity.companyName);
				i.putExtras(b);
				// The Intent given to setResult carries no extras; the id and name reach the
				// started activity only through i.
				activity.setResult(Activity.RESULT_OK, intent);
				activity.startActivity(i);
				activity.finish();
				// Called right after finish so the closing transition uses the slide-left
				// animations.
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			
		}
	}

}
