/*
 * Handles the soft keyboard's action key on the company search box. It trims and stores the typed
 * keyword and rejects an empty one with a toast. When the network is up and the action is search,
 * it saves activity.company, opens SearchResultActivity with that company's id and name, and
 * finishes the search screen.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;

/**
 * 软键盘搜索回调
 */
final class SearchCompanyEditorListener implements android.widget.TextView.OnEditorActionListener {

	final SearchCompanyActivity activity;
	
	SearchCompanyEditorListener(SearchCompanyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
		activity.keyword = activity.searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(activity.keyword)) {
			((SearchCompanyActivity) activity).toaster.show("您还没有输入商户名");
			// Returning false tells the framework that the action was not consumed, as also
			// happens on the no-network path.
			return false;
		}
		if (!SystemUtil.isNetworkAvailable()) {
			ToastUtil.showShort(activity.getString(R.string.comm_no_internet));
		}
		else {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				SearchCompanyActivity.saveCompany(activity.company);
				Intent intent = new Intent(activity, SearchResultActivity.class);
				
				Intent i3 = new Intent(activity, SearchResultActivity.class);
				Bundle bd = new Bundle();
				// SearchCompanyTextWatcher sets both the id and the name of activity.company to
				// the typed text, so these extras carry the keyword when the watcher made the last
				// update.
				activity.companyId = activity.company.getId();
				activity.companyName = activity.company.getName();
				bd.putString(SearchResultActivity.storeIdKey, activity.companyId);
				bd.putString(SearchResultActivity.keywordKey, activity.companyName);
				i3.putExtras(bd);
				
				activity.setResult(Activity.RESULT_OK, intent);
				activity.startActivity(i3);
				activity.finish();
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				return true;
			}
		}
		return false;
	}

}
