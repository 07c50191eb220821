/*
 * Runs a company search on every edit of the search box. Empty text loads the latest list through
 * SearchCompanySuggestCallback. Other text first shows a single find-this-keyword entry, then
 * queries the service with the keyword and the city name.
 */
package com.rentedor.vfood.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SearchCompanyTextWatcher implements TextWatcher {

	final SearchCompanyActivity activity;
	
	SearchCompanyTextWatcher(SearchCompanyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.keyword = ((Editable) s).toString();
			
		if (TextUtils.isEmpty(activity.keyword)) { 
			//输入为空的话显示出推荐
			activity.companyService.loadLatest(new SearchCompanySuggestCallback(activity));
		}
		else { //输入不为空时
			// activity.company is reused for every keyword, so history holds this one shared
			// object. Typing ab, for example, sets the id and name to ab and gives a display name
			// that wraps ab in quotes.
			activity.history.clear();
			activity.company.setId(activity.keyword);
			activity.company.setName(activity.keyword);
			activity.company.setDisplayName("查找\"" + activity.keyword + "\"");
			activity.history.add(activity.company);
			activity.historyAdapter.setItems(activity.history);
			activity.historyAdapter.notifyDataSetChanged();
			Object[] input = new Object[2];
			input[0] = activity.keyword;
			input[1] = activity.cityName;

			activity.companyService.query(new SearchCompanyResultCallback(activity), input);
		}
		
	}

}
